package listener

/**
 * Taps on a brain storm player seat (PlayerView): the avatar and the mic. The page that shows the
 * seats handles them; by default a tap does nothing.
 */
interface PlayerActionListener {
    fun onAvatarClick(uid: Long) {}

    fun onPlayerMicClick(uid: Long) {}
}
