// Stand-in for Fabric API's networking, within one process.
package net.fabricmc.fabric.api.network

import java.util.concurrent.Executor
import net.minecraft.class_1657
import net.minecraft.class_2540
import net.minecraft.class_2960

fun interface PacketConsumer { fun accept(context: PacketContext, buffer: class_2540) }
class PacketContext(val taskQueue: Executor)

object ClientSidePacketRegistry {
    val INSTANCE = this
    val consumers = HashMap<class_2960, PacketConsumer>()
    fun register(id: class_2960, consumer: PacketConsumer) { consumers[id] = consumer }
}

object ServerSidePacketRegistry {
    val INSTANCE = this
    /**
     * Ignores player and calls the client handler in-process, where Fabric sends to that player.
     */
    fun sendToPlayer(player: class_1657, id: class_2960, buf: class_2540) = ClientSidePacketRegistry.consumers[id]?.accept(PacketContext { it.run() }, class_2540(buf.copy()))
}
