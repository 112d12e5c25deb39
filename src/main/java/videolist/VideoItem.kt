package videolist

import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData

/** A row of the video list: the video and whether it is the one chosen. */
class VideoItem(val data: YoutubeVideoData, private var selected: Boolean) {

    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
