/*
 * Read-only delegate contract; implementations back a val declared with by.
 */
package app.property

import kotlin.reflect.KProperty

interface PropertyDelegate<T, V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
