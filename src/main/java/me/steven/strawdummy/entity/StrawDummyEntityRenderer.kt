/*
 * Renders the dummy with a class_591 model plus the layers added through method_4046 and leaves
 * out the name label, since method_3926 does nothing. Each dummy gets one of nine textures, picked
 * from its numeric entity id.
 */
package me.steven.strawdummy.entity

import me.steven.strawdummy.identifier

import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_572
import net.minecraft.class_591
import net.minecraft.class_898
import net.minecraft.class_922
import net.minecraft.class_970
import net.minecraft.class_973
import net.minecraft.class_976
import net.minecraft.class_979
import net.minecraft.class_989
import net.minecraft.class_998
import net.minecraft.class_4506

class StrawDummyEntityRenderer(dispatcher: class_898, model: class_591<StrawDummyEntity>) : class_922<StrawDummyEntity, class_591<StrawDummyEntity>>(dispatcher, model, 0.5f) {
    init {
        // The two class_572 models passed here differ only in their 0.5f and 1.0f arguments.
        this.method_4046(class_970(this, class_572(0.5f), class_572(1.0f)))
        this.method_4046(class_989(this))
        this.method_4046(class_973(this))
        this.method_4046(class_976(this))
        this.method_4046(class_979(this))
        this.method_4046(class_998(this))
        this.method_4046(class_4506(this))
    }

    override fun method_3926(entity: StrawDummyEntity?, text: class_2561?, matrices: class_4587?, vertexConsumers: class_4597?, light: Int) = Unit

    override fun method_3931(entity: StrawDummyEntity): class_2960 {
        // The id selects a texture by remainder, so id 23 gives 23 % 9 = 5, the sixth entry,
        // dummy6.png, and the same dummy keeps the same texture.
        return TEXTURE_IDENTIFIERS[entity.method_5628() % TEXTURE_IDENTIFIERS.size]
    }

    companion object {
        val TEXTURE_IDENTIFIERS = (1..9).map { identifier("textures/entity/dummy$it.png") }
    }
}
