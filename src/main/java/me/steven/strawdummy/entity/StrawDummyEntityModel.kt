/*
 * Supplies a class_591 model built with 0f and false whose method_2819 is empty, so no per-frame
 * pose changes are applied to the dummy.
 */
package me.steven.strawdummy.entity

import net.minecraft.class_591

class StrawDummyEntityModel : class_591<StrawDummyEntity>(0f, false) {
    override fun method_2819(
        livingEntity: StrawDummyEntity?,
        limbSwing: Float,
        limbSwingAmount: Float,
        ageInTicks: Float,
        netHeadYaw: Float,
        headPitch: Float
    ) {
        // the dummy keeps its default pose
    }
}
