package com.lanlatix.alrivio.push.data

/**
 * 推送的类型 必须与后台的type值一致 建议添加时添加注释
 */
enum class PushMessageType(val type: Long) {
    /** 上报日志 -2 */
    UPLOAD_USER_LOG(-2),

    /** 关注用户开启悄悄进房 0 */
    FOLLOWING_JOIN_ROOM(0),

    /** 大厅有满足条件的天降广播（自定金额配置等） 1*/
    IN_BROADCAST(1),

    /** 新用户核销召回 2*/
    NEW_USER_RECALL(2),

    /** 普通IM推送 3*/
    IM(3),

    /** call通话推送 5*/
    CALL(5),

    /** 活动类推送 6*/
    ACTIVITY(6),

    /** 后台推送自定义活跃用户 1001*/
    ACTIVE(1001),

    /** lucky发送包提醒 29*/
    PUSH_MSG_LUCKY_PACKAGE(29)
}
