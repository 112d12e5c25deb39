/*
 * Maps the image and video preview paths to their classes; "/video/preview" sits in this table
 * even though its prefix differs.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.image.preview.ImagePreviewActivity
import com.lanlatix.alrivio.image.preview.VideoPreviewActivity

internal class RouterInit_module_image : IRouterInit {
    override val routes = hashMapOf(
        "/image/preview" to ImagePreviewActivity::class.java,
        "/video/preview" to VideoPreviewActivity::class.java,
        )
}
