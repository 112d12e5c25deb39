package app.preview

import android.view.ViewGroup
import android.widget.ImageView
import app.banner.BannerAdapter
import com.lanlatix.frame.commonui.fresco.NetworkImageView

/**
 * The pages of an image banner (the profile page's covers): each page shows one image url, cropped to fill the
 * banner. Clicks reach the banner's setOnBannerListener with the url.
 */
class ImageBannerAdapter(urls: List<String>) : BaseHolderAdapter<String, BannerAdapter.ImageHolder>(urls) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerAdapter.ImageHolder {
        val imageView = NetworkImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return BannerAdapter.ImageHolder(imageView)
    }

    override fun bindItem(holder: BannerAdapter.ImageHolder, data: String, position: Int, viewType: Int) {
        holder.imageView.setImageUrl(data)
    }
}
