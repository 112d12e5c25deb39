/*
 * Carries a level number, a received flag and a title as one diffable list item.
 */
package app.level

data class LevelCustomGiftItemData(val level: Int,
                                   val received: Boolean,
                                   val title: String) :
    diff.DiffCallback
