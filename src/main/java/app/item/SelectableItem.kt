package app.item

interface SelectableItem {
    val type: String
    val order: Int

    /**
     * Items are enabled unless an implementer overrides this getter.
     */
    val enabled: Boolean
        get() = true
}
