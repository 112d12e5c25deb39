package com.lanlatix.frame.router

import com.lanlatix.alrivio.call.CallActivity
import com.lanlatix.alrivio.call.match.CallMatchActivity
import com.lanlatix.alrivio.call.match.CallMatchIntentSelectActivity
import com.lanlatix.alrivio.call.match.handler.TakeOrderUriHandler

/**
 * The call module's routes: the call page, the match pages, and taking a match order (a
 * dispatcher, from the order float view and the order notification's deep link).
 */
class RouterInit_module_call : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/call/chat"] = CallActivity::class.java
        this["/call/match/intent_select"] = CallMatchIntentSelectActivity::class.java
        this["/call/match/matching"] = CallMatchActivity::class.java
        this["/call/match/take_order"] = TakeOrderUriHandler::class.java
    }
}
