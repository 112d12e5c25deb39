/*
 * View holder whose only view is the preview image, kept as preview for binding.
 */
package app.preview

import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.commonui.imageview.FusionPreviewImageView

class PreviewHolder(preImageView: FusionPreviewImageView) : RecyclerView.ViewHolder(preImageView) {
    val preview: FusionPreviewImageView = preImageView
}
