/*
 * Lists the families of the user's friends, as FriendFamilyInfo rows from FamilyRankViewModel,
 * with pull-down refresh and no top-three grouping. The first load and each pull replace every
 * row. A failure, missing data or an empty reply shows a single FamilyEmptyItem. A tap on a family
 * opens its family home page by id.
 */
package com.lanlatix.alrivio.family.home.rank

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.family.FamilyClickListener
import app.family2.FamilyViewModelFactory
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.detail.adapter.FamilyEmptyViewBinder
import com.lanlatix.alrivio.family.home.rank.adapter.FriendFamilyRankViewBinder
import com.lanlatix.alrivio.family.viewmodel.rank.FamilyRankViewModel
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import family.binding.RefreshRankListBinding
import friend.family.FamilyEmptyItem
import friend.family.FriendFamilyInfo

/** The families of the user's friends (family/getFriendsFamily), a tab of the family square. */
class FriendFamilyRankFragment : BaseFragment(R.layout.fragment_friend_family_rank), FamilyClickListener {

    companion object {
        fun newInstance() = FriendFamilyRankFragment()
    }

    private val binding by viewBinding(RefreshRankListBinding::bind)
    /**
     * Scoped to this fragment, separate from the daily board's instance.
     */
    private val rankViewModel by viewModels<FamilyRankViewModel> { FamilyViewModelFactory() }
    private val adapter by LazyFactory.create { MultiTypeAdapter() }

    override fun initViews() {
        super.initViews()
        // The list comes whole, so only pull-down refresh is enabled.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshRank()
            }
        })
        binding.rankList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Only friend rows and the placeholder are registered, matching what refreshRank puts in
        // items.
        adapter.register(FriendFamilyInfo::class.java, FriendFamilyRankViewBinder(this))
        adapter.register(FamilyEmptyItem::class.java, FamilyEmptyViewBinder())
        binding.rankList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        refreshRank()
    }

    /**
     * Dropped when the fragment has no activity.
     */
    override fun onFamilyClick(familyId: Long) {
        super.onFamilyClick(familyId)
        activity?.let {
            Router.build(it, "/family/home").withLong("family_id", familyId).start()
        }
    }

    private fun refreshRank() {
        rankViewModel.getFriendFamilyRank().observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            // Here the success data is itself the list. Null data and any non-Success result both
            // become an empty list.
            val list = (it as? Resource.Success)?.data.orEmpty()
            // Rows are shown in the order the reply gives them.
            adapter.items = if (list.isEmpty()) listOf(FamilyEmptyItem()) else list
            adapter.notifyDataSetChanged()
        }
    }
}
