/*
 * Binds section title rows in the play center list. Each row's text is set straight from the
 * item's title, with no formatting or fallback.
 */
package playcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.PlayCenterTitleBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterTitle

internal class TitleAdapter : ItemViewBinder<RoomPlayCenterTitle, TitleAdapter.TitleHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleHolder {
        val binding = PlayCenterTitleBinding.inflate(inflater, parent, false)
        return TitleHolder(binding)
    }

    override fun onBindViewHolder(holder: TitleHolder, item: RoomPlayCenterTitle) {
        holder.bindTitle(item)
    }

    inner class TitleHolder(binding: PlayCenterTitleBinding) :
        BindingViewHolder<PlayCenterTitleBinding>(binding) {
        fun bindTitle(data: RoomPlayCenterTitle) {
            // The text is replaced on every bind, so recycled rows never keep an old title.
            binding.tvTitle.text = data.title
        }
    }
}
