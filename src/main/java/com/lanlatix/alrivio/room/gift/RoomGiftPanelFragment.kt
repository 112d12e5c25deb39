/*
 * Shows the room gift panel as a full-height bottom dialog. It hosts a routed send-panel child
 * fragment, header components and a selector for members on mic. Gift targets come from scene,
 * toUid and toUids. initViews turns them into a SendMember mode and passes it to the child, along
 * with tab and gift defaults. The fragment also watches the shared gift view model's selected gift
 * and shows a toast when gift effects are switched off. The gift view model's dialog-visible flag
 * and the combo guide's dialog binding follow the fragment's resume/dismiss and start/stop
 * callbacks.
 */
package com.lanlatix.alrivio.room.gift

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.click as onClick
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.SendMember
import com.lanlatix.alrivio.module.gift.guide.ComboStartGuide
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.databinding.FragmentRoomGiftPanelBinding
import com.lanlatix.alrivio.room.gift.header.GiftInstructionViewComp
import com.lanlatix.alrivio.room.gift.header.GiftPanelCustomHeaderComp
import com.lanlatix.alrivio.room.jaldevik.view.select.HMicOnMembersSelectorComp
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import app.download.types.DefaultResType
import java.io.File
import app.toast2.Toaster
import uid.isValidUid
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.oss.getOssService

class RoomGiftPanelFragment : BottomDialogFragment(R.layout.fragment_room_gift_panel) {

    companion object {
        const val TAG = "RoomGiftPanelFragment"
    }

    private val binding by viewBinding(FragmentRoomGiftPanelBinding::bind)

