/*
 * Holds one lyric entry, whose lines joinLines merges with the platform line separator.
 */
package app.lyric

internal data class LyricItemData(
    val lyric: List<String>,
    val showSingTag: Boolean,
    var isSinging: Boolean
) {

    fun joinLines(): String = lyric.joinToString(System.lineSeparator())

}
