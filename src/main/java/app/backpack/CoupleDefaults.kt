package app.backpack

/** Rules shared by the couple lists. */
object CoupleDefaults {
    /** One relation with one partner: the same relation id and partner, whatever else changed. */
    fun isSameCoupleUser(old: CoupleInfo, new: CoupleInfo): Boolean =
        old.intimacyId == new.intimacyId && old.cpUid == new.cpUid
}
