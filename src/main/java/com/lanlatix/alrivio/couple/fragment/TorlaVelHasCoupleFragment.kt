/*
 * Shows a couple's wall as one grid list with a ring section and a recent-gift section. Each
 * section has a title row, followed by item rows or a "nothing" placeholder. initViews registers
 * one adapter per row type and wires up pull-to-refresh and the send-gift button. loadData
 * requests the ring gift list for the pair uid and cpUid, and the cpBlessGiftLiveData observer
 * rebuilds the whole list from each result. Ring taps come back through onClickRingPreview, which
 * opens a ring dialog with extras chosen by whether the viewer is uid, cpUid or someone else. The
 * public uid, cpUid and status fields are read by the request and by every role check.
 */
package com.lanlatix.alrivio.couple.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.backpack.CpUsingRingRequest
import app.torlavel.TorlaVelEmptyData
import app.torlavel.TorlaVelRingItemData
import app.torlavel.TorlaVelTitleData
import app.torlavel.ListItem
import app.profile.action.RingPreviewCallback
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.adapter.GiftRecordAdapter
import com.lanlatix.alrivio.couple.adapter.RingPreviewAdapter
import com.lanlatix.alrivio.couple.adapter.RingStoreAdapter
import com.lanlatix.alrivio.couple.adapter.TextAdapter
import com.lanlatix.alrivio.couple.databinding.FragmentTorlaVelHaveCoupleBinding
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.TorlaVelViewModel
import com.lanlatix.alrivio.couple.viewmodel.RingViewModel
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.couple.data.TorlaVelType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.module.store.data.StoreListType
import com.lanlatix.alrivio.module.store.data.StoreType
import diff.DiffCallback
import diff.ListItemFactory
import com.lanlatix.frame.base.Resource

class TorlaVelHasCoupleFragment : BaseFragment(R.layout.fragment_love_house_have_couple), RingPreviewCallback {

    private val binding by viewBinding(FragmentTorlaVelHaveCoupleBinding::bind)
    /**
     * All three view models come from activityViewModels, so their state is shared with anything
     * else in the same activity that asks for these types through the same factory.
     */
    private val torlaVelViewModel by activityViewModels<TorlaVelViewModel> { CoupleViewModelFactory() }
    private val coupleViewModel by activityViewModels<CoupleViewModel> { CoupleViewModelFactory() }
    private val ringPreviewViewModel by activityViewModels<RingViewModel> { CoupleViewModelFactory() }
    private val listAdapter: MultiTypeListAdapter<DiffCallback> by lazy {
        MultiTypeListAdapter(ListItemFactory())
    }
    /**
     * Holds RingInfo copies of the last non-empty ring list and is passed whole to the ring
     * dialog. It is cleared only when a new non-empty list arrives, so an empty response leaves
     * the previous rings in place.
     */
    private val ringList = arrayListOf<RingInfo>()
    var cpUid: Long = 0L
    /**
     * Id of the ring currently in use, taken from cpResult. It stays 0 until that result arrives,
     * and is 0 when the result has no ring.
     */
    private var currencyUsingRingId: Long = 0L
    var uid: Long = 0L


