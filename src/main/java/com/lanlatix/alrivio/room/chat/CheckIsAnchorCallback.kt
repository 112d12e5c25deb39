/*
 * Adapts a Resource<Boolean> to a plain Boolean callback. Only a Success result reaches the
 * callback; every other state is dropped silently.
 */
package com.lanlatix.alrivio.room.chat

import com.lanlatix.frame.base.Resource

class CheckIsAnchorCallback(
    private val callback: (Boolean) -> Unit
) : (Resource<Boolean>) -> Unit {

    override fun invoke(result: Resource<Boolean>) {
        if (result is Resource.Success) {
            callback(result.value)
        }
    }
}
