/*
 * Wraps a SpecialMicAnimConfig as a special-mic-animation decoration, and its diff check, equality
 * and hash all defer to the config, so wrappers of equal configs count as the same contents.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

class SpecialMicAnimDecor(val config: SpecialMicAnimConfig): DecorItem(DecorType.SPECIAL_MIC_ANIMATION) {

    override fun areContentsTheSame(newItem: DecorItem): Boolean {
        return if (newItem is SpecialMicAnimDecor) {
            this.config == newItem.config
        } else {
            false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecialMicAnimDecor) return false

        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        return config.hashCode()
    }

    override fun toString(): String {
        return "SpecialMicAnimDecor(config=$config)"
    }
}
