/*
 * Exercises the mod through the stub Game, which runs the mod's entrypoints, places a dummy at
 * (0,63,0) from a stack of two dummy items and, for these fields, hits it once for 3.14159. That
 * stack sits in the player's inventory slot 0. Each test checks the resulting server entities,
 * client entities, inventory or printed draw lines.
 */
package me.steven.strawdummy

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.*
import me.steven.strawdummy.entity.*
import net.fabricmc.fabric.api.client.rendereregistry.v1.EntityRendererRegistry
import net.minecraft.*

class StrawDummyTest {
    private val game = Game("strawdummy:dummy", 3.14159f)
    private val dummy = game.placed as StrawDummyEntity
    private val inventory = game.player.field_7514.field_7547
    private fun click(hand: class_1268 = class_1268.field_5808) = dummy.method_5688(game.player, hand)

    @Test fun loadsAndPlacesADummy() {
        assertSame(StrawDummy.DAMAGE_NUMBER_ENTITY_TYPE, class_2378.field_11145.values[identifier("damage_number")])
        // Expects 0.5 64.0 0.5 180.0 1: y 63 plus one for field_11036, x and z plus 0.5, yaw 0
        // plus 180, and one item left of the two.
        assertEquals("0.5 64.0 0.5 180.0 1 ${game.player.method_5667()}", dummy.run { "${method_23317()} ${method_23318()} ${method_23321()} $field_6031 ${inventory[0].method_7947()} $ownerUuid" })
    }

    @Test fun hitShowsANumberThatFades() {
        val number = game.client.entities.single() as DamageNumberEntity
        // The dummy still reads 1.0 health after the hit; the number's yaw of -180 is angle byte
        // -128, and its id is the dummy's plus one.
        assertEquals("1.0 1.5 66.0 0.5 -180.0 0.0 3.14159 ${dummy.method_5628() + 1}", number.run { "${dummy.method_6032()} ${method_23317()} ${method_23318()} ${method_23321()} $field_6031 $field_5965 ${getDamage()} ${method_5628()}" })
        val out = ByteArrayOutputStream().also { System.setOut(PrintStream(it)) }
        game.frame()
        game.frame()
        assertEquals(65.97, number.method_23318(), 1e-9)
        repeat(47) { game.frame() }
        // Index 48 is the draw from the 49th frame; x -12.0 is minus half of 24, the stub width of
        // the four characters in 3.14.
        assertEquals("draw 3.14 at -12.0,0.0 color eeee2222", out.toString().lines()[48])
        game.frame()
        assertTrue(game.client.entities.isEmpty())
    }

    @Test fun dressesSavesAndTakesBack() {
        val held = inventory[0]
        val helmet = class_1799(class_1738(class_1304.field_6169, class_1792.class_1793()))
        click()
        inventory[0] = helmet
        click()
        val copy = StrawDummy.STRAW_DUMMY_ENTITY_TYPE.method_5883(game.server)!!.apply { method_5651(dummy.method_5647(class_2487())) }
        assertEquals(listOf(StrawDummy.DUMMY_ITEM, null, null, null, helmet.method_7909(), null, dummy.ownerUuid), class_1304.values().map { copy.method_6118(it).method_7909() } + copy.ownerUuid)
        inventory.items.fill(held)
        assertEquals(class_1269.field_5811, click(class_1268.field_5810))
        game.player.sneaking = true
        click()
        assertFalse(dummy.removed)
        inventory.items.fill(class_1799.field_8037)
        // With every slot empty, a sneaking click removes the dummy and puts the held stack, the
        // helmet and a dummy item into the first three slots.
        click()
        assertEquals(listOf(held, helmet, StrawDummy.DUMMY_ITEM, true), inventory.items.take(2) + inventory[2].method_7909() + dummy.removed)
    }

    @Test fun onlyVoidOrWallDamageRemovesIt() {
        assertFalse(dummy.removed)
        for (source in listOf(class_1282.field_5849, class_1282.field_5855)) Game("strawdummy:dummy").run {
            (placed as class_1309).method_5643(source, 1f)
            assertTrue(placed.removed && client.entities.isEmpty())
        }
    }

    @Test fun drawsOneOfNineTextures() {
        val texture = (EntityRendererRegistry.INSTANCE.factories[StrawDummy.STRAW_DUMMY_ENTITY_TYPE]!!.create(class_898(), EntityRendererRegistry.Context()) as StrawDummyEntityRenderer).method_3931(dummy)
        // Ids 0 to 8 pick dummy1 to dummy9, and id 9 wraps back to dummy1.
        assertEquals("strawdummy:textures/entity/dummy${dummy.method_5628() % 9 + 1}.png", "$texture")
        assertNotNull(javaClass.getResource("/assets/strawdummy/${texture.path}"))
    }
}
