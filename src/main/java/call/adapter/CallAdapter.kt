/*
 * Declares a conversion that turns a Call yielding R into some other type T.
 */
package call.adapter

import call.Call

interface CallAdapter<R, T> {
    fun adapt(call : Call<R>) : T
}