    /**
     * Four spans per row. Ring rows take one span and every other row takes all four. For example,
     * a title followed by six rings lays out as one full-width row, then rows of four and two
     * rings.
     */
    private val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // getOrNull turns an out-of-range position into a full-width span instead of
                    // throwing.
                    val item = listAdapter.items.getOrNull(position)
                    return if (item is TorlaVelRingItemData) {
                        1
                    } else {
                        spanCount
                    }
                }
            }
        }
    }
    /**
     * Checked with isCoupleStatus in onClickRingPreview to decide whether the owner is offered the
     * equip button.
     */
    var status = TorlaVelType.HasCouplePartner.status

    override fun initViews() {
        super.initViews()

        listAdapter.register(TorlaVelTitleData::class.java, RingStoreAdapter())
        listAdapter.register(TorlaVelEmptyData::class.java, TextAdapter())
        // RingPreviewAdapter receives this fragment as its RingPreviewCallback, which is how ring
        // taps reach onClickRingPreview.
        listAdapter.register(TorlaVelRingItemData::class.java, RingPreviewAdapter(this))
        listAdapter.register(ListItem::class.java, GiftRecordAdapter())

        binding.recyclerView.apply {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            // Without an item animator, replacing the list in setItems shows the rebuilt rows
            // without the default change animations.
            itemAnimator = null
        }

        // pulling to refresh reloads the list
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }
        // The whole list arrives in one request, so only refresh is enabled.
        binding.refreshLayout.setEnableLoadMore(false)

        binding.btnSendGift.setOnClickListener {
            // If the router has no dialog for this route, the click does nothing.
            val dialog = Router.findDialog("/room/send_gift_panel") as BaseDialogFragment? ?: return@setOnClickListener
            dialog.arguments = Bundle().apply {
                putInt("extra_from_scene", FromScene.SCENE_CP_WALL.scene)
                // Both members of the pair are passed as gift recipients.
                putLongArray("extra_to_uid_list", longArrayOf(uid, cpUid))
            }
            dialog.show(childFragmentManager, "SendGiftPanel")
        }

    }

    override fun loadData() {
        super.loadData()
        torlaVelViewModel.getCpBlessGiftList(uid, cpUid, StoreListType.Ring.value)
    }


    override fun observeViewModel() {
        super.observeViewModel()

        torlaVelViewModel.cpBlessGiftLiveData.observe(viewLifecycleOwner) {
            // The refresh indicator is stopped on every emission, before the rows are rebuilt.
            binding.refreshLayout.finishRefresh()
            // The list is rebuilt from scratch. For example, no rings and three gifts give a
            // title, a placeholder, a title and three gift rows, six items in all.
            val items = arrayListOf<DiffCallback>().apply {
                add(TorlaVelTitleData(ResourceUtils.getString(AppR.string.common_ring), "", "", true))
                if (it.ringList.isEmpty()) {
                    add(TorlaVelEmptyData(ResourceUtils.getString(AppR.string.commonui_srl_footer_nothing)))
                } else {
                    ringList.clear()
                    it.ringList.forEach { ring ->
                        add(TorlaVelRingItemData(ring))
                        ringList.add(RingInfo.fromGoodsInfo(ring))
                    }
                }
                // Either member of the pair sees couple_cp_recent_gift_desc under the recent-gift
                // title, and anyone else sees couple_recent_gift_desc.
                if (uid == ProfileModule.instance.getSelfUserId() || cpUid == ProfileModule.instance.getSelfUserId()) {
                    add(TorlaVelTitleData(ResourceUtils.getString(R.string.couple_recent_gift), ResourceUtils.getString(R.string.couple_cp_recent_gift_desc), "", false))
                } else {
                    add(TorlaVelTitleData(ResourceUtils.getString(R.string.couple_recent_gift), ResourceUtils.getString(R.string.couple_recent_gift_desc), "", false))
                }

                if (it.recentGiftList.isEmpty()) {
                    add(TorlaVelEmptyData(ResourceUtils.getString(AppR.string.commonui_srl_footer_nothing)))
                } else {
                    it.recentGiftList.forEach { res ->
                        add(ListItem(res))
                    }
                }
            }
            listAdapter.setItems(items)
        }

        // The emitted value is ignored, and every emission replays the tip animation.
        torlaVelViewModel.signalLiveData.observe(viewLifecycleOwner) { _ ->
            playSendGiftTip()
        }

        // If the viewer is uid, the emitted ring is sent as the ring in use, and on success
        // getCpByUid is called, whose cpResult updates currencyUsingRingId. Any other viewer is
        // sent to the store opened at the Love type with index 2.
        ringPreviewViewModel.getRingInfoLiveData().observe(viewLifecycleOwner) {
            if (ProfileModule.instance.getSelfUserId() == uid) {
                coupleViewModel.updateCpUsingRing(CpUsingRingRequest(it.id)).observe(viewLifecycleOwner) { res ->
                    if (res is Resource.Success) {
                        coupleViewModel.getCpByUid(uid)
                    } else if (res is Resource.Failure) {
                        // Failures are shown as a toast, and the cp data is left unrefreshed.
                        Toaster.toastIfFailed(res)
                    }
                }
            } else {
                Router.open(requireContext(), "/store")
                    .putExtra("extra_type", StoreType.Love.type)
                    .putExtra("extra_index", 2)
                    .start()
            }
        }

        coupleViewModel.cpResult.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                // A missing ring resets the id to 0.
                currencyUsingRingId = res.data.ring?.id ?: 0L
            }
        }
    }

    private fun playSendGiftTip() {
        binding.tvSendGiftTip.show()
        val animatorSet = AnimatorSet()

        // The tip bounces 10 px down and back, while translationY2 moves it 10 px up and back.
        // translationY2 plays first.
        val translationY1 = ObjectAnimator.ofFloat(binding.tvSendGiftTip, "translationY", 0f, 10f, 0f)
        val translationY2 = ObjectAnimator.ofFloat(binding.tvSendGiftTip, "translationY", 0f, -10f, 0f)

        translationY2.repeatMode = ValueAnimator.REVERSE

        // The duration of an AnimatorSet applies to each child, so each bounce lasts 2.5 s and the
        // sequence takes about 5 s.
        animatorSet.duration = 2500L
        animatorSet.playSequentially(translationY2, translationY1)

        animatorSet.start()

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Hiding is posted to the UI thread and skipped once the fragment is no longer alive.
            override fun onAnimationEnd(animation: Animator) {
                runOnUiThread {
                    this@TorlaVelHasCoupleFragment.apply {
                        if (!isAlive) return@runOnUiThread
                        binding.tvSendGiftTip.hide()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * The dialog always gets the tapped ring and the full ringList. The owner in couple status
     * also gets currencyUsingRingId and the equip title. The owner outside couple status and the
     * cpUid viewer get no bottom title. Every branch returns silently when no dialog is registered
     * for the route.
     */
    override fun onClickRingPreview(ringInfo: GiftGoodsInfo) {
        val ring = RingInfo.fromGoodsInfo(ringInfo)
        if (ProfileModule.instance.getSelfUserId() == uid) {
            // the owner in couple status gets the equip button with the ring currently in use
            if (TorlaVelType.isCoupleStatus(status)) {
                val dialog = Router.findDialog("/couple_ring_view") as BaseDialogFragment? ?: return
                dialog.arguments = Bundle().apply {
                    putParcelable("RingViewRingInfo", ring)
                    putLong("RingViewCurrencyCpUsingRingId", currencyUsingRingId)
                    putParcelableArrayList("RingViewRingList", ringList)
                    putString("RingViewBottomTitle", ResourceUtils.getString(AppR.string.common_equip_medal))
                }
                dialog.show(childFragmentManager)
            } else {
                val dialog = Router.findDialog("/couple_ring_view") as BaseDialogFragment? ?: return
                dialog.arguments = Bundle().apply {
                    putParcelable("RingViewRingInfo", ring)
                    putParcelableArrayList("RingViewRingList", ringList)
                }
                dialog.show(childFragmentManager)
            }
        } else {
            // The partner who is not uid sees the ring without a bottom button title.
            if (ProfileModule.instance.getSelfUserId() == cpUid) {
                val dialog = Router.findDialog("/couple_ring_view") as BaseDialogFragment? ?: return
                dialog.arguments = Bundle().apply {
                    putParcelable("RingViewRingInfo", ring)
                    putParcelableArrayList("RingViewRingList", ringList)
                }
                dialog.show(childFragmentManager)
            } else {
                // visitors get a buy button
                val dialog = Router.findDialog("/couple_ring_view") as BaseDialogFragment? ?: return
                dialog.arguments = Bundle().apply {
                    putParcelable("RingViewRingInfo", ring)
                    putParcelableArrayList("RingViewRingList", ringList)
                    putString("RingViewBottomTitle", ResourceUtils.getString(AppR.string.common_store_buy))
                }
                dialog.show(childFragmentManager)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because this runs in onCreate, registration repeats whenever the fragment is recreated,
        // such as after a configuration change.
        Router.register(this)
    }
}
