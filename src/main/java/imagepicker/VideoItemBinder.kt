/*
 * Binds a video tile with its cover image and a minutes:seconds duration label. Tapping the tile
 * passes the video to the listener's onVideoSelected.
 */
package imagepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.VideoSelectItemBinding as VideoItemBinding
import com.lanlatix.frame.util.toUri
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.imageselect.model.VideoInfo
import imageselect.ImageSelectListener
import java.util.Locale

/**
 * 视频
 */
class VideoItemBinder(val listener: ImageSelectListener) : ItemViewBinder<VideoInfo, BindingViewHolder<VideoItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<VideoItemBinding>, item: VideoInfo) {
        val binding = holder.binding
        binding.coverIv.setImageUrl(item.filePath.toUri()?.toString())
        // The duration is treated as milliseconds and integer-divided. For example, 125500 becomes
        // 125 s, which shows as 2:05, and the fraction of a second is dropped.
        val vDuration = item.duration / 1000
        // Minutes are not capped at 60. For example, 3725000 ms shows as 62:05, not as hours.
        val minutes = vDuration / 60
        val seconds = vDuration % 60
        binding.videoDurationTv.text = String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
        binding.root.setOnClickListener {
            listener.onVideoSelected(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<VideoItemBinding> {
        return BindingViewHolder(VideoItemBinding.inflate(inflater, parent, false))
    }
}
