/*
 * Fills VideoPreviewActivity's routed fields from its launch intent; the index and owner id keep
 * their prior values when the intent is null.
 */
package com.lanlatix.alrivio.image.preview

import com.lanlatix.frame.router.RouterBinder

class VideoPreviewActivity_IBinder : RouterBinder {
    override fun inject(target: Any) {
        val activity = target as VideoPreviewActivity
        // No list extra leaves videoList null, read later as empty.
        activity.videoList = activity.intent.getParcelableArrayListExtra("key_video_list")
        // Prefers an int extra, then a numeric string such as "3", then the existing index.
        activity.currentIndex = if(activity.intent==null){activity.currentIndex}else{activity.intent.getIntExtra("key_current_index",activity.getIntent().getStringExtra("key_current_index")?.toIntOrNull()?:activity.currentIndex)}
        // Same order for the owner id: long extra, parsed string, prior value.
        activity.ownerUid = if(activity.intent==null){activity.ownerUid}else{activity.intent.getLongExtra("key_owner_uid",activity.getIntent().getStringExtra("key_owner_uid")?.toLongOrNull()?:activity.ownerUid)}
    }
}
