package com.lanlatix.alrivio.module.pk.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.parcelize.Parcelize

/**
 * An invite to a single PK (push URI_SINGLE_PK_INVITE_NOTIFY): the PK and the owner who invites.
 * The accept dialog gets it as extra_single_pk_invite_notify. JSON names CHOSEN.
 */
@Parcelize
data class SinglePKInviteNotify(
    @SerializedName("pkId")
    val pkId: String,
    @SerializedName("pkCreator")
    val pkCreator: UserInfo
) : Parcelable
