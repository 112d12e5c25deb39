/*
 * Maps each combo target to the file name of its animation asset.
 */
package gift.send

import com.lanlatix.alrivio.module.gift.data.ComboTarget

/**
 * Combo animation asset files per combo target.
 */
object ComboTargetAnimations {
    /**
     * The when has no else branch, so adding a ComboTarget value stops compiling until a file name
     * is mapped here.
     */
    fun getAnimationAsset(comboTarget: ComboTarget): String {
        return when (comboTarget) {
            ComboTarget.Good -> "good.tcmp4"
            ComboTarget.Great -> "great.tcmp4"
            ComboTarget.Perfect -> "perfect.tcmp4"
            ComboTarget.Amazing -> "amazing.tcmp4"
        }
    }
}
