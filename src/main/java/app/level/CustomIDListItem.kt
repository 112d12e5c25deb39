/*
 * Row data: a level, an image string, a description and a received flag.
 */
package app.level

data class CustomIDListItem(val level: Int, val img: String, val desc: String, val received: Boolean)
