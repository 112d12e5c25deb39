/*
 * Shows one gifter-battle leaderboard for the time type and range type passed in the fragment
 * arguments. initViews sets up the list adapter and pull-to-refresh, and fills the viewer's own
 * row from the cached self profile. loadData then observes the view model's rank request for the
 * current room owner. On success the first ranked entry fills a separate top-1 header and the rest
 * go into the list. A failure or an empty list hides the header and shows a single empty or error
 * item, and avatar taps in the header and the rows open the user profile screen.
 */
package com.lanlatix.alrivio.pk.gifterbattle

import adapter2.EmptyErrorAdapter
import adapter2.RankUserAdapter
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import race.AvatarClickListener
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.oss.ossService
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.module.pk.data.EmptyErrorType
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.databinding.FragmentGifterBattleRankTimeBinding
import com.lanlatix.alrivio.pk.gifterbattle.viewModel.GifterBattleViewModel
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
import diff.DiffCallback
import diff.ListItemFactory
import app.download.types.GiftBattleResType
import emptyerror.EmptyErrorItem
import com.lanlatix.frame.base.Resource
import app.level.badge.SvipUtils
import app.level.badge.VipUtils
import java.io.File

class GifterBattleRankTimeFragment : BaseFragment(R.layout.fragment_gifter_battle_rank_time), AvatarClickListener {

