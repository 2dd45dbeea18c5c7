/*
 * A short-lived floating entity that carries a damage value in tracked data under DAMAGE_AMOUNT
 * and drifts on every method_5773 call until its ticks counter passes 100, when it removes itself.
 * It saves nothing to tags, and DamageNumberRenderer reads ticks and getDamage() to draw it.
 */
package me.steven.strawdummy.entity

import java.text.DecimalFormat

import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_1937
import net.minecraft.class_2487
import net.minecraft.class_2596
import net.minecraft.class_2604
import net.minecraft.class_2940
import net.minecraft.class_2943
import net.minecraft.class_2945

class DamageNumberEntity(type: class_1299<DamageNumberEntity>, world: class_1937) : class_1297(type, world) {
    var ticks = 0
    override fun method_5749(tag: class_2487?) = Unit
    override fun method_5652(tag: class_2487?) = Unit
    override fun method_18002(): class_2596<*> = class_2604(this)

    override fun method_5693() = field_6011.method_12784(DAMAGE_AMOUNT, 0f)

    override fun method_5773() {
        ticks++
        if (ticks > 100) {
            method_5650()
            return
        }
        super.method_5773()
        // The next position is taken from the velocity before it is damped, so each tick moves by
        // the full old velocity.
        var velocity = method_18798()
        val x = method_23317() + velocity.field_1352
        val y = method_23318() + velocity.field_1351
        val z = method_23321() + velocity.field_1350
        method_18799(velocity.method_1021(.01))
        velocity = method_18798()
        // The sideways push .01 - timeScale shrinks with age: at ticks 10 it is .005, at 20 it is
        // zero, and after that it turns negative, while y always drops by 0.03.
        val timeScale = ticks / 2000f
        method_18800(velocity.field_1352 + (.01 - timeScale), velocity.field_1351 - 0.03, velocity.field_1350 + (.01 - timeScale))

        method_5814(x, y, z)
    }

    fun getDamage() = field_6011.method_12789(DAMAGE_AMOUNT)
    fun setDamage(damage: Float) = field_6011.method_12778(DAMAGE_AMOUNT, damage)

    companion object {
        val DAMAGE_AMOUNT: class_2940<Float> = class_2945.method_12791(DamageNumberEntity::class.java, class_2943.field_13320)
        // Keeps at most two fraction digits, so 3.14159 shows as 3.14 and 5.0 as 5.
        val FORMAT = DecimalFormat("##.##")
    }
}
