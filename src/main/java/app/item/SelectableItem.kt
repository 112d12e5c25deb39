package app.item

interface SelectableItem {
    val type: String
    val order: Int

    /**
     * Items are enabled unless an implementer overrides this getter.
     */
    val enabled: Boolean
        get() = true

    /** Whether a float view of this data pauses while the app is in the background (system-mode windows). */
    fun pauseInBackground(): Boolean = false
}
