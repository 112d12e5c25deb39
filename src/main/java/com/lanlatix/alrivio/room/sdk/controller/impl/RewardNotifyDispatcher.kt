/*
 * Delivers one RewardNotify to a subscriber only when that subscriber's filter accepts it;
 * otherwise the invocation does nothing.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.module.room.data.RewardNotify

private class RewardNotifyDispatcher(
    private val notify: RewardNotify
) : (UriSubscriber<Any>) -> Unit {
    override fun invoke(subscriber: UriSubscriber<Any>) {
        if (subscriber.filter(notify)) {
            subscriber.onReceive(notify)
        }
    }
}
