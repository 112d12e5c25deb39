package listener

/**
 * Told when the signed-in user gains or loses an intimacy relation (couple, friend, ...) with another
 * user; cpType is the relation's CoupleType.type.
 */
interface IntimacyListener {
    fun onIntimacyAdded(otherUid: Long, cpType: Int)

    fun onIntimacyDissolved(otherUid: Long, cpType: Int)
}
