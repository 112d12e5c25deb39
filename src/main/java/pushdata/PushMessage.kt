package pushdata

/**
 * One push message: what the push service reads out of a Firebase data message, or what the app
 * builds itself for a local notification. [externJs] is the deeplink a tap opens; [extras] holds
 * any other keys (e.g. "large_icon_url").
 */
data class PushMessage(
    val builtInDate: Long,
    val pushType: Long,
    val title: String?,
    val content: String?,
    val imgUrl: String?,
    val externJs: String?,
    val extras: Map<String, String>? = null,
    val pushId: Long = builtInDate,
    val expireTime: Long = 0L,
) {
    val type: Long
        get() = pushType

    val timestamp: Long
        get() = builtInDate

    val iconUrl: String?
        get() = imgUrl
}
