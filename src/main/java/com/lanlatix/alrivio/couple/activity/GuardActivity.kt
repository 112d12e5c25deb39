/*
 * Shows one user's guard board. Router.inject fills profileUid, onInitViews wires the list,
 * pull-to-refresh and the guard button, and onPostSetup loads the board, first checking the guard
 * switch when the board is one's own. Each guardian-list result goes to showGuardians, which puts
 * the first three in the header, the rest in the adapter, and the signed-in user's rank and score
 * at the bottom. Protect results and the close trigger from GuardViewModel reload the board. The
 * activity is passed to GuardAdapter, and its FriendCallback methods open a profile or the protect
 * dialog.
 */
package com.lanlatix.alrivio.couple.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.action.FriendCallback
import app.toast2.toastResource
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.adapter.GuardAdapter
import com.lanlatix.alrivio.couple.data.ProtectType
import com.lanlatix.alrivio.couple.fragment.GuardUserDialog
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.GuardViewModel
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.couple.data.GuardListUserInfo
import com.lanlatix.alrivio.module.couple.view.GiftComp
import com.lanlatix.alrivio.module.couple.view.SendGiftComboComp
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import couple.binding.GuardianListBinding
import diff.DiffCallback
import diff.ListItemFactory

/**
 * The guard board of a user ("/guard", extra_cp_uid = [profileUid]): their guardians best first, the first three in the
 * header and the rest in the list, the signed-in user's own place at the bottom with the guard button (the gift panel to
 * the page's owner). On one's own board, with guarding switched on, a guardian can be protected (GuardUserDialog).
 */
class GuardActivity : BaseActivity(), FriendCallback {

    /** Whose guardians are listed (GuardActivity_IBinder). */
    var profileUid = 0L

    /**
     * Created on first use, which is onPreInit when the gift comps take their views. That comes
     * before setContentView in onInitViews.
     */
    val binding: GuardianListBinding by lazy(LazyThreadSafetyMode.NONE) { GuardianListBinding.inflate(layoutInflater) }

    private val guardViewModel: GuardViewModel by viewModels { CoupleViewModelFactory() }

    private val listAdapter by lazy(LazyThreadSafetyMode.NONE) { MultiTypeListAdapter<DiffCallback>(ListItemFactory()) }

