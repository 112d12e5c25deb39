package listener

import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage

/** The decoded image for a URL; the receiver owns (and closes) the reference it gets. Both are optional (a preload needs neither). */
interface ImageCallback {
    fun onSuccess(image: CloseableReference<CloseableImage>) {
        CloseableReference.closeSafely(image)
    }

    fun onFailure() {}
}
