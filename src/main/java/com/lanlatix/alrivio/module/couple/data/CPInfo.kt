package com.lanlatix.alrivio.module.couple.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The couple a wedding or CP-party invitation card is for ("invitation_card_user_info" of the card
 * routes): the two users and the wedding time the chat row carried (the CP party's wish-list id
 * for the party card). The card shows as expired unless both users and the time match.
 */
@Parcelize
data class CPInfo(
    val cpId1: Long,
    val cpId2: Long,
    val weddingTime: Long,
) : Parcelable
