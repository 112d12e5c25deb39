package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * Notify (URI_INTIMACY_ON_MIC_NOTIFY) that two users with a relation sit on the mic together: type is the
 * CoupleType value of the relation, uid and otherUid its two sides, level its intimacy level (the seats
 * play the couple or friend effect between them). JSON names of uid/otherUid/level are this build's choice.
 */
data class CpEffectEvent(
    @SerializedName("type")
    val type: Int,
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("otherUid")
    val otherUid: Long = 0,
    @SerializedName("level")
    val level: Int = 0,
)
