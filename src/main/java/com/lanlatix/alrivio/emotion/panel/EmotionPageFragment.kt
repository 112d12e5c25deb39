/*
 * Shows one page of emotions as a grid and sends the one the user taps. newInstance packs the
 * emotion list, scene, lock flag, minimum CP level and orientation into arguments, and onCreate
 * reads them back before the view is built. updateCopyList rebuilds the adapter items from the
 * emotion list plus the view model's current selection and unlock-progress tabs; it runs once at
 * view setup and again from the view model observers. onEmotionClick records the selection,
 * applies the lock checks, then sends either through the room path, which handles the result, or
 * the direct path, depending on the scene.
 */
package com.lanlatix.alrivio.emotion.panel

import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.emotion.R
import app.emotion.binding.EmotionListBinding as FragmentEmotionPageBinding
import com.lanlatix.alrivio.emotion.view.EmotionItemViewBinder
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.room.RoomModule
import diff.DiffCallback
import diff.ListItemFactory
import app.emotion2.EmotionItemData as EmotionItem
import app.view.ResourceUtils
import stat.CommonEvent
import app.toast2.toastIfFailed
import app.toast2.toastText
import com.lanlatix.frame.util.dp

class EmotionPageFragment : BaseFragment(R.layout.fragment_emotion_page), EmotionItemViewBinder.OnEmotionClickListener {

    private val listAdapter by LazyFactory.create { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }
    /**
     * Null when the arguments carried no list; updateCopyList then returns without submitting
     * anything.
     */
    private var emotionsList: ArrayList<EmotionInfo>? = null

    private val binding by ViewBindingDelegates.viewBinding(this, FragmentEmotionPageBinding::bind)

    private val emotionViewModel by LazyFactory.create {
        EmotionModule.getEmotionViewModel(requireActivity())
    }

    /**
     * Replaced in onCreate, which falls back to ROOM_CHAT rather than this MIC default when the
     * argument is absent.
     */
    private var scene: SendEmotionScene = SendEmotionScene.MIC

    private var disable: Boolean = false

    private var minCpLevel: Int = 0

    /**
     * Set in onCreate; initViews reads it for margins, column count and the binder, so it must be
     * set before the view is built.
     */
    private var isLandscape: Boolean = false

    // 当前正在使用的表情，selected为true，其他表情为false
    private var curSelectId: Int? = null

    // 用EmotionInfo的副本刷新列表，并记录当前选中的表情id
    private fun updateCopyList() {
        val emotions = emotionsList ?: return
        val selectedEmotion = emotionViewModel?.observePackageEmotion()?.value
        val tabs = emotionViewModel?.observeEmotionTabs()?.value
        // Reset before mapping so it stays null when nothing on this page matches the current
        // selection; the selection observer relies on that.
        curSelectId = null

        listAdapter.submitItems(emotions.map {
            // Matches by id against the second element of the selected pair. For example, with
            // list ids [3, 7, 9] and selected id 7, only 7 is marked selected and curSelectId
            // becomes 7.
            val selected = selectedEmotion?.second?.id == it.id
            if (selected) {
                curSelectId = it.id
            }
            // Unlock progress comes from the tab entry with the same emotionId; it is null when no
            // tab matches, and onEmotionClick then treats the emotion as not locked.
            val progress = tabs?.find { item -> item.emotionId == it.id }?.copy()
            // Items are built from copies, so the argument list's EmotionInfo objects are never
            // changed.
            EmotionItem(it.copy(isSelected = selected), progress)
        })
    }

