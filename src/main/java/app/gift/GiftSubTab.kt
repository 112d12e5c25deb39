/*
 * Holds one tab entry: an integer type code and its display name.
 */
package app.gift

data class GiftSubTab(
    val type: Int,
    val name: String,
)
