package app.asr.model

/** The speech service's temporary credentials for one recognition, as the server hands them out. */
data class AccessCertificate(
    val secretId: String,
    val secretKey: String,
    val token: String,
    /** Epoch milliseconds. */
    val expireTime: Long,
)
