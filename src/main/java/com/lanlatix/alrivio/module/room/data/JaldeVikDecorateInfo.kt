/*
 * Carries an optional foreground and background resource URL, read by Gson from JSON keys of the
 * same names and passed between Android components as a Parcelable; either may be null.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class JaldeVikDecorateInfo(
    @SerializedName("fgResUrl") @GsonNullable val fgResUrl: String? = null,
    @SerializedName("bgResUrl") @GsonNullable val bgResUrl: String? = null
) : Parcelable
