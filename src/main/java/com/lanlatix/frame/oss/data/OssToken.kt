package com.lanlatix.frame.oss.data

/** A bucket's temporary keys; [expiredTs] (seconds, 0 when the server sent none) and [expiration] (ISO 8601) say until when. */
data class OssToken(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val expiredTs: Long,
    val expiration: String,
)
