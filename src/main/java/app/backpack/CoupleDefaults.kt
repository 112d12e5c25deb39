package app.backpack

import androidx.annotation.DrawableRes
import com.facebook.common.util.UriUtil
import com.lanlatix.alrivio.R

/** Rules shared by the couple lists, and the default card art of a couple item without its own picture. */
object CoupleDefaults {
    /** One relation with one partner: the same relation id and partner, whatever else changed. */
    fun isSameCoupleUser(old: CoupleInfo, new: CoupleInfo): Boolean =
        old.intimacyId == new.intimacyId && old.cpUid == new.cpUid

    /** The default pictures: the app's own card art (that of item 0), as res:// URIs the image views load. */
    fun defaultCardBackground(): String = resUri(R.drawable.couple_card_bg_default)

    fun defaultPairCardBackground(): String = resUri(R.drawable.couple_pair_af_default)

    fun defaultPersonalCardImage(): String = resUri(R.drawable.couple_personal_af_default)

    fun defaultFriendCardBackgroundAr(): String = resUri(R.drawable.couple_friend_card_bg_default_ar)

    fun defaultFriendCardBackgroundEn(): String = resUri(R.drawable.couple_friend_card_bg_default_en)

    private fun resUri(@DrawableRes id: Int): String = UriUtil.getUriForResourceId(id).toString()
}
