/*
 * Binds MusicItem rows in a multitype list and routes user actions on them to a MusicItemListener.
 * The view holder shows one of four states: playing, downloaded, downloading or not yet
 * downloaded. A tap becomes a play or download callback. When longPressEnabled is set, a long
 * press opens a popup whose delete button reports removal and closes it. Click handlers are
 * attached once per holder and read the holder's last bound item when the event fires.
 */
package app.music.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.music.binding.MusicItemBinding
import app.music.binding.MusicOperatePopupBinding
import app.view.ResourceUtils
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.music.R
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import app.music.MusicItem
import music.MusicItemListener

class MusicListAdapter(
    private val longPressEnabled: Boolean,
    private val listener: MusicItemListener
) : ItemViewBinder<MusicItem, MusicListAdapter.MusicViewHolder>() {

    override fun onBindViewHolder(holder: MusicViewHolder, item: MusicItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MusicViewHolder {
        return MusicViewHolder(MusicItemBinding.inflate(inflater, parent, false))
    }

    inner class MusicViewHolder(binding: MusicItemBinding) : BindingViewHolder<MusicItemBinding>(binding) {
        init {
            // A recycled holder acts on whatever item was bound last; before the first bind, item
            // is null and taps do nothing.
            binding.root.setOnClickListener { view ->
                item?.let {
                    // A tap on the playing track is ignored. Downloaded wins over downloadable,
                    // and an item that is neither gets no callback.
                    if (it.isPlaying()) return@let

                    if (it.isDownloaded()) {
                        listener.onPlayClick(it)
                    } else if (it.canDownload()) {
                        listener.onDownloadClick(it)
                    }
                }
            }
            // Long press is wired only when enabled; returning true consumes the event, so no
            // click fires after it.
            if (longPressEnabled) {
                binding.root.setOnLongClickListener { view ->
                    item?.let { showPopup(view, it) }
                    return@setOnLongClickListener true
                }
            }
        }

        var item: MusicItem? = null

        fun bind(musicItem: MusicItem) {
            item = musicItem
            binding.let {
                it.musicName.text = musicItem.getName()
                it.musicInfo.text = ResourceUtils.getString(R.string.music_artist, musicItem.getArtist())
                // Every branch sets the visibility of addIv and downloadProgressLayout explicitly,
                // because a recycled row keeps whatever the previous item left.
                if (musicItem.isPlaying()) {
                    it.addIv.visibility = View.GONE
                    it.downloadProgressLayout.visibility = View.GONE
                    it.playingIv.visibility = View.VISIBLE
                } else {
                    it.playingIv.visibility = View.GONE
                    if (musicItem.isDownloaded()) {
                        it.addIv.visibility = View.VISIBLE
                        it.downloadProgressLayout.visibility = View.GONE
                        it.addIv.setImageResource(R.drawable.music_play_black_24_ic)
                    } else if (musicItem.isDownloading()) {
                        it.addIv.visibility = View.GONE
                        it.downloadProgressLayout.visibility = View.VISIBLE
                        // Progress is scaled by 100 and truncated, so 0.375 becomes 37.5 and then
                        // 37.
                        it.downloadProgress.progress = (musicItem.getDownloadProgress() * 100).toInt()
                    } else {
                        // Neither downloaded nor downloading falls through to the un-downloaded
                        // icon.
                        it.addIv.visibility = View.VISIBLE
                        it.downloadProgressLayout.visibility = View.GONE
                        it.addIv.setImageResource(R.drawable.music_un_download_black_24_ic)
                    }
                }
            }
        }
    }

    /**
     * The popup is anchored below the pressed view with a 12dp edge margin and no arrow, and it
     * closes on an outside touch; the value returned by show is kept so the delete handler can
     * dismiss it.
     */
    fun showPopup(v: View, item: MusicItem) {
        val popupBinding = MusicOperatePopupBinding.inflate(LayoutInflater.from(v.context))
        val popupBuilder = QMUIPopups.popup(v.context, ViewGroup.LayoutParams.WRAP_CONTENT)
            .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
            .view(popupBinding.root)
            .edgeProtection(ScreenUtils.dp2px(12f))
            .offsetX(ScreenUtils.dp2px(0f))
            .radius(ScreenUtils.dp2px(8f))
            .arrow(false)
            .shadow(true)
            .shadowElevation(ScreenUtils.dp2px(16f), 0.5f)
            .dismissIfOutsideTouch(true)
            .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
            .show(v)

        popupBinding.deleteButton.setOnClickListener {
            removeItem(item, popupBuilder, it)
        }

    }

    private fun removeItem(
        item: MusicItem,
        popupBuilder: QMUIPopup,
        it: View
    ) {
        // Removal is reported to the listener before the popup is dismissed.
        listener.onRemoveClick(item)
        popupBuilder.dismiss()
    }
}
