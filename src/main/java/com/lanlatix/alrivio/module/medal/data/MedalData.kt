package com.lanlatix.alrivio.module.medal.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One medal of a user. [status] is 0 while not obtained, 1 when obtained and not worn, 2 when
 * worn (equipping and unequipping switch it between 1 and 2). Medals of [type] 9 last
 * [expiredDays] days (-1: for ever); the others grow from [currExp] towards [exp].
 */
@Parcelize
data class MedalData(
    @SerializedName("medalId")
    val medalId: Long,
    @SerializedName("type")
    val type: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("dynamicUrl")
    val dynamicUrl: String,
    @SerializedName("level")
    val level: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("expiredDays")
    val expiredDays: Long,
    @SerializedName("currExp")
    val currExp: Long,
    @SerializedName("exp")
    val exp: Long,
    @SerializedName("createTime")
    val createTime: Long
) : Parcelable {

    val isObtain: Boolean
        get() = status == STATUS_OBTAINED || status == STATUS_EQUIPPED

    val isEquipped: Boolean
        get() = status == STATUS_EQUIPPED

    companion object {
        const val STATUS_OBTAINED = 1
        const val STATUS_EQUIPPED = 2
    }
}
