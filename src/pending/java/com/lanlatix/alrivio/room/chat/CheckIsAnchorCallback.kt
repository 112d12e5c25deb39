package com.lanlatix.alrivio.room.chat

import resource.Resource

class CheckIsAnchorCallback(
    private val callback: (Boolean) -> Unit
) : (Resource<Boolean>) -> Unit {

    override fun invoke(result: Resource<Boolean>) {
        // Only a success reaches the callback; every other result is dropped.
        if (result is Resource.Success) {
            callback(result.value)
        }
    }
}
