/*
 * On the client, gives each of the two entity types its renderer and handles the damage-number
 * packet. The handler reads an int id, a UUID, three doubles, two angle bytes and a float damage
 * in that order, which must match the sender. It then queues a task on context.taskQueue that
 * builds a DamageNumberEntity from these values and adds it to the current client world, doing
 * nothing when there is no world.
 */
package me.steven.strawdummy

import me.steven.strawdummy.entity.DamageNumberRenderer
import me.steven.strawdummy.entity.StrawDummyEntityModel
import me.steven.strawdummy.entity.StrawDummyEntityRenderer

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.rendereregistry.v1.EntityRendererRegistry
import net.fabricmc.fabric.api.network.ClientSidePacketRegistry
import net.minecraft.class_310

object StrawDummyClient : ClientModInitializer {
    override fun onInitializeClient() {
        EntityRendererRegistry.INSTANCE.register(StrawDummy.STRAW_DUMMY_ENTITY_TYPE) { dispatcher, _ -> StrawDummyEntityRenderer(dispatcher, StrawDummyEntityModel()) }
        EntityRendererRegistry.INSTANCE.register(StrawDummy.DAMAGE_NUMBER_ENTITY_TYPE) { dispatcher, _ -> DamageNumberRenderer(dispatcher) }
        ClientSidePacketRegistry.INSTANCE.register(StrawDummy.DAMAGE_NUMBER_PACKET) { context, buf ->
            val id = buf.readInt()
            val uuid = buf.method_10790()
            val x = buf.readDouble()
            val y = buf.readDouble()
            val z = buf.readDouble()
            // Each byte is a signed fraction of a full turn, so -128 gives -180 degrees and 64
            // gives 90; the pitch byte comes first, but method_5808 takes yaw first.
            val pitch = buf.readByte() * 360 / 256f
            val yaw = buf.readByte() * 360 / 256f
            val damage = buf.readFloat()
            context.taskQueue.execute {
                val world = class_310.method_1551().field_1687 ?: return@execute
                StrawDummy.DAMAGE_NUMBER_ENTITY_TYPE.method_5883(world)?.run {
                    method_5838(id)
                    method_5826(uuid)
                    method_5808(x, y, z, yaw, pitch)
                    setDamage(damage)
                    world.method_2942(id, this)
                }
            }
        }
    }
}
