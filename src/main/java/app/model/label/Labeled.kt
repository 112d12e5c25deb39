/*
 * Contract for objects that can report a name string.
 */
package app.model.label

interface Labeled {
    fun getName(): String
}
