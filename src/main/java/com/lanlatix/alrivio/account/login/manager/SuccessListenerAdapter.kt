/*
 * Wraps a Kotlin function as a Play services OnSuccessListener and passes the task result through
 * unchanged.
 */
package com.lanlatix.alrivio.account.login.manager

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListenerAdapter(private val function: (Any?) -> Unit) : OnSuccessListener<Any> {

    override fun onSuccess(result: Any?) {
        function.invoke(result)
    }
}
