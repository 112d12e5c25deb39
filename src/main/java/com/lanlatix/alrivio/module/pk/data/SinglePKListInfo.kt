package com.lanlatix.alrivio.module.pk.data

/** The single PKs a room shows as pages ([pkIds], the owner's first) and the owner's own PK, if any. */
data class SinglePKListInfo(
    val pkIds: List<String>,
    val info: SinglePKInfo?
)
