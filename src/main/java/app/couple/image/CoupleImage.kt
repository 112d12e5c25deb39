/*
 * Picks and loads the images, animations and gradient drawables for couple-related views from an
 * item id. Each helper looks the id up through CoupleModule.instance.getCoupleItem and falls back
 * to a bundled drawable or a CoupleDefaults URL when the id is null or 0, the item is missing, or
 * its URL fails isImageUrl. The card-background helpers get a NetworkImageView and a
 * WenextSvgaView and show exactly one of them, chosen by whether the URL is SVGA. The gradient
 * helpers build a three-colour linear gradient with DrawableBuilder.
 */
package app.couple.image

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.backpack.CoupleDefaults
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.opensource.svgaplayer.WenextSvgaView

fun isImageUrl(url: String) = url.contains("svga") || url.contains("webp") || url.contains("png")

/**
 * 1.接口有值取接口
 * 2.接口无值、不是图片链接或非预览时取placeholder
 */
fun setCoupleCardBackground(itemId: Int?, imageView: NetworkImageView, svgaImageView: WenextSvgaView, isPreView: Boolean) {
    // Both visibilities are set on every branch, so a view reused from an earlier call never keeps
    // the other view showing.
    if (itemId == null || itemId == 0) {
        svgaImageView.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        imageView.setActualImageResource(R.drawable.couple_card_bg_default)
    } else {
        val coupleItemInfo = CoupleModule.instance.getCoupleItem(itemId)
        var showUrl = coupleItemInfo?.cardBackground() ?: CoupleDefaults.defaultCardBackground()
        // When isPreView is false, the default URL is used even if the item has a valid image. So
        // item 5 with "x.webp" and isPreView=false shows CoupleDefaults.defaultCardBackground().
        if (!isImageUrl(showUrl) || !isPreView) {
            showUrl = CoupleDefaults.defaultCardBackground()
        }
        // SVGA is detected by substring here. The other card helpers use the isSvga() extension
        // instead.
        if (showUrl.contains("svga")) {
            svgaImageView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            svgaImageView.setUrl(showUrl)
        } else {
            imageView.visibility = View.VISIBLE
            svgaImageView.visibility = View.GONE
            imageView.setImageUrl(showUrl)
        }
    }
}

fun setCoupleLevelIcon(itemId: Int?, imageView: NetworkImageView) {
    // Null hides the icon, but 0 shows the bundled default icon.
    if (itemId == null) {
        imageView.hideView()
        return
    }
    if (itemId == 0) {
        // Visibility is not set on this path, so the view keeps whatever visibility it already
        // had.
        imageView.setActualImageResource(R.drawable.couple_level_default_ic)
        return
    }
    val coupleItemInfo = CoupleModule.instance.getCoupleItem(itemId)
    // A missing item gives "", which fails isImageUrl and hides the view.
    val showUrl = coupleItemInfo?.levelIcon() ?: ""
    if (!isImageUrl(showUrl)) {
        imageView.hideView()
        return
    }
    imageView.visibility = View.VISIBLE
    imageView.setImageUrl(showUrl)
}

fun setCoupleBannerImage(itemId: Int?, imageView: NetworkImageView) {
    // A null id is looked up as 0 rather than short-circuited. A missing item or an empty URL
    // hides the banner.
    val coupleItemInfo = CoupleModule.instance.getCoupleItem(itemId ?: 0)
    val url = coupleItemInfo?.bannerImage()
    if (url.isNullOrEmpty()) {
        imageView.visibility = View.GONE
        return
    }
    imageView.visibility = View.VISIBLE
    imageView.setImageUrl(url)
}

fun setCoupleFrameDrawable(itemId: Int?, imageView: AppCompatImageView) {
    val coupleItemInfo = CoupleModule.instance.getCoupleItem(itemId ?: 0)
    // If the item or its frameInfo is null, the current drawable is left untouched. Otherwise the
    // frame gets 12dp corners.
    coupleItemInfo?.frameInfo()?.let {
        imageView.setImageDrawable(
            DrawableBuilder().rectangle().cornerRadius(ScreenUtils.dp(12f)).gradient(true).linearGradient()
                .startColor(it.startColor()).centerColor(it.centerColor()).endColor(it.endColor()).build()
        )
    }
}