    private val giftViewModel by fastLazy { GiftModule.getViewModel(requireActivity()) }
    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }
    private val userDecorViewModel by fastLazy { ProfileModule.getFollowViewModel(this) }
    private val effectViewModel by activityViewModels<EffectViewModel>()

    override val fgTag: String = TAG
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    var scene: Int? = null
    /**
     * Defaults are 0L and an empty array, but onCreate overwrites toUids from the arguments.
     */
    var toUid: Long? = 0L
    var toUids: LongArray? = LongArray(0)

    /**
     * -1 默认
     * */
    var defaultTab = -1

    var backpackTab = 0
    var defaultGiftId = 0L
    private var sendMemberType: SendMember = SendMember.SEND_TO_ROOM

    override fun onCreate(bundle : Bundle?) {
        super.onCreate(bundle)
        Router.inject(this)
        // Read after Router.inject, so the argument list replaces the field's value. A missing key
        // or missing arguments leaves toUids null, which every later check treats like an empty
        // list.
        toUids = arguments?.getLongArray("extra_to_uid_list")
    }

    private fun playPacketVapVideo(path: String) {
        // The download result can arrive asynchronously, so binding is touched only while the
        // fragment is still alive.
        if (!isFragmentAlive()) return
        binding.packetEffectView.show()
        binding.packetEffectView.startPlay(File(path))
    }

    private fun showPacketEffect() {
        effectViewModel.downloadResource(getOssService().getUrl("/big_img/new/coin_effect_new.mp4"), TaskPriority.HIGH, DefaultResType()).observe(viewLifecycleOwner) { path ->
            val safePath = path?.use() ?: return@observe
            if (safePath.isNotEmpty()) {
                playPacketVapVideo(safePath)
            }
        }
    }
    override fun initComponents() {
        super.initComponents()
        binding.headerPanel.apply {
            GiftInstructionViewComp(this@RoomGiftPanelFragment, giftInstructionRollVs).attach()
            GiftPanelCustomHeaderComp(this@RoomGiftPanelFragment, fcvContent, scene ?: FromScene.IN_ROOM.scene).attach()
        }
        // 为在麦上的人选择组件
        val ids = toUids
        val uid = toUid
        // A non-empty toUids wins over toUid. For example, toUids=[5,7] with toUid=3 gives [5,7];
        // an empty toUids with a valid toUid=3 gives [3]; otherwise nothing is preselected.
        val selectedIds: List<Long>? = when {
            ids != null && ids.isNotEmpty() -> ids.toList()
            uid.isValidUid() -> listOf(uid!!)
            else -> null
        }
        HMicOnMembersSelectorComp(this@RoomGiftPanelFragment, binding.micOnMembersSelector, selectedIds, sendMemberType).attach()
    }

    override fun initViews() {
        super.initViews()
        // Order matters. The four listed scenes force SEND_TO_ONE even when toUids is non-empty.
        // In the CP wall scene, a valid toUid still gives SEND_TO_ONE, because that check runs
        // first. With no scene match and no valid toUid, a non-empty toUids gives SEND_TO_MORE,
        // and the panel otherwise sends to the whole room.
        sendMemberType = when {
            scene == FromScene.SCENE_PROTECT_RANK_BOARD.scene
                    || scene == FromScene.SCENE_USER_PK.scene
                    || scene == FromScene.SCENE_GIFT_SEND_PROFILE.scene
                    || scene == FromScene.COCOS_GAME.scene-> SendMember.SEND_TO_ONE
            toUid?.isValidUid() == true -> SendMember.SEND_TO_ONE
            scene == FromScene.SCENE_CP_WALL.scene -> SendMember.SEND_TO_MORE
            toUids?.isNotEmpty() == true -> SendMember.SEND_TO_MORE
            toUid.isValidUid() -> SendMember.SEND_TO_ONE
            else -> SendMember.SEND_TO_ROOM
        }

        // Tapping spaceView closes the panel.
        binding.spaceView.onClick { dismiss() }

        // If the router returns null, no send panel is added and the dialog shows only its header
        // and selector.
        val sendGiftPanelFg = Router.getFragment("/gift/send_panel") as BaseFragment?
        sendGiftPanelFg?.let {
            val bundle = Bundle()
            // An unset scene falls back to IN_ROOM, matching the scene given to the header
            // component.
            bundle.putInt("extra_from_scene", scene ?: FromScene.IN_ROOM.scene)
            bundle.putInt("extra_send_member", sendMemberType.type)
            bundle.putInt("extra_default_tab", defaultTab)
            bundle.putInt("extra_backpack_tab", backpackTab)
            bundle.putLong("extra_default_gift_id", defaultGiftId)
            it.arguments = bundle
            // replace rather than add, so running this again swaps out the panel already in the
            // container instead of stacking a second one.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.send_gift_panel_fcv, it)
                .commit()
        }
        
        // The coin effect is downloaded and played only for this scene.
        if (scene == FromScene.NEW_AD_USER_SEND_GIFT.scene) {
            showPacketEffect()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        giftViewModel?.apply {
            selectedGift.observe(viewLifecycleOwner) {
                // Once isMultiSelect is true, later selections skip every check below, so each
                // toast appears at most once until something resets the flag.
                if (isMultiSelect) {
                    return@observe
                }
                // A null gift has a null animType, so it is treated as not special and still goes
                // through the checks.
                val isSpecialGift = it?.animType == EffectAnimType.IMAGE.type
                if (isSpecialGift.not()) {
                    val giftDecor = userDecorViewModel?.getDecorationOf(
                        ProfileModule.getSelfUserId(),
                        DecorType.GIFT_EFFECT,
                        CommonSwitchDecor::class.java
                    )

                    // The user's own decoration switch is checked before the room config, so only
                    // one of the two toasts can show. A null decoration, or a null view model,
                    // moves on to the room check.
                    if (giftDecor != null && giftDecor.isOpen().not()) {
                        isMultiSelect = true
                        Toaster.toastResource(R.string.room_gift_effect_close_by_yourself)
                        return@observe
                    }

                    if (attrViewModel.isConfigTypeEnabled(GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT).not()) {
                        isMultiSelect = true
                        Toaster.toastResource(R.string.room_gift_effect_close)
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Paired with onResume, so the gift view model sees the panel as visible from resume until
        // dismissal.
        giftViewModel?.setDialogVisible(false)
    }

    override fun onResume() {
        super.onResume()
        giftViewModel?.setDialogVisible(true)
    }

    override fun onStart() {
        super.onStart()
        // Bound in onStart and unbound in onStop, so the combo guide holds the dialog only while
        // the fragment is started.
        ComboStartGuide.bindDialog(dialog)
    }

    override fun onStop() {
        super.onStop()
        ComboStartGuide.unbindDialog()
    }
}
