package disposable

/** Something that can be let go of once, such as a registration or a pending action. */
interface Disposable {
    fun dispose()

    val disposed: Boolean
}
