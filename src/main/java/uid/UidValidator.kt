package uid

/** A user id the server gave out: positive (0 and below mean no user, e.g. an empty seat). */
object UidValidator {
    fun isValid(uid: Long?): Boolean = uid != null && uid > 0

    fun isValidUid(uid: Long?): Boolean = isValid(uid)
}

/** [UidValidator.isValid] in the receiver form the seat and gift code writes (`uid.isValidUid()`). */
fun Long?.isValidUid(): Boolean = UidValidator.isValid(this)
