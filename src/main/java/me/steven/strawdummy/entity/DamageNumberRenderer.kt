/*
 * Draws a DamageNumberEntity as its formatted damage text, turned by the rotation from field_4676
 * and scaled by the entity's ticks so the text shrinks as the entity ages.
 */
package me.steven.strawdummy.entity

import net.minecraft.class_2585
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_897
import net.minecraft.class_898

class DamageNumberRenderer(dispatcher: class_898) : class_897<DamageNumberEntity>(dispatcher) {

    override fun method_3936(entity: DamageNumberEntity, yaw: Float, tickDelta: Float, matrices: class_4587?, vertexConsumers: class_4597?, light: Int) {
        matrices?.method_22903()
        matrices?.method_22907(this.field_4676.method_24197())
        val age = entity.ticks / 1000f
        // At ticks 20 the scale is (-.03, -.03, .03), and at ticks 50 it reaches zero, where the
        // check below removes the entity well before its own 100-tick limit.
        matrices?.method_22905(-.05f + age, -.05f + age, .05f - age)
        if (.05f - age <= 0) {
            entity.method_5650()
        }
        val textRenderer = class_310.method_1551().field_1772
        val text = class_2585(DamageNumberEntity.FORMAT.format(entity.getDamage()))
        // Shifting left by half the text width centres the text on the entity.
        val x = -textRenderer.method_27525(text) / 2f
        textRenderer.method_30883(matrices, text, x, 0f, 0xEEEE2222.toInt())
        matrices?.method_22909()
    }

    override fun method_3931(entity: DamageNumberEntity?): class_2960 {
        throw RuntimeException("this shouldn't ever be called, what the fuck")
    }
}
