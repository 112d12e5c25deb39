/*
 * Exposes an enabled flag and an integer mode, with listener callbacks carrying each new value.
 */
package audio.control

interface AudioControl {
    val isEnabled: Boolean
    val mode: Int
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    interface Listener {
        fun onEnabledChanged(enabled: Boolean)
        fun onModeChanged(mode: Int)
    }
}
