/*
 * Shows one Okey101 ranking list, chosen by a rank type from the fragment arguments, in a
 * pull-to-refresh list, with the current user's own entry above it. onCreate reads the rank type;
 * initViews sets up the refresh layout, the list and its adapter. observeViewModel then calls
 * refreshRank, as does each pull-to-refresh. refreshRank observes the view model shared with the
 * host activity and sends each response to the adapter and to updateMyInfo.
 */
package com.lanlatix.alrivio.okey101.fragment

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.rank.data.RankListErrorEmptyType
import com.lanlatix.alrivio.okey101.R
import com.lanlatix.alrivio.okey101.data.Okey101RankType
import app.okey101.binding.RankListBinding as FragmentOkey101InnerRankListBinding
import com.lanlatix.alrivio.okey101.viewbinder.EmptyItemViewBinder
import com.lanlatix.alrivio.okey101.viewbinder.Okey101RankItemViewBinder
import com.lanlatix.alrivio.okey101.viewmodel.Okey101RankViewModel
import decoration.SpacingItemDecoration2 as SpacingItemDecoration
import com.lanlatix.frame.base.createLazy
import rank.EmptyItem
import rank.RankItem2 as RankInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unitconvert.UnitConverter

class Okey101InnerRankListFragment : BaseFragment(R.layout.fragment_okey101_inner_rank_list) {

    /**
     * Scoped to the activity, so this view model is shared with other fragments of the same
     * activity.
     */
    private val rankViewModel: Okey101RankViewModel by activityViewModels()
    private val binding by viewBinding(FragmentOkey101InnerRankListBinding::bind)
    /**
     * Holds a mixed list of RankInfo rows and EmptyItem placeholders, with a view binder
     * registered for each class in initViews.
     */
    private val adapter by createLazy { MultiTypeListAdapter<Any>() }

    /**
     * Starts as the WEEK value and is replaced in onCreate from the arguments.
     */
    private var rankType = Okey101RankType.WEEK.value

    /**
     * Each call observes the LiveData that getRankList returns for the current rankType.
     */
    private fun refreshRank() {
        // Observed with the view as lifecycle owner; the user's own row is updated only when
        // userRankInfo is present.
        rankViewModel.getRankList(rankType).observe(viewLifecycleOwner) { response ->
            response?.mineRankInfo?.let {
                updateMyInfo(it)
            }
            // A null response or an empty rankList both show a single ListEmpty placeholder row.
            if (response == null || response.rankList.isEmpty()) {
                adapter.submitList(listOf(EmptyItem(RankListErrorEmptyType.ListEmpty)))
            } else {
                adapter.submitList(response.rankList)
            }
            // Called on every emission, so the first load also ends any refresh animation that is
            // showing.
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun updateMyInfo(item: RankInfo) {
        with(binding) {
            // Ranks 1 to 3 show a prize icon in place of the text.
            when(item.rank){
                1 -> {
                    rankIcon.setImageResource(R.drawable.okey101_prize_first)
                    rankIcon.isVisible = true
                    rankText.isVisible = false
                }
                2 -> {
                    rankIcon.setImageResource(R.drawable.okey101_prize_second)
                    rankIcon.isVisible = true
                    rankText.isVisible = false
                }
                3 -> {
                    rankIcon.setImageResource(R.drawable.okey101_prize_third)
                    rankIcon.isVisible = true
                    rankText.isVisible = false
                }
                else -> {
                    rankIcon.isVisible = false
                    rankText.isVisible = true
                    // For example, rank 7 shows "7", while 0 and anything above 99, such as 150,
                    // show "-".
                    rankText.text = if (item.rank == 0 || item.rank > 99) "-" else item.rank.toString()
                }
            }

            playerAvatar.setImageUrl(item.userInfo?.url)
            playerAvatar.setOnClickListener {
                // Opens the profile as a dialog with the uid and the Okey101 game type, but only
                // when the router returns a fragment.
                val fragment = Router.getFragment("/userProfile") as BaseDialogFragment?
                if (fragment != null) {
                    fragment.arguments = Bundle().apply {
                        putLong("extra_uid", item.uid)
                        putInt("extra_game_type", Game.OKEY101.type)
                    }
                    fragment.show(childFragmentManager)
                }
            }
            nicknameText.text = item.userInfo?.name
            coinCount.text = item.score.toString()
        }
    }

    override fun initViews() {
        super.initViews()

        binding.refreshLayout.apply {
            setEnableRefresh(true)
            // Only refresh is enabled, so the empty onLoadMore is never reached while load more
            // stays disabled.
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshRank()
                }
            })
        }

        binding.rankList.apply {
            setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
            // Both spacing values go through UnitConverter.scaleIntToInt before they reach the
            // decoration.
            addItemDecoration(
                SpacingItemDecoration(
                    UnitConverter.scaleIntToInt(4),
                    UnitConverter.scaleIntToInt(63)
                )
            )
        }

        // Tapping a row routes to the profile with only the row's uid; the game type is not passed
        // here, unlike the avatar dialog.
        adapter.register(RankInfo::class.java, Okey101RankItemViewBinder { uid ->
            Router.with(requireActivity(), "/userProfile")
                .withLong("extra_uid", uid)
                .go()
        })
        adapter.register(EmptyItem::class.java, EmptyItemViewBinder())

        binding.rankList.adapter = adapter
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Starts the first load without waiting for a pull-to-refresh.
        refreshRank()
    }

    companion object {
        private const val KEY_RANK_TYPE = "key_rank_type"

        /**
         * Stores the enum's int value, which onCreate reads back under the same key.
         */
        fun newInstance(type: Okey101RankType): Okey101InnerRankListFragment {
            return Okey101InnerRankListFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_RANK_TYPE, type.value)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments

        // The WEEK fallback applies only when arguments is null. If arguments exist but lack the
        // key, Bundle.getInt returns 0 instead.
        rankType = bundle?.getInt(KEY_RANK_TYPE) ?: Okey101RankType.WEEK.value
    }
}