    companion object {
        private const val KEY_TIME_TYPE = "key_time_type"
        private const val KEY_RANGE_TYPE = "key_range_type"

        /**
         * Puts both types into the argument bundle, where initViews reads them back under the same
         * keys.
         */
        fun newInstance(timeType: Int, rangeType: Int): GifterBattleRankTimeFragment {
            return GifterBattleRankTimeFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TIME_TYPE, timeType)
                    putInt(KEY_RANGE_TYPE, rangeType)
                }
            }
        }
    }

    /**
     * These defaults (0 and 2) match the fallbacks used in initViews when an argument is missing.
     */
    private var timeType: Int = 0
    private var rangeType: Int = 2

    private val binding by viewBinding(FragmentGifterBattleRankTimeBinding::bind)
    /**
     * The rank view model is scoped to this fragment and built by PKViewModelFactory, while the
     * effect view model is shared with the host activity.
     */
    private val gifterBattleViewModel by viewModels<GifterBattleViewModel> { PKViewModelFactory() }
    private val effectViewModel by activityViewModels<EffectViewModel>()

    private val listAdapter by lazy {
        MultiTypeListAdapter(ListItemFactory())
    }

    override fun initViews() {
        super.initViews()
        // With no arguments at all, the field defaults stay in place.
        arguments?.let {
            timeType = it.getInt(KEY_TIME_TYPE, 0)
            rangeType = it.getInt(KEY_RANGE_TYPE, 2)
        }
        // The fragment is passed as the AvatarClickListener, so row avatar taps reach
        // onAvatarClick below.
        listAdapter.register(GifterBattleRankUserInfo::class.java, RankUserAdapter(this))
        listAdapter.register(EmptyErrorItem::class.java, EmptyErrorAdapter())
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            // The whole ranking comes from one request, so only pull-to-refresh is enabled and
            // there is no paging.
            setEnableLoadMore(false)
            setOnRefreshListener { refreshRank() }
        }
        binding.rankList.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // Resource id 0 clears the background of the viewer's own row.
        binding.layoutMyRank.clMyRank.setBackgroundResource(0)
        // If there is no self profile, the row keeps its layout defaults; rank and coin are filled
        // later by loadData.
        val self = ProfileModule.getSelfUserInfo()
        self?.let {
            binding.layoutMyRank.tvName.text = it.name
            binding.layoutMyRank.ivAvatar.setImageUrl(it.url)
            binding.layoutMyRank.levelView.setLevel(it.level)
            VipUtils.bindVipMedal(it.vipLevel, binding.layoutMyRank.vipLabel)
            SvipUtils.bindSvipLabel(it.sVipLevel, binding.layoutMyRank.ivSVipLevel)
        }
    }

    override fun loadData() {
        gifterBattleViewModel.getGifterBattleRankList(
            rangeType,
            timeType,
            RoomModule.getOwnerUid(),
        ).observe(viewLifecycleOwner) {
            // Stopping the refresh indicator first ensures it ends on both failure and success.
            binding.refreshLayout.finishRefresh()
            when (it) {
                is Resource.Failure -> {
                    showError()
                }

                is Resource.Success -> {
                    // A rank of 0 is shown as "--", so rank 0 gives "--" and rank 7 gives "7".
                    // When mineRankInfo is null, the previous rank and coin texts stay.
                    it.value.mineRankInfo?.let { mineRankInfo ->
                        binding.layoutMyRank.tvRank.text = if (mineRankInfo.rank == 0) {
                            "--"
                        } else {
                            mineRankInfo.rank.toString()
                        }
                        binding.layoutMyRank.tvCoin.text = mineRankInfo.score.toString()
                    }
                    if (it.value.rankList.isEmpty()) {
                        showEmpty()
                    } else {
                        val items = it.value.rankList.map { item ->
                            val userInfo = item.userInfo ?: UserInfo.createCacheBean(0L, "")
                            GifterBattleRankUserInfo(userInfo, item.score, item.rank)
                        }
                        // The list is known to be non-empty here. For example, five entries put
                        // entry 0 in the header and four rows in the list, and a single entry
                        // leaves the list empty.
                        items.firstOrNull()?.let { top1 ->
                            updateTop1(top1)
                        }
                        // the first entry is shown in the top-1 header, the rest go into the list
                        listAdapter.submitItems(items.subList(1, items.size))
                    }
                }
            }
        }
    }

    /**
     * Shows the header again, since showEmpty and showError hide it, then binds coin, name,
     * avatar, level and VIP badges of the top entry.
     */
    private fun updateTop1(info: GifterBattleRankUserInfo) {
        show(binding.layoutTop1.root)
        binding.layoutTop1.tvCoin.text = info.coin.toString()
        binding.layoutTop1.tvName.text = info.userInfo.name
        binding.layoutTop1.ivAvatar.setImageUrl(info.userInfo.url)
        binding.layoutTop1.levelView.setLevel(info.userInfo.level)

        VipUtils.bindVipMedal(info.userInfo.vipLevel, binding.layoutTop1.ivVipMedal)
        SvipUtils.bindSvipLabel(info.userInfo.sVipLevel, binding.layoutTop1.ivSVipLevel)
        // Each call replaces the click listener, so it always points at the current top entry.
        binding.layoutTop1.ivAvatar.setOnClickListener {
            onAvatarClick(info.userInfo.uid)
        }

        // Requests the avatar-frame video at high priority and starts playback once the observed
        // result gives a usable local file.
        effectViewModel.downloadResource(
            ossService().getUrl("/room/room_gifter_battle_avatar_frame.mp4"),
            TaskPriority.HIGH,
            GiftBattleResType()
        ).observe(viewLifecycleOwner) {
            // A null result or a null or empty path leaves the frame animation not started.
            val path = it?.use()
            if (!path.isNullOrEmpty()) {
                // A loop count of Int.MAX_VALUE keeps the animation repeating for as long as it
                // plays.
                binding.layoutTop1.vapFrame.setLoop(Int.MAX_VALUE)
                binding.layoutTop1.vapFrame.startPlay(File(path))
            }
        }
    }

    private fun showError() {
        hide(binding.layoutTop1.root)
        // The list is stretched to full height so the empty or error item fills the space left by
        // the hidden header.
        binding.rankList.updateLayoutParams<ViewGroup.LayoutParams> {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The list is cleared first and then given the single error item.
        listAdapter.submitItems(emptyList())
        listAdapter.submitItems(listOf(EmptyErrorItem(EmptyErrorType.Error)))
    }

    private fun showEmpty() {
        hide(binding.layoutTop1.root)
        binding.rankList.updateLayoutParams<ViewGroup.LayoutParams> {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // As in showError, the list is cleared first and then given the single empty item.
        listAdapter.submitItems(emptyList())
        listAdapter.submitItems(listOf(EmptyErrorItem(EmptyErrorType.Empty)))
    }

    private fun refreshRank() {
        // Refresh issues the rank request again through loadData.
        loadData()
    }

    override fun onAvatarClick(uid: Long?) {
        // A null uid is ignored; otherwise the "/userProfile" route opens with the uid under
        // "extra_uid".
        uid?.let {
            Router.build(
                requireActivity(),
                "/userProfile"
            ).putExtra("extra_uid", uid).start()
        }
    }
}
