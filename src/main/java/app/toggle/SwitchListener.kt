/*
 * Contract for reading and setting a single on/off enabled state.
 */
package app.toggle

interface SwitchListener {
    fun isEnabled(): Boolean
    fun setEnabled(enabled: Boolean)
}
