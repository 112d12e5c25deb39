package lifecycle

/**
 * What a full-screen game page tells its host activity about the screen it needs: the system bars
 * hidden, landscape orientation, and the height (dp) its game was designed for.
 * BaseCocosWebGameActivity applies the first two when it sets up its views.
 */
interface ActivityLifecycleCallback {

    fun isFullscreen(): Boolean = false

    fun isLandscape(): Boolean = false

    /** The design height in dp of the game's layout. */
    fun getDesignHeight(): Float
}
