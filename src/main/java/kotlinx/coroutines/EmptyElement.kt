/*
 * Coroutine context element that serves as its own lookup key.
 */
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

internal object EmptyElement : CoroutineContext.Element, CoroutineContext.Key<EmptyElement> {
  override val key: CoroutineContext.Key<*>
    get() = this
}
