/*
 * Binds song rows for a multitype list. Each row shows the song's name, an artist line, a playing
 * mark, and an add button whose icon shows whether the song is already added. The holder keeps the
 * item it was last bound to, and its click listener, which is set only once, reads that item so a
 * recycled row acts on its current song.
 */
package music.playlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.music.MusicItem
import app.music.binding.MusicItemBinding
import app.view.ResourceUtils
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.music.R
import music.MusicItemListener

/**
 * Rows of the device's songs: the add button puts a song into my music, and on a song already
 * there (isAdded) it takes it out again.
 */
class MusicAddAdapter(
    private val listener: MusicItemListener
) : ItemViewBinder<MusicItem, MusicAddAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(MusicItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MusicItem) {
        holder.bind(item)
    }

    inner class ViewHolder(binding: MusicItemBinding) : BindingViewHolder<MusicItemBinding>(binding) {
        /**
         * This stays null until the first bind, so a click before then does nothing.
         */
        private var item: MusicItem? = null

        init {
            binding.addIv.setOnClickListener {
                // isAdded is read at click time, so the call follows the item's current state:
                // onRemoveClick for a song already added, onAddClick otherwise.
                item?.let { if (it.isAdded) listener.onRemoveClick(it) else listener.onAddClick(it) }
            }
        }

        fun bind(musicItem: MusicItem) {
            item = musicItem
            binding.musicName.text = musicItem.displayName
            binding.musicInfo.text = ResourceUtils.getString(R.string.music_artist, musicItem.artist)
            // The download progress is always hidden and the add button always shown, so a
            // recycled row never keeps them from another use of this layout.
            binding.downloadProgressLayout.visibility = View.GONE
            binding.playingIv.visibility = if (musicItem.isPlaying) View.VISIBLE else View.GONE
            binding.addIv.visibility = View.VISIBLE
            binding.addIv.setImageResource(
                if (musicItem.isAdded) R.drawable.music_added_gray_24_ic else R.drawable.music_add_green_24_ic
            )
        }
    }
}
