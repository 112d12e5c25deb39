/*
 * A mutable box around an Int, so the value can change through a shared reference.
 */
package app.counter

class IntHolder(var value: Int)
