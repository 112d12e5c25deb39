package app.moment2

/**
 * Told by the moment manager after the user published a moment.
 */
interface MomentPublishListener {
    fun onMomentPublished()
}
