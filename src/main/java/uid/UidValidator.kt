package uid

/** A user id is valid when it is present and positive (0 marks an empty seat or no user). */
object UidValidator {
    fun isValid(uid: Long?): Boolean = uid != null && uid > 0

    fun isValidUid(uid: Long?): Boolean = isValid(uid)
}
