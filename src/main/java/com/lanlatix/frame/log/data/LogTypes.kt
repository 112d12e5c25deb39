package com.lanlatix.frame.log.data

/**
 * The kinds of log files an upload can hold; [type] is the number the server's report request
 * names them by (values chosen here, the server must use the same: 1 user, 2 media, 3 effect).
 */
enum class ReportLogType(val type: Int) {
    // 用户日志 (xlog)
    USER(1),
    // 音视频 SDK 日志
    MEDIA(2),
    // 腾讯特效 SDK 日志
    TENCENT_EFFECT(3),
}

/** How the server asked for the logs. */
enum class NotifyLogType(val tag: String) {
    SOCKET("socket"),
    PUSH("push"),
}

/** The performance problem a log upload goes with. */
enum class APMLogType(val tag: String) {
    ANR("anr"),
    MEMORY_LEAK("memory_leak"),
    UI_BLOCK("ui_block"),
    CRASH("crash"),
}

/** Where the user sent the logs from. */
enum class UserLogType(val tag: String) {
    SETTING("setting"),
    FEEDBACK("feedback"),
}
