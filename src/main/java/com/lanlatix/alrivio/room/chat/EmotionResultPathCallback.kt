/*
 * Forwards a Resource holding a list of strings to the wrapped callback unchanged, whatever its
 * state.
 */
package com.lanlatix.alrivio.room.chat

import com.lanlatix.frame.base.Resource

class EmotionResultPathCallback(
    private val callback: (Resource<List<String>>) -> Unit
) : (Resource<List<String>>) -> Unit {

    override fun invoke(result: Resource<List<String>>) {
        callback(result)
    }
}
