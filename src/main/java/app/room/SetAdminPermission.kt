/*
 * Gson body mapping integer config keys to booleans for one admin in one room;
 * JvmSuppressWildcards makes Java see Map<Integer, Boolean>.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class SetAdminPermission(
    @SerializedName("adminId")
    var adminId: Long,
    @SerializedName("configMap")
    var configMap: Map<Int, @JvmSuppressWildcards Boolean>,
    @SerializedName("roomId")
    var roomId: Long
)
