package androidx.datastore.core

internal class a_2<T>(
    val a: T,
    val b: Int,
) : d<T>() {

    // Throws if the stored value's hash code no longer matches the one recorded on creation.
    fun a() {
        // A null value counts as hash 0, so a null stored with b = 0 passes.
        if (a?.hashCode() ?: 0 != b) {
            throw IllegalStateException(
                "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
            )
        }
    }

    fun b(): T {
        return a
    }
}
