/*
 * Shows recommended users to follow in a three-column grid, all preselected, and ends on the main
 * screen. Users come from the fragment arguments in onViewCreated. If none are passed, they come
 * from the follow view model's recommended-users LiveData. recommendItemList holds the items and
 * their selection flags, and the finish button reads those flags. Finishing follows the selected
 * uids and goes home once the follow-states LiveData emits; closing, or selecting nobody, goes
 * home at once.
 */
package com.lanlatix.alrivio.account.register.recommend

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils
import account.viewbinding.RecommendFollowPageBinding as FragmentRecommendFollowBinding
import com.lanlatix.alrivio.account.stat.AccountFriendRecommendStatEvent
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import app.follow.api2.FollowViewApi
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.profile.data.UserInfo

class RecommendFollowFragment : BaseFragment(com.lanlatix.alrivio.account.R.layout.fragment_recommend_follow) {

    private val binding by viewBinding(FragmentRecommendFollowBinding::bind)

    private val listAdapter: MultiTypeListAdapter<DiffCallback> by LazyFactory.create {
        MultiTypeListAdapter(ListItemFactory())
    }

    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * May be null, in which case every view model call below is skipped and finishing with a
     * selection never leaves the loading state.
     */
    private val followViewModel: FollowViewApi? by lazy { FollowModule.getFollowViewModel(this) }
    private var recommendItemList: List<RecommendFollowItemData> = listOf()

    /**
     * Clears the task so back can't return here, and passes this fragment's arguments on as
     * extras.
     */
    private fun goHome() {
        activity?.let {
            Router.build(it, "/main").addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ).withExtras(arguments ?: Bundle()).start()
        }
    }

    private var recommendUserInfoList = ArrayList<UserInfo>()

    /**
     * With no users passed in, calls setFollowTab with the own gender, or male if unknown; the
     * list then fills only when getRecommendedUsers emits a success.
     */
    private fun updateRecommendListIfNeed() {
        if (recommendUserInfoList.isEmpty()) {
            followViewModel?.setFollowTab(ProfileModule.getSelfUserInfo()?.gender?: Gender.MALE.gender)
        } else {
            recommendItemList.apply {
                // Each new item starts selected because of the default in RecommendFollowItemData.
                recommendItemList = recommendUserInfoList.map { RecommendFollowItemData(it) }
                listAdapter.submitItems(recommendItemList)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            AccountFriendRecommendStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                this.btnKey.set(AccountFriendRecommendStatEvent.Btn.CLOSE)
            }.send()
            goHome()
        }
        listAdapter.register(RecommendFollowItemData::class.java, RecommendUserItemBinder())
        // initViews must run while attached, because gridLayoutManager is lateinit and is read a
        // few lines below.
        activity?.let {
            gridLayoutManager = GridLayoutManager(it, 3, GridLayoutManager.VERTICAL, false)
        }
        binding.rvFollow.apply {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            val marginVerticalDp = 32
            val marginHorizontalDp = 16
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    ScreenUtils.dpToPx(marginVerticalDp.toFloat()),
                    ScreenUtils.dpToPx(marginHorizontalDp.toFloat()),
                    true
                )
            )
        }
        binding.finishBtn.setOnClickListener {
            AccountFriendRecommendStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                this.btnKey.set(AccountFriendRecommendStatEvent.Btn.FINISH)
            }.send()
            // Keeps the selection order and drops duplicate uids.
            val uidList = LinkedHashSet<Long>().apply {
                recommendItemList.forEach {
                    if (it.isSelected) add(it.userInfo.uid)
                }
            }
            if (uidList.isEmpty()) {
                goHome()
            } else {
                // Loading is dismissed only in the follow-states observer, which goes home on any
                // emission, whether or not the follow succeeded.
                showLoading()
                followViewModel?.followUsers(uidList, FollowOpFrom.RECOMMEND_FOLLOW, FromScene.RECOMMEND_FOLLOW)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        followViewModel?.getRecommendedUsers()?.observe(viewLifecycleOwner) {
            // 刷新列表
            if (it is Resource.Success) {
                // Replaces the whole list, so earlier selection changes are lost and every user is
                // selected again.
                recommendItemList = it.data.map { user -> RecommendFollowItemData(user) }
                listAdapter.submitItems(recommendItemList)
            }
        }
        followViewModel?.getFollowStates()?.observe(viewLifecycleOwner) {
            // 关闭加载并回到首页
            dismissLoading()
            goHome()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends on every resume, including returns from the background, not once per page.
        AccountFriendRecommendStatEvent(CommonEventValue.Action.SHOW).apply {
            this.pageKey.set(AccountFriendRecommendStatEvent.Page.FRIEND_RECOMMEND)
        }.send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the key is missing the list is empty, and updateRecommendListIfNeed falls back to the
        // view model.
        recommendUserInfoList = arguments?.getParcelableArrayList<UserInfo>("key_recommend_user_info_list") ?: arrayListOf()
        updateRecommendListIfNeed()
    }
}
