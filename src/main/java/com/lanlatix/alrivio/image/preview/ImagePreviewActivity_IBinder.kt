/*
 * Copies the launch intent's extras into ImagePreviewActivity's routed fields, and each field
 * keeps its current value whenever the intent is null.
 */
package com.lanlatix.alrivio.image.preview

import com.lanlatix.frame.router.RouterBinder

class ImagePreviewActivity_IBinder : RouterBinder {
    override fun inject(target: Any) {
        val activity = target as ImagePreviewActivity
        // A missing list extra yields null, which the activity treats as an empty list.
        activity.imageUriList = if(activity.intent==null){activity.imageUriList}else{activity.intent.getStringArrayListExtra("key_image_uri_list")}
        // An int extra wins; otherwise a string extra is parsed, e.g. "2" gives 2, and unparsable
        // text keeps the old value.
        activity.currentIndex = if(activity.intent==null){activity.currentIndex}else{activity.intent.getIntExtra("key_current_index",activity.getIntent().getStringExtra("key_current_index")?.toIntOrNull()?:activity.currentIndex)}
        activity.ownerUid = if(activity.intent==null){activity.ownerUid}else{activity.intent.getLongExtra("key_owner_uid",activity.getIntent().getStringExtra("key_owner_uid")?.toLongOrNull()?:activity.ownerUid)}
    }
}
