/*
 * A living training dummy that keeps six equipment stacks, shows how much health each hit would
 * remove as a floating number, and hands its gear back on interaction. method_6033 spawns a
 * DamageNumberEntity and sends its id, uuid, position, angle bytes and damage to every player in
 * the world over DAMAGE_NUMBER_PACKET. method_6074 instead sets health to zero through super for
 * two damage sources. Interaction swaps the held stack into a slot, and the inventory and
 * ownerUuid round-trip through tags.
 */
package me.steven.strawdummy.entity

import io.netty.buffer.Unpooled

import me.steven.strawdummy.StrawDummy

import net.fabricmc.fabric.api.network.ServerSidePacketRegistry
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1282
import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_1304
import net.minecraft.class_1304.class_1305
import net.minecraft.class_1306
import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_1738
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2371
import net.minecraft.class_2487
import net.minecraft.class_2499
import net.minecraft.class_2540
import net.minecraft.class_3218
import net.minecraft.class_3532
import net.minecraft.class_5454

class StrawDummyEntity(type: class_1299<StrawDummyEntity>, world: class_1937) : class_1309(type, world) {
    /**
     * Indexed by each slot's method_5926(), so those indices must fall in 0 until 6.
     */
    private var inventory = class_2371.method_10213(6, class_1799.field_8037)
    var ownerUuid: String? = null

    override fun method_6068() = class_1306.field_6183
    override fun method_5673(slot: class_1304, stack: class_1799?) {
        inventory[slot.method_5926()] = stack
    }
    override fun method_6118(slot: class_1304): class_1799 = inventory[slot.method_5926()]
    /**
     * Builds a new list of only the slots whose method_5925 is field_6178, so editing the result
     * leaves inventory unchanged.
     */
    override fun method_5661(): MutableIterable<class_1799> = class_1304.values().filter {
        it.method_5925() == class_1305.field_6178
    }.map { inventory[it.method_5926()] }.toMutableList()

    override fun method_30329(destination: class_3218?): class_5454? = null
    override fun method_7325(): Boolean = false
    override fun method_5810(): Boolean = false
    override fun method_6094() = true
    override fun method_6087(target: class_1297?) = Unit
    override fun method_6005(fallDistance: Float, x: Double, z: Double) = Unit

    override fun method_6033(health: Float) {
        // Damage is the drop from current health: health 20 set to 14.5 gives 5.5, and an equal or
        // higher value shows no number. The new value is never passed to super, so calls through
        // here leave stored health as it was.
        val actual = method_6032() - health
        if (actual > 0 && !field_6002.field_9236 && !method_29504()) {
            val entity = StrawDummy.DAMAGE_NUMBER_ENTITY_TYPE.method_5883(field_6002) ?: return
            val side = method_5735().method_10170()
            entity.method_23327(method_23317() + side.method_10148(), method_23318() + 2, method_23321() + side.method_10165())
            entity.setDamage(actual)
            val buf = class_2540(Unpooled.buffer())
            buf.writeInt(entity.method_5628())
            buf.method_10797(entity.method_5667())
            buf.writeDouble(entity.method_23317())
            buf.writeDouble(entity.method_23318())
            buf.writeDouble(entity.method_23321())
            // Angles are packed as 256 steps per 360, so 90 becomes 64; these are the dummy's own
            // values, not the number entity's.
            buf.writeByte(class_3532.method_15375(field_5965 * 256f / 360f))
            buf.writeByte(class_3532.method_15375(field_6031 * 256f / 360f))
            buf.writeFloat(entity.getDamage())
            field_6002.method_18456().forEach {
                ServerSidePacketRegistry.INSTANCE.sendToPlayer(it, StrawDummy.DAMAGE_NUMBER_PACKET, buf)
            }
        }
    }

    override fun method_6074(source: class_1282?, amount: Float) {
        if (source == class_1282.field_5849 || source == class_1282.field_5855)
            super.method_6033(0f) // this won't trigger my custom health change code.
        super.method_6074(source, amount)
    }

    override fun method_5688(player: class_1657?, hand: class_1268?): class_1269 {
        val handStack = player?.method_5998(hand)
        val item = handStack?.method_7909()
        if (player?.method_5715() == true) {
            // When method_5715 is true, each stack is offered to the player's inventory and
            // cleared only if accepted, and the dummy removes itself only if a new DUMMY_ITEM
            // stack also fits.
            for (slot in 0 until inventory.size) {
                val stack = inventory[slot]
                if (player.field_7514.method_7394(stack))
                    inventory[slot] = class_1799.field_8037
            }
            if (player.field_7514?.method_7394(class_1799(StrawDummy.DUMMY_ITEM)) == true) {
                method_5650()
            }
            return class_1269.field_5812
        }
        // Armor goes to the index of its own equipment slot; anything else, an empty hand
        // included, goes to index 0.
        val slot = if (item is class_1738) item.method_7685().method_5926() else 0
        val previous = inventory[slot]
        player?.field_7514?.method_7378(handStack)
        // If the displaced stack can't be given back to the player, the slot keeps it and the call
        // falls through to super.
        if (!previous.method_7960() && player?.field_7514?.method_7394(previous) != true) {
            return super.method_5688(player, hand)
        }
        inventory[slot] = handStack
        return class_1269.field_5812
    }

    override fun method_5647(tag: class_2487?): class_2487 {
        val inv = class_2499()
        // Every slot is written, empty ones included, each tagged with its Slot index so reading
        // can put it back in place.
        for (slot in 0 until inventory.size) {
            val stack = inventory[slot]
            val data = stack.method_7953(class_2487())
            data.method_10569("Slot", slot)
            inv.add(data)
        }
        tag?.method_10566("Inventory", inv)
        if (ownerUuid != null && tag != null)
            tag.method_10582("OwnerUuid", ownerUuid)
        return super.method_5647(tag)
    }

    override fun method_5651(tag: class_2487?) {
        // A missing Inventory list leaves the current stacks as they are; each entry's Slot value
        // must be within 0 until 6.
        val inv = tag?.method_10580("Inventory") as class_2499?
        inv?.forEach {
            it as class_2487
            inventory[it.method_10550("Slot")] = class_1799.method_7915(it)
        }
        ownerUuid = tag?.method_10558("OwnerUuid")
        super.method_5651(tag)
    }
}
