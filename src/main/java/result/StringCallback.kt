package result

/** Gets the text a network request answered: the reply, or the error JSON `{"code", "msg"}` of a failure. */
fun interface StringCallback<T> {
    fun onResult(result: T?)
}
