/*
 * One selectable option; checked is mutable, so its state changes in place.
 */
package app.checklist

data class DialogCheckItem(val id: Int, val name: String, var checked: Boolean)
