/*
 * Starts Fresco, registers a resize template for one host and gives an avatar view a 120 by 80
 * layout before loading a URL on that host. It then reads the requested URI out of the
 * controller's text form.
 */
package com.lanlatix.frame.commonui.fresco

import android.view.ViewGroup
import app.frame.base.image.url.ImageUrlResizer
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A view with a known size asks the CDN for the image at that size, with the host's resize query. */
@RunWith(RobolectricTestRunner::class)
class NetworkImageViewTest {

    @Test
    fun `image url is resized to the view size`() {
        val context = RuntimeEnvironment.getApplication()
        Fresco.initialize(context)
        // The placeholders are escaped so that Kotlin keeps them literal; the view fills them in
        // with its layout size.
        ImageUrlResizer.resizeTemplates["img.example"] = "x-oss-process=image/resize,w_\${width},h_\${height},m_mfit"
        val view = AvatarView(context)
        view.layoutParams = ViewGroup.LayoutParams(120, 80)

        view.setImageUrl("https://img.example/a.png")

        // The URI is cut from the controller's toString, between "uri=" and the next comma or
        // closing brace, so this check depends on that text format.
        val controller = view.controller as PipelineDraweeController
        assertEquals(
            "https://img.example/a.png?x-oss-process=image/resize,w_120,h_80,m_mfit",
            controller.toString().substringAfter("uri=").substringBefore(", ").substringBefore("}"),
        )
    }
}
