/*
 * Binds search results that hold either a user or a room into a MultiType list row. The user
 * branch shows a circular avatar, name and id view, opens the profile on tap, and shows an add
 * button, a remove button or neither, based on the button type fixed when the adapter is built.
 * The room branch shows a rounded-corner cover, name and short room id, opens the room on tap, and
 * hides both buttons. Button taps go back to the caller through SearchResultListener.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.search.adapter.SearchItemRightBtnType
import com.facebook.drawee.generic.RoundingParams
import search.ItemSearchResultBinding
import searchitem.SearchItemData as SearchResultItemData

class SearchResultAdapter(private val rightBtnType: SearchItemRightBtnType, private var listener: SearchResultListener) :
    ItemViewBinder<SearchResultItemData, SearchResultAdapter.SearchResultViewHolder>() {
    interface SearchResultListener {
        fun onAddClick(data: SearchResultItemData)
        fun onRemoveClick(data: SearchResultItemData)
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, item: SearchResultItemData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SearchResultViewHolder {
        val binding = ItemSearchResultBinding.inflate(layoutInflater, parent, false)
        return SearchResultViewHolder(binding)
    }

    inner class SearchResultViewHolder(binding: ItemSearchResultBinding) :
        BindingViewHolder<ItemSearchResultBinding>(binding) {
        fun bind(itemData: SearchResultItemData) {
            val userInfo = itemData.data.userInfo
            val roomInfo = itemData.data.roomInfo
            // When both userInfo and roomInfo are present, the user branch wins and the room is
            // ignored.
            if (userInfo != null) {
                binding.root.setOnClickListener { view ->
                    view.findActivity()?.also {
                        Router.build(it, "/userProfile")
                            .withLong("extra_uid", userInfo.uid).navigate()
                    }
                }
                binding.ivIcon.setIsAsCircle(true)
                binding.ivIcon.setImageUrl(userInfo.url)
                binding.name.text = userInfo.name
                binding.roomId.gone()
                binding.userIdView.visible()
                binding.userIdView.setUserInfo(userInfo)
                binding.userIdView.setNormalTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_AAAAAA))
                // rightBtnType is fixed per adapter instance, so every user row in one list shows
                // the same button choice.
                when (rightBtnType) {
                    SearchItemRightBtnType.Add -> {
                        binding.btnAdd.visible()
                        // Only the Add case sets button text; the remove button keeps the text
                        // from its layout.
                        binding.btnAdd.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_add)
                        binding.btnRemove.gone()
                        binding.btnAdd.setOnClickListener {
                            listener.onAddClick(itemData)
                        }
                    }
                    SearchItemRightBtnType.Remove -> {
                        binding.btnAdd.gone()
                        binding.btnRemove.visible()
                        binding.btnRemove.setOnClickListener {
                            listener.onRemoveClick(itemData)
                        }
                    }
                    else -> {
                        binding.btnAdd.gone()
                        binding.btnRemove.gone()
                    }
                }
            } else if (roomInfo != null) {
                binding.root.setOnClickListener { view ->
                    view.findActivity()?.also {
                        // Opens the room with an EnterRoomInfo that carries the room id and tags
                        // the join as coming from the search list.
                        Router.build(it, "/room")
                            .withParcelable("extra_enter_room_info", EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.SEARCH_LIST.from)).navigate()
                    }
                }
                // The circle flag is turned off first so that the rounded-corner params set below
                // shape the room cover instead.
                binding.ivIcon.setIsAsCircle(false)
                val roundingParams = RoundingParams()
                roundingParams.setCornersRadius(cornerRadius.toFloat())
                binding.ivIcon.hierarchy.roundingParams = roundingParams
                binding.ivIcon.setImageUrl(roomInfo.picUrl)
                binding.name.text = roomInfo.name
                binding.roomId.visible()
                binding.roomId.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_AAAAAA))
                // The room id is turned into a string and formatted into the shared short-id
                // string resource.
                binding.roomId.text =
                    ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, roomInfo.roomId.toString())
                binding.userIdView.gone()
                // Both buttons are hidden because room rows offer no add or remove action.
                binding.btnAdd.gone()
                binding.btnRemove.gone()
            }
        }
    }

    companion object {
        /**
         * Computed once when the class loads: 4 dp converted to pixels for the current screen
         * density.
         */
        private val cornerRadius = ScreenUtils.dpToPx(4f)
    }
}
