/*
 * Shows one Okey101 rank list in landscape. A fragment built for one rank type loads that list
 * from an activity-scoped view model, fills a multi-type RecyclerView adapter with rank rows or an
 * empty placeholder, and fills a header with the viewer's own entry. The rank type travels in the
 * arguments written by newInstance and read in onCreate. The first load runs from observeViewModel
 * and later loads from pull-to-refresh. Tapping an avatar, in the header or in a row, opens a
 * profile dialog made through the router with that user's uid and the game type.
 */
package com.lanlatix.alrivio.okey101.fragment

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.rank.data.RankListErrorEmptyType
import com.lanlatix.alrivio.okey101.R
import com.lanlatix.alrivio.okey101.data.Okey101RankType
import app.okey101.binding.RankListBinding as FragmentOkey101LandscapeInnerRankListBinding
import com.lanlatix.alrivio.okey101.viewbinder.EmptyItemViewBinder
import com.lanlatix.alrivio.okey101.viewbinder.Okey101LandscapeRankItemViewBinder
import com.lanlatix.alrivio.okey101.viewmodel.Okey101RankViewModel
import decoration.SpacingItemDecoration2 as LinearSpacingItemDecoration
import com.lanlatix.frame.base.lazyInit
import rank.EmptyItem
import rank.RankItem2 as RankItem
import rank.RankItem2 as UserRankInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unitconvert.UnitConverter

class Okey101LandscapeInnerRankListFragment : BaseFragment(R.layout.fragment_okey101_landscape_inner_rank_list) {

    companion object {
        private const val KEY_RANK_TYPE = "key_rank_type"
        fun newInstance(type: Okey101RankType): Okey101LandscapeInnerRankListFragment {
            return Okey101LandscapeInnerRankListFragment().apply {
                arguments = Bundle().apply {
                    // Stores the enum's int value, so onCreate must read it back with getInt, not
                    // as the enum.
                    putInt(KEY_RANK_TYPE, type.value)
                }
            }
        }
    }

    /**
     * Scoped to the host activity, so every fragment of that activity shares one view model; each
     * call passes this fragment's own rankType.
     */
    private val rankViewModel by activityViewModels<Okey101RankViewModel>()
    private val binding by viewBinding(FragmentOkey101LandscapeInnerRankListBinding::bind)

    private val adapter by lazyInit {
        MultiTypeListAdapter<Any>()
    }

    /**
     * Holds the weekly value until onCreate reads the arguments.
     */
    private var rankType: Int = Okey101RankType.WEEK.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The WEEK fallback applies only when arguments is null; a bundle without the key makes
        // getInt return 0.
        rankType = arguments?.getInt(KEY_RANK_TYPE) ?: Okey101RankType.WEEK.value
    }

    private fun refreshRank() {
        // Observes the LiveData that getRankList returns for this rankType, tied to the view
        // lifecycle so the observer is dropped when the view is destroyed.
        rankViewModel.getRankList(rankType).observe(viewLifecycleOwner) {
            // The header changes only when the result carries the viewer's own entry; otherwise it
            // keeps its earlier values.
            it?.mineRankInfo?.let { mine ->
                updateMyInfo(mine)
            }
            // A null result and an empty list both show a single ListEmpty placeholder instead of
            // a blank list.
            if (it?.rankList.isNullOrEmpty()) {
                adapter.submitList(listOf(EmptyItem(RankListErrorEmptyType.ListEmpty)))
            } else {
                // The non-null assertion holds because isNullOrEmpty returned false, so the result
                // and its list exist.
                adapter.submitList(it!!.rankList)
            }
            // Stops the refresh indicator after both the first load and pull-triggered loads.
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun updateMyInfo(mine: UserRankInfo) {
        // Ranks 1 to 3 show a medal icon and hide the text. Any other rank shows text: 0 or 150
        // gives "-", and 42 gives "42".
        when (mine.rank) {
            1 -> {
                binding.rankIcon.setImageResource(R.drawable.okey101_rank_1_ic)
                binding.rankIcon.isVisible = true
                binding.rankText.isVisible = false
            }
            2 -> {
                binding.rankIcon.setImageResource(R.drawable.okey101_rank_2_ic)
                binding.rankIcon.isVisible = true
                binding.rankText.isVisible = false
            }
            3 -> {
                binding.rankIcon.setImageResource(R.drawable.okey101_rank_3_ic)
                binding.rankIcon.isVisible = true
                binding.rankText.isVisible = false
            }
            else -> {
                binding.rankIcon.isVisible = false
                binding.rankText.isVisible = true
                if (mine.rank == 0 || mine.rank > 99) {
                    binding.rankText.text = "-"
                } else {
                    binding.rankText.text = mine.rank.toString()
                }
            }
        }
        binding.playerAvatar.setImageUrl(mine.userInfo?.url)
        // The listener is set again on each update, so it opens the uid from the latest result. If
        // the router returns null, nothing is shown.
        binding.playerAvatar.setSoundClickListener {
            (Router.createFragment("/userProfile") as BaseDialogFragment?)?.apply {
                arguments = Bundle().apply {
                    putLong("extra_uid", mine.uid)
                    putInt("extra_game_type", Game.OKEY101.type)
                }
                show(this@Okey101LandscapeInnerRankListFragment.childFragmentManager)
            }
        }
        binding.nicknameText.text = mine.userInfo?.name
        binding.coinCount.text = mine.score.toString()
    }

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            // Load-more is turned off, so the empty onLoadMore below does nothing.
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Reloads the rank list
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshRank()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                }

            })
        }
        binding.rankList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Both spacing values go through UnitConverter before use.
            addItemDecoration(
                LinearSpacingItemDecoration(
                    UnitConverter.scaleIntToInt(2),
                    UnitConverter.scaleIntToInt(42)
                )
            )
        }

        // RankItem2 rows, imported under both aliases, bind through this binder. Its callback
        // opens the same profile dialog as the header avatar, using the tapped row's uid.
        adapter.register(
            UserRankInfo::class.java,
            Okey101LandscapeRankItemViewBinder { uid ->
                (Router.createFragment("/userProfile") as BaseDialogFragment?)?.apply {
                    arguments = Bundle().apply {
                        putLong("extra_uid", uid)
                        putInt("extra_game_type", Game.OKEY101.type)
                    }
                    show(this@Okey101LandscapeInnerRankListFragment.childFragmentManager)
                }
            }
        )
        adapter.register(EmptyItem::class.java, EmptyItemViewBinder())
        // Both binders are registered before the adapter is attached, so every item type has a
        // binder when the list is first bound.
        binding.rankList.adapter = adapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Starts the first load; pull-to-refresh makes the same call later.
        refreshRank()
    }
}
