package com.lanlatix.frame.oss.data

/**
 * The features' upload scenes: each is the folder its files go to under the file kind's directory
 * (UploadFile.UploadFileRequest.scene). CHOSEN folder names (the storage's layout is not in the tree).
 */
object CommonScenes {
    const val ROOM_COVER = "room_cover"

    /** Pictures and videos sent in private messages. */
    const val MESSAGE = "message"

    /** Moment pictures, and the profile music a user uploads. */
    const val MOMENT = "moment"

    /** Family covers. */
    const val FAMILY_MEMBER = "family"

    /** Pictures sent with a feedback. */
    const val FEEDBACK = "feedback"

    private const val UPLOAD = "upload"

    private const val REPORT = "report"

    /** The plain upload scene of a feature that names none of its own (room chat pictures). */
    fun uploadScene(): String = UPLOAD

    /** Evidence pictures and videos of a report on a user. */
    fun reportScene(): String = REPORT

    /** Love-house (TorlaVel) covers. */
    fun torlaVelScene(): String = "love_house"

    /** Level screenshots sent with a guild recommendation. */
    fun guildRecommendScene(): String = "guild_recommend"

    /** Share pictures (a medal's share card); CHOSEN folder. */
    fun getShareImageScene(): String = "share_image"
}
