/*
 * Adapter that shows a list of image path strings, one full-size preview image per item.
 */
package app.preview

import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.imageview.FusionPreviewImageView

class PreviewImageAdapter(dataList: List<String>) : BaseHolderAdapter<String, PreviewHolder>(dataList) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
        // Each holder gets a new view built in code, sized to match its parent in both directions.
        val img = FusionPreviewImageView(parent.context)
        img.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PreviewHolder(img)
    }

    override fun bindItem(holder: PreviewHolder, data: String, position: Int, viewType: Int) {
        holder.preview.setImagePath(data)
    }
}
