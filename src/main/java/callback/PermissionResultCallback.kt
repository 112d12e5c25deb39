package callback

/**
 * Receives the outcome of a permission request: true when every requested permission is granted.
 */
fun interface PermissionResultCallback<T> {
    fun accept(result: T)
}