    override fun onPreInit() {
        super.onPreInit()
        // Both comps receive binding views here, so the binding is inflated before the content
        // view is set.
        SendGiftComboComp(this, binding.sendGiftComboView, binding.jackpotComboView).attach()
        GiftComp(this, binding.staticGiftEffectView, binding.giftEffectView, binding.sendGiftNoticeView, binding.guardBtn, binding.topBarAvatar).attach()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills profileUid. onPostSetup and the guard button read it afterwards.
        Router.inject(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)
        binding.topBar.bindBackClick()
        // Rows of GuardListUserInfo use GuardAdapter, which is given this activity.
        listAdapter.register(GuardListUserInfo::class.java, GuardAdapter(this))
        binding.guardList.layoutManager = LinearLayoutManager(this)
        binding.guardList.adapter = listAdapter
        // The board comes in one load, so load-more is off and pull-to-refresh reloads it all.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadGuardians() }
        binding.guardBtn.setOnClickListener {
            // If no dialog is found for the route, or it is not a BaseDialogFragment, the tap does
            // nothing.
            val dialog = Router.findDialog("/room/send_gift_panel") as BaseDialogFragment? ?: return@setOnClickListener
            dialog.arguments = Bundle().apply {
                // The gift panel opens for the rank-board scene, with the board's owner as the
                // only recipient.
                putInt("extra_from_scene", FromScene.SCENE_PROTECT_RANK_BOARD.scene)
                putLongArray("extra_to_uid_list", longArrayOf(profileUid))
            }
            dialog.show(supportFragmentManager, "SendGiftPanel")
        }
        // The own avatar and nickname are filled once at init. They stay unset when selfUserInfo
        // is null.
        ProfileModule.selfUserInfo?.let {
            binding.guardMeAvatar.setImageUrl(it.url)
            binding.guardMeNickname.text = it.name
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        guardViewModel.guardianList.observe(this) {
            // The refresh indicator stops on any result, and only a success redraws the board.
            binding.refreshLayout.finishRefresh()
            if (it is Resource.Success) showGuardians(it.data.guardians.orEmpty())
        }
        // Only the first part of the pair, the type, is used.
        guardViewModel.protectState.observe(this) { (type, _) ->
            when (type) {
                // The dialog plays the heart collect, then asks to close: the board reloads then.
                ProtectType.SUCCESS -> guardViewModel.fireRefreshTrigger()
                ProtectType.LIMIT -> {
                    toastResource(R.string.couple_guard_limit)
                    guardViewModel.fireUpdateTrigger()
                }
            }
        }
        // Every close trigger reloads the board.
        guardViewModel.closeTrigger.observe(this) { loadGuardians() }
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // The guard switch is only checked on one's own board.
        if (isUserSelf()) guardViewModel.checkEnable(profileUid)
        loadGuardians()
    }

    private fun loadGuardians() {
        guardViewModel.fetchGuardianList(true, profileUid)
    }

    private fun showGuardians(guardians: List<GuardListUserInfo>) {
        with(binding.layoutTopThree) {
            // Header slots 1 to 3 take guardians 0 to 2. A missing guardian clears the name and
            // value, and its avatar tap does nothing.
            listOf(Triple(ivAvatar1, tvNickname1, tvValue1), Triple(ivAvatar2, tvNickname2, tvValue2), Triple(ivAvatar3, tvNickname3, tvValue3))
                .forEachIndexed { i, (avatar, name, value) ->
                    val guardian = guardians.getOrNull(i)
                    avatar.setImageUrl(guardian?.avatarUrl)
                    name.text = guardian?.name.orEmpty()
                    value.text = guardian?.score?.toString().orEmpty()
                    avatar.setOnClickListener { guardian?.let { onAddFriend(it.uid) } }
                }
        }
        // The list starts at rank four. Ten guardians give three in the header and seven here, and
        // fewer than four leave the list empty.
        listAdapter.submitItems(guardians.drop(3))
        // The own row is found by uid among the loaded guardians. When the user is not on the
        // board, the rank shows "-" and the score 0.
        val me = guardians.firstOrNull { it.uid == ProfileModule.getSelfUserId() }
        binding.rankText.text = me?.rank?.toString() ?: "-"
        binding.guardMeValueValue.text = (me?.score ?: 0L).toString()
        binding.guardRankName.text = ResourceUtils.getString(R.string.couple_guard_rank_name)
    }

    /**
     * A board is one's own when its owner's uid equals the signed-in user's.
     */
    override fun isUserSelf(): Boolean = profileUid == ProfileModule.getSelfUserId()

    /** Guarding switched on by the board's owner (the profile's guard switch). */
    override fun isFriendEnabled(): Boolean = guardViewModel.enableState.value == true

    /** A guardian's avatar: their profile. */
    override fun onAddFriend(uid: Long) {
        Router.build(this, "/userProfile").withLong("extra_uid", uid).start()
    }

    /** Protect a guardian: confirmed in GuardUserDialog. */
    override fun onUnfollow(uid: Long) {
        val dialog = GuardUserDialog()
        dialog.arguments = Bundle().apply {
            // The name comes from the adapter's list, which holds only ranks four onward. It is
            // null when the uid is not there.
            putString("guard_user_name", (listAdapter.currentList.firstOrNull { (it as? GuardListUserInfo)?.uid == uid } as? GuardListUserInfo)?.name)
            putLong("guard_user_uid", uid)
        }
        dialog.show(supportFragmentManager)
    }

    /** The row's action with guarding switched off: the guardian's profile, as their avatar (CHOSEN: no relieve call exists). */
    override fun onPropose(uid: Long) = onAddFriend(uid)
}
