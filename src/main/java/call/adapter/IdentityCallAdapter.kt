/*
 * Adapts a Call to itself, returning the very instance it receives.
 */
package call.adapter

import call.Call

class IdentityCallAdapter<ResponseT> : CallAdapter<ResponseT, Call<ResponseT>> {
    override fun adapt(call: Call<ResponseT>): Call<ResponseT> {
        return call
    }
}
