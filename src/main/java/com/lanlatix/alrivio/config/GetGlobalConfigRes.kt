/*
 * Server reply with config string lists keyed by integer type, plus a sequence id.
 */
package com.lanlatix.alrivio.config

import com.google.gson.annotations.SerializedName

data class GetGlobalConfigRes(
    @SerializedName("configs")
    val configsMap: Map<Int, List<String>>,
    @SerializedName("seqid")
    private val seqId: Long,
)
