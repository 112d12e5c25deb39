/*
 * Numbers each created thread from a counter kept per factory instance.
 */
package thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes threads named "[name]-1", "[name]-2", ... with [priority]. */
class NamedThreadFactory(private val name: String, private val priority: Int = Thread.NORM_PRIORITY) : ThreadFactory {
    /**
     * Atomic, so concurrent calls get distinct numbers; the first thread gets 1.
     */
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "$name-${count.incrementAndGet()}").also { it.priority = priority }
}
