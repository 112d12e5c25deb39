package com.lanlatix.alrivio.module.profile.decorate.data

data class FishingGameDecor(
    val open: Boolean,
    val url: String
) : DecorItem(DecorType.FISHING_GAME) {

    /** The switch state, as the callers ask for it. */
    fun isOpen(): Boolean = open

    /**
     * Both the switch state and the url must match.
     */
    override fun areContentsTheSame(newItem: DecorItem): Boolean {
        return newItem is FishingGameDecor
                && open == newItem.open
                && url == newItem.url
    }
}
