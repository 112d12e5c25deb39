/*
 * Shows a family's detail page as a three-row RecyclerView inside a nested scrolling layout, with
 * a join button pinned at the bottom. loadData fills itemList with placeholder rows and starts two
 * queries, and each query's result later swaps its row in place. The join button's visibility and
 * look follow the queried family info and the current-family observer, and it is hidden again
 * after a join attempt. getFamilyInfo, getSeasonStars and observeViewModel all address rows by
 * fixed index, so the row order built in loadData must be kept.
 */
package com.lanlatix.alrivio.family.detail

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.constant.FamilyJoinNeedReviewError
import com.lanlatix.alrivio.family.databinding.FragmentFamilyDetailBinding
import com.lanlatix.alrivio.family.detail.adapter.FamilyInfoViewBinder
import com.lanlatix.alrivio.family.detail.adapter.FamilySeasonStarsViewBinder
import com.lanlatix.alrivio.family.detail.adapter.FamilyViewPagerViewBinder
import com.lanlatix.alrivio.family.detail.dialog.FamilyMedalDialog
import com.lanlatix.alrivio.party.square.FamilyPartySquareFragment as FamilyActivityFragment
import com.lanlatix.alrivio.family.detail.fragment.FamilyContributionFragment
import com.lanlatix.alrivio.room.roomlist.family.FamilyRoomListFragment as FamilyRoomFragment
import androidx.core.os.bundleOf
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.family.viewmodel.season.FamilySeasonViewModel
import com.lanlatix.alrivio.module.family.data.FamilyMedal
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import app.family2.FamilyViewModelFactory
import app.family.FamilyClickListener
import friend.family.FamilyInfo
import friend.family.FamilySeasonStarsItem
import friend.family.FamilyViewPagerTabs
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import app.tabs.TabItem
import app.toast2.toastIfFailed
import app.toast2.toastResource
import userinfo.UserInfoProvider
import user.profile.UserProfileService
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.profile.data.UserInfo

