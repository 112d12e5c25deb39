/*
 * Binds a MusicItem into a download-list row showing the song name and uploader, with the add icon
 * always hidden. The status area takes one of three states: a downloaded label, a progress bar
 * while downloading, or an un-downloaded icon. Taps go to listener.onDownloadClick only for items
 * that are not local and are downloadable.
 */
package com.lanlatix.alrivio.music.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.music.R
import app.music.binding.PopularMusicItemBinding
import app.music.MusicItem
import music.MusicItemListener
import app.view.ResourceUtils

class MusicDownloadAdapter(
    val listener: MusicItemListener
) : ItemViewBinder<MusicItem, BindingViewHolder<PopularMusicItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<PopularMusicItemBinding>, item: MusicItem) {
        // The click listener is set again on every bind, so a recycled row always acts on the item
        // it currently shows.
        holder.binding.root.setOnClickListener {
            // Local items ignore taps, even when they are also marked downloadable.
            if (item.isLocal) {
                return@setOnClickListener
            }
            if (item.isDownloadable) {
                listener.onDownloadClick(item)
            }
        }
        holder.binding.musicName.text = item.name
        holder.binding.musicInfo.text = ResourceUtils.getString(R.string.music_artist, item.uploaderName)
        holder.binding.addIcon.isVisible = false
        if (item.isDownloaded) {
            holder.binding.statusLayout.hide()
            holder.binding.hasDownloadText.show()
        } else if (item.isDownloading) {
            holder.binding.statusLayout.show()
            holder.binding.hasDownloadText.hide()
            holder.binding.downloadIcon.isVisible = false
            holder.binding.downloadProgressLayout.isVisible = true
            // downloadProgress is read as a fraction and scaled with truncation. For example,
            // 0.375 becomes 37.5 and then 37.
            holder.binding.downloadProgress.progress = (item.downloadProgress * 100).toInt()
        } else {
            holder.binding.statusLayout.show()
            holder.binding.hasDownloadText.hide()
            holder.binding.downloadIcon.isVisible = true
            holder.binding.downloadProgressLayout.isVisible = false
            holder.binding.downloadIcon.setImageResource(R.drawable.music_un_download_black_24_ic)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PopularMusicItemBinding> {
        return BindingViewHolder(
            PopularMusicItemBinding.inflate(inflater, parent, false)
        )
    }
}
