package listener

import app.log.Logger
import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.request.ImageRequest

/** Logs each image request that fails, with its URL and the cause. */
class ImageRequestListener : BaseRequestListener() {
    override fun onRequestFailure(request: ImageRequest, requestId: String, throwable: Throwable, isPrefetch: Boolean) {
        Logger.w("tag_image_request", "failure, url:${request.sourceUri}, prefetch:$isPrefetch, e:$throwable")
    }
}