    override fun initViews() {
        super.initViews()
        // The binder receives scene and isLandscape as they are at registration.
        listAdapter.register(EmotionItem::class.java, EmotionItemViewBinder(this, scene, isLandscape))
        if (isLandscape) { // 横屏尺寸设置
            binding.list.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = 8.dp
                marginEnd = 8.dp
            }
        }
        binding.list.run {
            adapter = listAdapter
            // Three columns in landscape, five in portrait.
            layoutManager = GridLayoutManager(context, if (isLandscape) 3 else 5, GridLayoutManager.VERTICAL, false)
            // Fills the grid from the view model's current values without waiting for the
            // observers.
            updateCopyList()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        emotionViewModel?.observePackageEmotion()?.observe(viewLifecycleOwner) { selectedEmotion ->
            val countEmotion =
                emotionsList?.firstOrNull { it.id == selectedEmotion.second?.id }
            // Refreshes when the new selection is on this page or when this page was showing a
            // selection. For example, with ids [3, 7] and 7 selected, moving the selection to an
            // emotion on another page gives countEmotion null but curSelectId 7, so the refresh
            // clears the highlight.
            if (countEmotion != null || curSelectId != null) {
                // 只有在某个表情选中时需要更新， 取消选中时需要更新
                updateCopyList()
            }
        }
        // Any change to the tabs can change lock progress, so the list is always rebuilt.
        emotionViewModel?.observeEmotionTabs()?.observe(viewLifecycleOwner) {
            updateCopyList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emotionsList = arguments?.getParcelableArrayList<EmotionInfo>(KEY_EMOTION_LIST)
        // From API 33 the typed getSerializable is used; older versions cast the untyped result
        // instead.
        scene = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("extra_scene", SendEmotionScene::class.java) ?: SendEmotionScene.ROOM_CHAT
        } else {
            (arguments?.getSerializable("extra_scene") as? SendEmotionScene) ?: SendEmotionScene.ROOM_CHAT
        }
        // The elvis fallbacks cover arguments being null.
        disable = arguments?.getBoolean("extra_disable") ?: false
        minCpLevel = arguments?.getInt("extra_min_cp_level") ?: 0
        isLandscape = arguments?.getBoolean("extra_is_landscape") ?: false
    }

    override fun onEmotionClick(emotionItemData: EmotionItem) {
        val emotionInfo = emotionItemData.emotionInfo
        val event = CommonEvent(CommonEventValue.Action.BTN_CLICK)
        event.emotionId.setValue(emotionInfo.id.toString())
        event.send()
        // The selection is recorded before the lock checks, so a disabled or locked emotion is
        // still selected even though it is not sent.
        emotionViewModel?.selectEmotion(null, emotionInfo)
        // A disabled page only shows a tip that includes minCpLevel.
        if (disable) {
            toastText(
                ResourceUtils.getString(
                    R.string.emotion_cp_lock_click_tips,
                    minCpLevel
                )
            )
            return
        }
        // Null progress means there is no lock information, so the click goes on.
        emotionItemData.unlockProgress?.apply {
            if (this.locked) { // 未解锁状态无法点击表情
                return
            }
        }
        when (scene) {
            SendEmotionScene.MIC, SendEmotionScene.ROOM_CHAT -> {
                // Sending needs the room owner's uid; without it, or while a level display is
                // showing, the click does nothing more.
                val room = RoomModule.getOwnerUid() ?: return
                if (LevelModule.isLevelShowing()) {
                    return
                }

                // The result is observed on the view lifecycle. On success the parent package
                // fragment is notified, if it is one.
                emotionViewModel?.sendEmotion(room, emotionInfo.id, scene)?.observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Resource.Success -> (parentFragment as? EmotionPackageFragment)?.onEmotionSendSuccess()
                        is Resource.Failure -> {
                            // A not-enough-currency error opens a recharge dialog that routes to
                            // the wallet; it is skipped when the current activity is not a
                            // FragmentActivity.
                            if (result.error.serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code) {
                                val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@observe
                                CommonDialog.CommonDialogBuilder()
                                    .message(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_gold_coin_not_enough_dialog_msg))
                                    .positiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_recharge))
                                    .cancelable(true)
                                    .onPositiveClick {
                                        Router.build(
                                            activity,
                                            "/wallet"
                                        ).start()
                                    }
                                    .show(activity.supportFragmentManager)
                            } else {
                                toastIfFailed(result)
                            }
                        }

                        else -> {}
                    }
                }
            }

            // These scenes send directly, without a room uid and without handling a result here.
            SendEmotionScene.COCOS_GAME, SendEmotionScene.UNKNOWN -> {
                emotionViewModel?.sendEmotionDirect(emotionInfo, scene)
            }

            else -> {}
        }
    }

    companion object {
        /**
         * The key strings written in newInstance must match the ones read in onCreate.
         */
        private const val KEY_EMOTION_LIST = "key_emotion_list"
        fun newInstance(
            emotionList: ArrayList<EmotionInfo>,
            scene: SendEmotionScene,
            disable: Boolean,
            minCpLevel: Int,
            landscape: Boolean,
        ): EmotionPageFragment {
            val bundle = Bundle()
            val fragment = EmotionPageFragment()
            bundle.putParcelableArrayList(KEY_EMOTION_LIST, emotionList)
            bundle.putSerializable("extra_scene", scene)
            bundle.putBoolean("extra_disable", disable)
            bundle.putInt("extra_min_cp_level", minCpLevel)
            bundle.putBoolean("extra_is_landscape", landscape)
            fragment.arguments = bundle
            return fragment
        }
    }
}
