/*
 * List entry recording an on/off state with its associated timestamp.
 */
package app.redpacket

class TimedToggle(
    val isEnabled: Boolean,
    val timestamp: Long
) : ListItem()
