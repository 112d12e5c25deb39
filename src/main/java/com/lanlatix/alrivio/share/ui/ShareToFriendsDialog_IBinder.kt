/*
 * Fills a ShareToFriendsDialog's share and room fields from its arguments bundle. When the bundle
 * is null, every field keeps its current value. Numeric extras accept either a stored number or a
 * numeric string, and string extras fall back to the existing value when their key is missing.
 */
package com.lanlatix.alrivio.share.ui

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.message.datasource.ShareActivityLanguageContent

class ShareToFriendsDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        with(target as ShareToFriendsDialog) {
            type = with(arguments) {
                 // getInt returns the default when the key is absent or holds another type. So the
                 // string "3" yields 3, while a missing or non-numeric value keeps type.
                 this?.getInt("extra_share_type", this.getString("extra_share_type")?.toIntOrNull() ?: type) ?: type
            }
            shareImageUrl = arguments?.getString("extra_share_image_url") ?: shareImageUrl
            deeplink = arguments?.getString("extra_share_deeplink") ?: deeplink
            shareLink = arguments?.getString("extra_share_link") ?: shareLink
            shareText = arguments?.getString("extra_share_text") ?: shareText
            source = arguments?.getString("extra_share_source") ?: source
            shareSuffixText = arguments?.getString("extra_share_suffix_text") ?: shareSuffixText
            // Same fallback for a Long. If otherRoomId is null and nothing usable is stored, 0L is
            // used, so a non-null bundle always gives a non-null id.
            otherRoomId = arguments?.getLong("extra_share_other_room_id", 
                arguments?.getString("extra_share_other_room_id")?.toLongOrNull() ?: otherRoomId ?: 0L) ?: otherRoomId
            otherRoomName = arguments?.getString("extra_share_other_room_name") ?: otherRoomName
            otherRoomImgUrl = arguments?.getString("extra_share_other_room_img") ?: otherRoomImgUrl
            // Unlike the other fields, a non-null bundle without this key, or with a parcelable of
            // another class, sets the content to null.
            shareActivityContent = if (arguments == null) {
                shareActivityContent
            } else {
                arguments?.getParcelable<Parcelable>("extra_share_activity_info") as? ShareActivityLanguageContent
            }
            roomType = with(arguments) {
                 // Follows the same int-or-numeric-string fallback as type.
                 this?.getInt("extra_share_room_type", this.getString("extra_share_room_type")?.toIntOrNull() ?: roomType) ?: roomType
            }
        }
    }
}
