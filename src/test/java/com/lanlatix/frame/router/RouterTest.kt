/*
 * Checks three parts of Router. A deep link is split into a route and string extras. start fails
 * on an unknown route. inject runs the binder classes named after the target and its superclass,
 * and the binder classes at the end are found only by those names.
 */
package com.lanlatix.frame.router

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouterTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun `a deep link routes by its path and hands its query on as extras`() {
        // The scheme and host are dropped: the path is the route and each query parameter becomes
        // a string extra.
        val request = Router.build(context, "wenext://lama/call/match/take_order?order_id=42&user_type=2")
        assertEquals("/call/match/take_order", request.route)
        assertEquals("42", request.intent.getStringExtra("order_id"))
        assertEquals("2", request.intent.getStringExtra("user_type"))
    }

    @Test
    fun `a path that no table has is not started`() {
        // start returns false when no route table holds the path.
        assertFalse(Router.build(context, "/no/such/route").start())
    }

    @Test
    fun `inject runs the binder named after the class, the superclass's first`() {
        val target = BoundTarget()
        Router.inject(target)
        // The superclass's binder adds "base" before the class's own binder adds "target".
        assertEquals(listOf("base", "target"), target.bound)
    }
}

open class BoundBase {
    /**
     * Records each binder's run, in order.
     */
    val bound = mutableListOf<String>()
}

class BoundTarget : BoundBase()

/**
 * Named after BoundBase with _IBinder added; renaming either class breaks the lookup.
 */
class BoundBase_IBinder : RouterBinder {
    override fun bind(target: Any) {
        (target as BoundBase).bound.add("base")
    }
}

class BoundTarget_IBinder : RouterBinder {
    override fun bind(target: Any) {
        (target as BoundTarget).bound.add("target")
    }
}
