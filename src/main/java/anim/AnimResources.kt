package anim

import com.lanlatix.frame.oss.getOssService

/**
 * The billionaire board's animated avatar frames of the first three places (vap videos on the OSS,
 * paths CHOSEN): the resource key each podium slot downloads and plays.
 */
object AnimResources {
    fun frame1Path(): String = framePath(1)

    fun frame2Path(): String = framePath(2)

    fun frame3Path(): String = framePath(3)

    private fun framePath(place: Int): String =
        getOssService().getUrl("/big_img/rank/billionaire_avatar_frame_$place.mp4")
}