/**
 * Follows the same hide-on-null-or-empty rule as the banner.
 */
fun setCoupleIconImage(itemId: Int?, imageView: NetworkImageView) {
    val coupleItemInfo = CoupleModule.instance.getCoupleItem(itemId ?: 0)
    val url = coupleItemInfo?.iconImage()
    if (url.isNullOrEmpty()) {
        imageView.visibility = View.GONE
        return
    }
    imageView.visibility = View.VISIBLE
    imageView.setImageUrl(url)
}

fun setCoupleBackground(itemId: Int?, view: View) {
    val coupleItemInfo = CoupleModule.instance.getCoupleItem(itemId ?: 0)
    // A missing backgroundInfo leaves the view's existing background in place. This helper uses
    // rounded() instead of a fixed radius.
    coupleItemInfo?.backgroundInfo()?.let {
        view.background = DrawableBuilder().rectangle().rounded().gradient(true).linearGradient()
            .startColor(it.startColor()).centerColor(it.centerColor()).endColor(it.endColor()).build()
    }
}

/**
 * This works like setCoupleCardBackground without the preview check, so a valid item URL is always
 * shown.
 */
fun setCouplePairCardBackground(itemId: Int?, imageView: NetworkImageView, svgaImageView: WenextSvgaView) {
    if (itemId == null || itemId == 0) {
        imageView.visibility = View.VISIBLE
        svgaImageView.visibility = View.GONE
        imageView.setActualImageResource(R.drawable.couple_pair_af_default)
    } else {
        val coupleItemInfo = CoupleModule.instance.getCoupleItem(itemId)
        var showUrl = coupleItemInfo?.pairCardBackground() ?: CoupleDefaults.defaultPairCardBackground()
        if (!isImageUrl(showUrl)) {
            showUrl = CoupleDefaults.defaultPairCardBackground()
        }
        if (showUrl.isSvga()) {
            svgaImageView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            svgaImageView.setUrl(showUrl)
        } else {
            imageView.visibility = View.VISIBLE
            svgaImageView.visibility = View.GONE
            imageView.setImageUrl(showUrl)
        }
    }
}

/**
 * Visibility is only set on the default branch. The item URL is loaded without an isImageUrl
 * check.
 */
fun setCouplePersonalCardImage(itemId: Int?, imageView: NetworkImageView) {
    if (itemId == null || itemId == 0) {
        imageView.visibility = View.VISIBLE
        imageView.setActualImageResource(R.drawable.couple_personal_af_default)
    } else {
        val coupleItemInfo = CoupleModule.instance.getCoupleItem(itemId)
        val showUrl = coupleItemInfo?.personalCardImage() ?: CoupleDefaults.defaultPersonalCardImage()
        imageView.setImageUrl(showUrl)
    }
}

fun setCoupleFriendCardBackground(itemId: Int?, imageView: NetworkImageView, svgaImageView: WenextSvgaView) {
    if (itemId == null || itemId == 0) {
        imageView.visibility = View.VISIBLE
        svgaImageView.visibility = View.GONE
        // Arabic gets its own default asset. Every other language falls back to the English one.
        val defaultRes =  when (App.get().languageManager.currentLanguage()) {
            Language.AR -> R.drawable.couple_friend_card_bg_default_ar
            else -> R.drawable.couple_friend_card_bg_default_en
        }
        imageView.setActualImageResource(defaultRes)
    } else {
        // The language-specific default URL is resolved first, because it serves both a missing
        // item and a non-image URL.
        val defaultUrl =  when (App.get().languageManager.currentLanguage()) {
            Language.AR -> CoupleDefaults.defaultFriendCardBackgroundAr()
            else -> CoupleDefaults.defaultFriendCardBackgroundEn()
        }
        val coupleItemInfo = CoupleModule.instance.getCoupleItem(itemId)
        var showUrl = coupleItemInfo?.friendCardBackground() ?: defaultUrl
        if (!isImageUrl(showUrl)) {
            showUrl = defaultUrl
        }
        if (showUrl.isSvga()) {
            svgaImageView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            svgaImageView.setUrl(showUrl)
        } else {
            imageView.visibility = View.VISIBLE
            svgaImageView.visibility = View.GONE
            imageView.setImageUrl(showUrl)
        }
    }
}
