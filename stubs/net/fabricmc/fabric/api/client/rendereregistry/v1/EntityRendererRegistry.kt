// Stand-in for Fabric API's entity renderer registry.
package net.fabricmc.fabric.api.client.rendereregistry.v1

import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_897
import net.minecraft.class_898

object EntityRendererRegistry {
    val INSTANCE = this
    val factories = HashMap<class_1299<*>, Factory>()
    fun register(type: class_1299<*>, factory: Factory) { factories[type] = factory }
    fun interface Factory { fun create(dispatcher: class_898, context: Context): class_897<out class_1297> }
    class Context
}
