/*
 * Collects share fields through chained setters that each return the builder. build then asks the
 * Router for the fragment registered at /share/bottom_share, copies the fields into its arguments
 * Bundle and returns it as a ShareDialog with the callback attached. build returns null when the
 * router yields null or the fragment does not implement ShareDialog.
 */
package app.share2

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback

class ShareBuilder {
    private var imageUrl: String? = null
    private var suffixText: String? = null
    private var text: String? = null
    private var deeplink: String? = null
    private var link: String? = null
    private var source: String? = null
    private var shareCallback: ShareCallback? = null

    fun build(): ShareDialog? {
        // A null result passes through, but a non-null result that is not a DialogFragment throws
        // ClassCastException here.
        val fragment = Router.getFragment("/share/bottom_share") as DialogFragment?
        fragment?.arguments = Bundle().apply {
            putString("extra_share_text", text)
            putString("extra_share_deeplink", deeplink)
            putString("extra_share_source", source)
            putString("extra_share_image_url", imageUrl)
            putString("extra_share_suffix_text", suffixText)
            putString("extra_share_link", link)
        }
        // Safe cast: a DialogFragment that is not a ShareDialog makes build return null, though
        // its arguments were already set.
        val dialog = fragment as? ShareDialog
        // Receives null when setShareCallback was never called.
        dialog?.setShareCallBack(shareCallback)
        return dialog
    }

    fun setText(text: String?): ShareBuilder {
        this.text = text
        return this
    }

    fun setSource(source: String?): ShareBuilder {
        this.source = source
        return this
    }

    fun setDeeplink(deeplink: String?): ShareBuilder {
        this.deeplink = deeplink
        return this
    }

    fun setImageUrl(imageUrl: String?): ShareBuilder {
        this.imageUrl = imageUrl
        return this
    }

    fun setSuffixText(suffixText: String?): ShareBuilder {
        this.suffixText = suffixText
        return this
    }

    fun setShareCallback(shareCallback: ShareCallback): ShareBuilder {
        this.shareCallback = shareCallback
        return this
    }
}
