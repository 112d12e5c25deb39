package effect

import java.util.concurrent.atomic.AtomicLong

/** Ids for queued effects: each call gives a new one, and later ids sort after earlier ones as text. */
object EffectIdGenerator {
    private val next = AtomicLong()

    fun generate(): String = "%019d".format(next.incrementAndGet())
}