class FamilyDetailFragment : BaseFragment(R.layout.fragment_family_detail), FamilyClickListener,
    UserInfoProvider, RVNestedScrollingLayout.DivideHost {

    private val binding by viewBinding(FragmentFamilyDetailBinding::bind)

    /**
     * Every query and every tab factory reads this value at the moment it runs; it starts at 0.
     */
    var familyId: Long = 0L

    private val familyInfoViewModel: FamilyInfoViewModel by viewModels { FamilyViewModelFactory() }
    private val familyManageViewModel: FamilyManageViewModel by viewModels { FamilyViewModelFactory() }
    private val familySeasonViewModel: FamilySeasonViewModel by viewModels { FamilyViewModelFactory() }
    private val profileViewModel: UserProfileService? by createLazy { ProfileModule.instance.getProfileViewModel(this) }
    private val adapter by createLazy { MultiTypeAdapter() }
    /**
     * Holds rows by fixed position: 0 is FamilyInfo, 1 is FamilySeasonStarsItem and 2 is
     * FamilyViewPagerTabs. The adapter is given this same list in loadData, so editing it in place
     * and then calling notifyItemChanged updates the screen.
     */
    private val itemList = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    private fun getFamilyInfo() {
        familyInfoViewModel.queryUsersStatus(familyId, null).observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val info = it.data
                // Removing and re-adding at index 0 keeps the list size, so only row 0 needs a
                // refresh. This throws on an empty list, so it depends on loadData having added
                // the rows first.
                itemList.removeAt(0)
                itemList.add(0, info)
                adapter.notifyItemChanged(0)
                // The bottom bar appears only for people who are not yet members.
                showJoinButton(!info.isMember)
                showJoinButtonStatus(info)
            } else if (it is Resource.Failure) {
                toastIfFailed(it)
            }
        }
    }

    private fun getSeasonStars() {
        familySeasonViewModel.getSeasonStars(familyId).observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // An empty result leaves the placeholder row in place; failures are ignored here.
                if (it.data.isNotEmpty()) {
                    itemList.removeAt(1)
                    itemList.add(1, FamilySeasonStarsItem(it.data))
                    adapter.notifyItemChanged(1)
                }
            } else if (it is Resource.Failure) {

            }
        }
    }

    private fun joinFamily() {
        familyManageViewModel.joinFamily(familyId).observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                toastResource(R.string.family_join_success)
                showJoinButton(false)
            } else if (it is Resource.Failure) {
                toastIfFailed(it)
                // A failure that means the request awaits review still shows its toast, but hides
                // the button just as a success does.
                if (it.error is FamilyJoinNeedReviewError) {
                    showJoinButton(false)
                }
            }
        }
    }

    private fun showJoinButton(show: Boolean) {
        binding.bottomCl.isVisible = show
    }

    private fun showJoinButtonStatus(info: FamilyInfo) {
        // A limit of 0 or below means there is no level rule, so the else branch shows the plain
        // join text.
        if (info.joinLevelLimit > 0) {
            binding.joinFamilyButton.text =
                ResourceUtils.getString(R.string.family_level_limit_can_join, info.joinLevelLimit)
            // Own level is above the join level limit
            val selfInfo = ProfileModule.instance.getSelfUserInfo()
            // Own level must be strictly above the limit. With a limit of 10, level 12 gets the
            // normal background, while level 10, or no self info (counted as 0), gets the limit
            // background.
            if ((selfInfo?.level ?: 0) > info.joinLevelLimit) {
                binding.joinFamilyButton.setBackgroundResource(R.drawable.family_join_button_bg)
            } else {
                binding.joinFamilyButton.setBackgroundResource(R.drawable.family_level_limit_join_button_bg)
            }
        } else {
            binding.joinFamilyButton.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_join)
            binding.joinFamilyButton.setBackgroundResource(R.drawable.family_join_button_bg)
        }
    }

    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        // The callback runs only on success. If the request fails, or profileViewModel is null, it
        // is never called.
        profileViewModel?.getUidUserInfo(uid)?.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                callback(it.data)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // 设置滑动View的顶部margin
        val layoutParams = binding.rvNestedScrollingLayout.layoutParams as ConstraintLayout.LayoutParams
        // Adds the status bar height to the margin the layout already has, which keeps the
        // scrolling area below the bar.
        layoutParams.topMargin += StatusBarUtil.getStatusBarHeight(requireContext())
        binding.rvNestedScrollingLayout.setRecyclerView(binding.rvList)
        adapter.register(FamilyInfo::class.java, FamilyInfoViewBinder(this))
        adapter.register(FamilySeasonStarsItem::class.java, FamilySeasonStarsViewBinder(this))
        // The pager binder gets this fragment twice, as its click listener and as its divide host.
        adapter.register(FamilyViewPagerTabs::class.java, FamilyViewPagerViewBinder(this, this))
        binding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvList.adapter = adapter
        binding.joinFamilyButton.setOnClickListener {
            joinFamily()
        }
    }

    override fun loadData() {
        super.loadData()
        // Placeholders go in first so that index-based replacement has a row to swap when results
        // arrive.
        itemList.add(FamilyInfo.placeholder())
        itemList.add(FamilySeasonStarsItem.placeholder())

        val list = ArrayList<TabItem>()
        // Each tab only keeps a factory lambda, so the fragment is built on demand and reads
        // familyId at that time. The id is passed under the "family_id" key.
        list.add(TabItem(R.string.family_room) { FamilyRoomFragment().apply { arguments = bundleOf("family_id" to this@FamilyDetailFragment.familyId) } })
        list.add(TabItem(R.string.family_contribution) { FamilyContributionFragment.newInstance(familyId) })
        list.add(TabItem(R.string.family_activity) { FamilyActivityFragment().apply { arguments = bundleOf("family_id" to this@FamilyDetailFragment.familyId) } })
        itemList.add(FamilyViewPagerTabs(list))
        adapter.items = itemList
        adapter.notifyDataSetChanged()

        // Both requests start after the rows exist, because their callbacks write to indexes 0 and
        // 1.
        getFamilyInfo()
        getSeasonStars()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        familyInfoViewModel.getCurrentFamilyInfo().observe(viewLifecycleOwner) { info ->
            showJoinButton(info == null)
            info?.let {
                // Row 0 is replaced only when the current family is the one on screen. The
                // isNotEmpty check skips updates that arrive before loadData has added rows.
                if (familyId == it.familyId && itemList.isNotEmpty()) {
                    itemList.removeAt(0)
                    itemList.add(0, it)
                    adapter.notifyItemChanged(0)
                }
            }
        }
    }

    override fun onFamilyMedalClick(item: FamilyMedal) {
        super.onFamilyMedalClick(item)
        val bundle = Bundle()
        bundle.putParcelable("family_medal", item)
        // Reflection-based creation needs a public no-argument constructor on the dialog. The
        // medal reaches the dialog only through its arguments.
        val dialog = FamilyMedalDialog::class.java.newInstance()
        dialog.arguments = bundle
        dialog.show(childFragmentManager)
    }

    companion object {
        /**
         * Stores the id in arguments under "family_id".
         */
        fun newInstance(familyId: Long): FamilyDetailFragment {
            return FamilyDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong("family_id", familyId)
                }
            }
        }
    }

    override fun setDivideView(view: View) {
        // Passes the divide view through to the nested scrolling layout, which owns how it is
        // used.
        binding.rvNestedScrollingLayout.setDivideView(view)
    }

}
