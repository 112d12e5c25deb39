/*
 * Binds a MusicItem into a selectable profile row, where the listener holds the current selection
 * as selectedMusicItem. Tapping the row toggles the selection through onMusicSelected. If the
 * adapter is removable, a long press opens an anchored popup whose delete button reports
 * onRemoveClick and closes the popup. The uploader line shows the signed-in user's name for the
 * user's own uploads and the item's uploaderName otherwise.
 */
package com.lanlatix.alrivio.music.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.music.R
import app.music.binding.MusicOperatePopupBinding
import app.music.binding.ProfileMusicItemBinding
import app.music.MusicItem
import music.MusicItemListener
import popup.PopupBuilder2
import app.view.ResourceUtils

class ProfileMusicAdapter(
    val removable: Boolean,
    val listener: MusicItemListener
) : ItemViewBinder<MusicItem, BindingViewHolder<ProfileMusicItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileMusicItemBinding>, item: MusicItem) {
        holder.binding.musicName.text = item.name
        holder.binding.musicInfo.text = getUploadedByText(item)

        // The selection is compared with == and read only when the row is bound. The click lambda
        // captures this value, so rows must be rebound after the selection changes or a tap acts
        // on the old state.
        val selected = item == listener.selectedMusicItem
        holder.binding.checkbox.isSelected = selected
        // Tapping the selected item again clears the selection
        holder.binding.root.setOnClickListener {
            if (!selected) {
                listener.onMusicSelected(item)
            } else {
                listener.onMusicSelected(null)
            }
        }

        // removable is fixed for the adapter's lifetime, so rows never need their long-click
        // listener cleared.
        if (removable) {
            holder.binding.root.setOnLongClickListener {
                showRemoveMenu(it, item)
                true
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ProfileMusicItemBinding> {
        return BindingViewHolder(ProfileMusicItemBinding.inflate(inflater, parent, false))
    }

    fun getUploadedByText(item: MusicItem): String {
        return if (item.isUploadedByMe) {
            val self = ProfileModule.instance.getSelfUserInfo()
            // If there is no self user info, the name falls back to an empty string inside the
            // formatted text.
            ResourceUtils.getString(R.string.music_uploaded_by, self?.name.orEmpty())
        } else {
            ResourceUtils.getString(R.string.music_uploaded_by, item.uploaderName)
        }
    }

    private fun showRemoveMenu(view: View, item: MusicItem) {
        // The popup content is inflated with no parent because PopupBuilder2 hosts it.
        val binding = MusicOperatePopupBinding.inflate(LayoutInflater.from(view.context))
        // The popup is anchored to the long-pressed row view, with a dimmed background and an
        // arrow.
        val popup: PopupBuilder2 = PopupBuilder2.create(view.context, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAlignment(1)
            .setContentView(binding.root)
            .setCornerRadius(ScreenUtils.dp2px(12.0f))
            .setElevation(ScreenUtils.dp2px(0f))
            .setOffsetY(ScreenUtils.dp2px(8f))
            .setOutsideTouchable(false)
            .setDimEnabled(true)
            .setArrowSize(ScreenUtils.dp2px(16f), ScreenUtils.dp2px(8f))
            .setShowArrow(true)
            .setPosition(3)
            .show(view)
        binding.deleteButton.setOnClickListener {
            // The removal is reported before the popup is dismissed. The item is the one captured
            // when the long press happened.
            listener.onRemoveClick(item)
            popup.dismiss()
        }
    }

}
