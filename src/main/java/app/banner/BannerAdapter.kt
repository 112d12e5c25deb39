package app.banner

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.youth.banner.adapter.BannerAdapter as YouthBannerAdapter

/**
 * The pages of an operation banner (room list, wallet, party square, banner dialog): each page shows one
 * BannerInfo's image (imgUrl), filling the banner. Clicks reach the banner's setOnBannerListener with the BannerInfo.
 */
class BannerAdapter(banners: List<BannerInfo>) : YouthBannerAdapter<BannerInfo, BannerAdapter.ImageHolder>(banners) {

    class ImageHolder(val imageView: NetworkImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = NetworkImageView(parent.context).apply {
            // The banner's pager takes only pages that fill it.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: BannerInfo, position: Int, size: Int) {
        holder.imageView.setImageUrl(data.icon)
    }
}
