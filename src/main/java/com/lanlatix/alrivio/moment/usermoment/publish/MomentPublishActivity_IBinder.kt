/*
 * Router binder that copies the launching intent's topic text and photo-list extras into
 * MomentPublishActivity's fields, and keeps the existing text when that extra is absent.
 */
package com.lanlatix.alrivio.moment.usermoment.publish

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.moment.data.MomentEditPhotoItemData

class MomentPublishActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val activity = target as MomentPublishActivity
        activity.topicContent = activity.intent?.getStringExtra("extra_topic_content") ?: activity.topicContent
        activity.initialPhotoList = activity.intent.getParcelableArrayListExtra<MomentEditPhotoItemData>("extra_photo_list")
    }
}
