/*
 * Shows a three-column grid of quick-text items and an embedded emotion panel for a game or chat
 * room. The grid's items come from the player list of an activity-scoped view model. Arguments
 * built by newInstance carry the room type, which onCreate reads, and click data, which initViews
 * reads to place the bottom arrow. initViews also uses cocosRoomType to choose the emotion scene,
 * so it depends on onCreate having set it. Tapping a quick text asks the view model for an action
 * result: success runs the hide callback and failure shows a toast.
 */
package com.lanlatix.alrivio.zalvovo.chat

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.MessageOpListener
import app.chat.message.ChatMessage
import app.zalvovo.QuickText
import app.toast2.Toaster
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.chat.adapter.QuickTextViewBinder
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.data.ClickEmotionOpData
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.GameEngine
import com.lanlatix.alrivio.zalvovo.viewmodel.CocosPlayerViewModel
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.databinding.FragmentZalvovoEmotionQuickTextBinding
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.ListItemFactory
import unitconvert.scaleInt

class ZalvoVoQuickChatFragment : BaseFragment(R.layout.fragment_zalvovo_emotion_quick_text),
    MessageOpListener {
    companion object {
        const val EXTRA_COCOS_EMOTION_CLICK_OP_DATA = "extra_cocos_emotion_click_op_data"

        const val EXTRA_COCOS_ROOM_TYPE = "extra_cocos_room_type"

        /**
         * Stores the room type as Serializable and the click data as Parcelable, under the same
         * keys that onCreate and initViews read back.
         */
        fun newInstance(cocosRoomType: CocosRoomType, data: ClickEmotionOpData): ZalvoVoQuickChatFragment {
            val fragment = ZalvoVoQuickChatFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_COCOS_ROOM_TYPE, cocosRoomType)
            bundle.putParcelable(EXTRA_COCOS_EMOTION_CLICK_OP_DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by viewBinding(FragmentZalvovoEmotionQuickTextBinding::bind)

    private val quickTextAdapter by createLazy {
        MultiTypeListAdapter(ListItemFactory())
    }

    /**
     * The activity's ZalvoVoChatMessageViewModel is stored through this CocosPlayerViewModel type.
     * It stays null until onCreate, and every use goes through ?. so nothing runs while it is
     * null.
     */
    private var chatViewModel: CocosPlayerViewModel? = null

    /**
     * Stays GAME_ROOM unless onCreate finds a room type in the arguments. It decides which emotion
     * scene the embedded panel gets.
     */
    private var cocosRoomType: CocosRoomType = CocosRoomType.GAME_ROOM

    /**
     * Set by the host through setHidePanelCallback and run only after a successful quick-text
     * action. While it is null, success does nothing.
     */
    private var hidePanelCallback: (() -> Unit)? = null

    override fun initViews() {
        super.initViews()
        // API 33 and later use the typed getParcelable overload; older versions fall back to the
        // deprecated untyped call.
        val opData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_COCOS_EMOTION_CLICK_OP_DATA, ClickEmotionOpData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(EXTRA_COCOS_EMOTION_CLICK_OP_DATA)
        }
        opData?.let {
            // Only non-native engines move the arrow; for NATIVE the arrow keeps the margin set in
            // the layout.
            if (it.engine != GameEngine.NATIVE) {
                // 底部箭头定位
                val leftMargin = (it.position.x - it.size.width / 2).toInt()
                binding.ivBottomArrow.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.leftMargin = leftMargin
                }
            }
        }
        quickTextAdapter.register(QuickText::class.java, QuickTextViewBinder(this))
        binding.quickTextList.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        // Span count 3 matches the GridLayoutManager, with 6 scaled units of spacing in each
        // direction.
        binding.quickTextList.addItemDecoration(GridSpacingItemDecoration(3, 6.scaleInt(), 6.scaleInt(), false))
        binding.quickTextList.adapter = quickTextAdapter
        // 嵌入表情面板
        if (childFragmentManager.findFragmentByTag("EmotionPanel") == null) {
            // The router result is cast to a nullable type, so when no fragment is built the
            // emotion container stays empty.
            val fragment = Router.buildFragment("/emotion") as BaseDialogFragment?
            if (fragment != null) {
                val bundle = Bundle()
                bundle.putBoolean("extra_is_embed", true)
                // CHAT_ROOM maps to ROOM_CHAT; every other room type maps to COCOS_GAME.
                bundle.putSerializable("extra_scene", if (cocosRoomType == CocosRoomType.CHAT_ROOM) SendEmotionScene.ROOM_CHAT else SendEmotionScene.COCOS_GAME)
                bundle.putInt("extra_expect_page_height", 110.scaleInt())
                fragment.arguments = bundle
                childFragmentManager.beginTransaction().replace(R.id.fcv_emotion, fragment).commit()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed. Each
        // emission replaces the whole adapter list.
        chatViewModel?.playerListLiveData?.observe(viewLifecycleOwner) {
            quickTextAdapter.submitList(it)
        }
    }

    override fun onAvatarClick(uid: Long) {
        super.onAvatarClick(uid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cocosRoomType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A missing or absent argument falls back to GAME_ROOM, on both API paths.
            arguments?.getSerializable(EXTRA_COCOS_ROOM_TYPE, CocosRoomType::class.java) ?: CocosRoomType.GAME_ROOM
        } else {
            @Suppress("DEPRECATION")
            (arguments?.getSerializable(EXTRA_COCOS_ROOM_TYPE) as? CocosRoomType) ?: CocosRoomType.GAME_ROOM
        }
        // Scoped to the activity, so the same instance is returned to any caller that asks with
        // this activity.
        chatViewModel = ViewModelProvider(requireActivity()).get(ZalvoVoChatMessageViewModel::class.java)
    }

    override fun onQuickTextClick(quickText: QuickText) {
        // Each tap observes a fresh result LiveData for the view's lifetime. Results that are
        // neither Success nor Failure are ignored.
        chatViewModel?.getPlayerActionResult(quickText)?.observe(viewLifecycleOwner) { result ->
            if (result is Success) {
                hidePanelCallback?.invoke()
            } else if (result is Failure) {
                Toaster.toastIfFailed(result)
            }
        }
    }

    fun setHidePanelCallback(callback: () -> Unit) {
        hidePanelCallback = callback
    }

    override fun showMessageOpPopup(anchor: View, message: ChatMessage, filterText: String) {
        super.showMessageOpPopup(anchor, message, filterText)
    }
}
