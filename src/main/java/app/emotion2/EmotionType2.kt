/*
 * A closed set of two emotion kinds, each with a string name.
 */
package app.emotion2

sealed class EmotionType2(val name: String) {
    object Egg : EmotionType2("egg")
    object Rose : EmotionType2("rose")
}
