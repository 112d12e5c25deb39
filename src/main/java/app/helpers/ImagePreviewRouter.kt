/*
 * Opens the image or video preview screens through the router, passing the list, the start index
 * and the owner uid as extras. The two trailing functions are aliases for image preview.
 */
package app.helpers

import android.app.Activity
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.module.image.data.VideoItem

object ImagePreviewRouter {
/**
 * 进入图片预览
 */
fun openImagePreview(
    activity: Activity,
    imageUriList: ArrayList<String>,
    currentIndex: Int = 0,
    ownerUid: Long = 0L
) {
    Router.build(activity, "/image/preview")
        .withStringArrayList("key_image_uri_list", imageUriList)
        .withInt("key_current_index", currentIndex)
        .withLong("key_owner_uid", ownerUid)
        .start()
}

/**
 * 视频预览
 */
fun openVideoPreview(
    activity: Activity,
    videoList: ArrayList<VideoItem>,
    currentIndex: Int = 0,
    ownerUid: Long = 0L
) {
    Router.build(activity, "/video/preview")
        .withParcelableArrayList("key_video_list", videoList)
        .withInt("key_current_index", currentIndex)
        .withLong("key_owner_uid", ownerUid)
        .start()
}

/**
 * Neither alias passes an owner uid, so the preview always gets the default value 0.
 */
fun openImagePreviewList(activity: Activity, imageUriList: ArrayList<String>, currentIndex: Int = 0) =
    openImagePreview(activity, imageUriList, currentIndex)

fun previewImages(activity: Activity, imageUriList: ArrayList<String>, currentIndex: Int = 0) =
    openImagePreview(activity, imageUriList, currentIndex)
}
