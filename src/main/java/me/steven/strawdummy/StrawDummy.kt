/*
 * Declares the mod's shared content and registers it: two entity types built from the
 * StrawDummyEntity and DamageNumberEntity constructors, a packet id, and an item that places a
 * dummy. onInitialize puts both types and the item into their registries under ids made by
 * identifier. Using the item creates a dummy next to the used position on the used side, makes the
 * player's UUID string its owner and takes one from the held stack, but only when the world's
 * field_9236 is false.
 */
package me.steven.strawdummy

import me.steven.strawdummy.entity.DamageNumberEntity
import me.steven.strawdummy.entity.StrawDummyEntity

import net.fabricmc.api.ModInitializer
import net.minecraft.class_1269
import net.minecraft.class_1299
import net.minecraft.class_1311
import net.minecraft.class_1792
import net.minecraft.class_1838
import net.minecraft.class_2378
import net.minecraft.class_2960

object StrawDummy : ModInitializer {
    const val MOD_ID = "strawdummy"
    val DAMAGE_NUMBER_PACKET = identifier("damage_number")
    val STRAW_DUMMY_ENTITY_TYPE: class_1299<StrawDummyEntity> = class_1299.class_1300.method_5903(::StrawDummyEntity, class_1311.field_17715).method_5905("straw_dummy")
    val DAMAGE_NUMBER_ENTITY_TYPE: class_1299<DamageNumberEntity> = class_1299.class_1300.method_5903(::DamageNumberEntity, class_1311.field_17715).method_5905("damage_number")
    val DUMMY_ITEM = object : class_1792(class_1792.class_1793()) {
        override fun method_7884(context: class_1838): class_1269 {
            val world = context.method_8045()
            if (!world.field_9236) STRAW_DUMMY_ENTITY_TYPE.method_5883(world)?.let {
                val pos = context.method_8037().method_10093(context.method_8038())
                val player = context.method_8036()
                // Adds 0.5 to x and z and 180 to the player's yaw, or to 0 when there is no
                // player; using (0,63,0) on field_11036 gives 0.5, 64.0, 0.5 at yaw 180.
                it.method_5808(pos.method_10263() + .5, pos.method_10264().toDouble(), pos.method_10260() + .5, (player?.field_6031 ?: 0f) + 180, 0f)
                it.ownerUuid = player?.method_5667()?.toString()
                world.method_8649(it)
                context.method_8041().method_7934(1)
            }
            return class_1269.field_5812
        }
    }

    override fun onInitialize() {
        class_2378.method_10230(class_2378.field_11145, identifier("straw_dummy"), STRAW_DUMMY_ENTITY_TYPE)
        class_2378.method_10230(class_2378.field_11145, identifier("damage_number"), DAMAGE_NUMBER_ENTITY_TYPE)
        class_2378.method_10230(class_2378.field_11142, identifier("dummy"), DUMMY_ITEM)
    }
}

fun identifier(path: String) = class_2960(StrawDummy.MOD_ID, path)
