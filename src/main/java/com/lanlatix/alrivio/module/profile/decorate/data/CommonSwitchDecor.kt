package com.lanlatix.alrivio.module.profile.decorate.data

data class CommonSwitchDecor(
    val decorType: DecorType,
    val open: Boolean
) : DecorItem(decorType) {

    /** The switch state, as the callers ask for it. */
    fun isOpen(): Boolean = open

    /**
     * One class serves several DecorTypes, so decorType must match as well as open.
     */
    override fun areContentsTheSame(newItem: DecorItem): Boolean {
        return newItem is CommonSwitchDecor
                && open == newItem.open
                && decorType == newItem.decorType
    }
}
