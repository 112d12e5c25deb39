/*
 * Builds the room home tab: a two-page pager of followed and popular room lists with a tab strip,
 * search and create-room buttons, and a sign-in reward entry and dialog. initViews sets up the
 * pager and click handlers first. The lazy loadData then fetches the user's room info and applies
 * the current skin theme and top background. observeViewModel keeps theme, skin and sign-in state
 * in step through LiveData tied to the view lifecycle. The create button fetches the user's own
 * room again and routes either into it or to room creation, and onResume sends a show statistic
 * each time the tab resumes.
 */
package com.lanlatix.alrivio.room.roomlist

import android.os.Bundle
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.RoomNoExistError
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.dialogqueue.data.Priority
import com.lanlatix.alrivio.commonui.ext.disableOverScroll
import com.lanlatix.alrivio.commonui.recycleview.adapter.BaseFragmentPagerAdapter
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.skin.SkinModule
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.module.skin.data.SkinTheme
import com.lanlatix.alrivio.room.R
import app.room.binding.RoomHomeBinding as FragmentRoomListBinding
import com.lanlatix.alrivio.room.roomlist.follow.FollowRoomListFragment
import com.lanlatix.alrivio.room.roomlist.popular.PopularRoomListFragment
import com.lanlatix.alrivio.room.roomlist.stat.RoomTabStatEvent
import app.view.ResourceUtils
import bannerdata.BannerLoadData as SignInRewardInfo
import java.util.EnumMap

class RoomListFragment : BaseFragment(R.layout.fragment_room_list) {

    companion object {
        /**
         * Page indexes shared by the adapter and the tab binding; follow is the first page and
         * popular the second, which is also the start page.
         */
        const val TAB_INDEX_FOLLOW = 0
        const val TAB_INDEX_POPULAR = 1
    }

    override fun isLazyInit(): Boolean = true

    private val binding: FragmentRoomListBinding by viewBinding(FragmentRoomListBinding::bind)

    /**
     * Scoped to the hosting activity, not this fragment, because requireActivity() is passed in.
     */
    private val homeActionViewModel by createLazy {
        OperationModule.getSplashViewModel(requireActivity())
    }

    private val skinViewModel by createLazy {
        SkinModule.getSkinViewModel(requireActivity())
    }

    /**
     * Scoped to this fragment, unlike the two view models above.
     */
    private val roomAttrViewModel by createLazy {
        RoomModule.getBannerViewModel(this)
    }

    /**
     * Assigned in initViews, so nothing may touch it before views are initialised.
     */
    private lateinit var roomListPageAdapter: RoomListPageAdapter

    override fun initViews() {
        activity?.let { activity ->
            binding.spaceStatusBar.updateLayoutParams { height = ScreenUtils.getStatusBarHeight(activity) }
        }

        roomListPageAdapter = RoomListPageAdapter()
        binding.roomListViewPage.adapter = roomListPageAdapter
        // Stops ViewPager2 from restoring its own saved page, so after recreation it starts from
        // the page set below.
        binding.roomListViewPage.isSaveEnabled = false

        // vp2 禁止滑动到边界时的回弹效果
        (binding.roomListViewPage.getChildAt(0) as? RecyclerView)?.disableOverScroll()

        // The tab strip and the pager both start on the popular page, so their selections agree
        // from the first frame.
        binding.commonTabLayout.bindViewPager(
            binding.roomListViewPage,
            roomListPageAdapter,
            TAB_INDEX_POPULAR
        )
        // Passing false jumps straight to popular with no scroll animation from page 0.
        binding.roomListViewPage.setCurrentItem(TAB_INDEX_POPULAR, false)

        binding.ivCreateRoom.setOnClickListener {
            onRoomCreateClick()
        }
        binding.ivSearch.setOnClickListener {
            activity?.let {
                Router.build(it, "/search").start()
            }
        }
    }

    override fun isLazyLoad(): Boolean = true

    override fun loadData() {
        super.loadData()
        // The returned value is not observed here, unlike in onRoomCreateClick, where the same
        // call's result drives navigation.
        roomAttrViewModel?.fetchMyRoomInfo(true)
        // Applies the theme known right now, so the tab colors are correct before the theme
        // LiveData emits.
        skinViewModel?.getCurrentTheme()?.let { updateHomeTabTheme(it) }
        // Asks only for the top background; updateHomeTabSkin ignores maps that lack that entry.
        skinViewModel?.getSkinResourceMap(setOf(SkinResourceType.AppHomeTopBg))?.observe(viewLifecycleOwner) {
            updateHomeTabSkin(it)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        skinViewModel?.getAllSkinResources()?.observe(viewLifecycleOwner) {
            updateHomeTabSkin(it)
        }
        skinViewModel?.getSkinThemeLiveData()?.observe(viewLifecycleOwner) { theme ->
            updateHomeTabTheme(theme)
        }
        homeActionViewModel?.loadState?.observe(viewLifecycleOwner) { data ->
            showSignDialog(data)
        }
    }

    /**
     * Acts only on a Success state; loading and failure states leave the entry and dialog as they
     * are.
     */
    private fun showSignDialog(data: Resource<SignInRewardInfo>) {
        if (data is Resource.Success) {
            val signInRewardInfo = data.data
            if (signInRewardInfo.isOpen) {
                // sign in is open
                (Router.getFragment("/operation/sign_in_reward_entry") as BaseFragment?)?.let { signInRewardEntryFragment ->
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.sign_in_fragment,
                            signInRewardEntryFragment,
                            "SignInRewardEntry"
                        )
                        .commitAllowingStateLoss()
                }
                val existFragment = childFragmentManager.findFragmentByTag(
                    "SignInRewardDialog"
                )
                // Keeps a dialog that is already showing from being offered again when the load
                // state emits a second time.
                if (existFragment != null) return
                val rewardList = signInRewardInfo.rewardList
                if (!signInRewardInfo.todayIsSignIn) {
                    val nowTimeMillis = TimeUtils.currentTimeMillis()
                    // The dialog is offered only when the current time is strictly after
                    // bannerVersion; for example, 1001 against 1000 offers it, while equal values
                    // skip it.
                    if (nowTimeMillis > homeActionViewModel!!.bannerVersion
                    ) {
                        // The tag string matches the one checked above, which ties the duplicate
                        // check to this offer.
                        dialogOffer(
                            "SignInRewardDialog",
                            Priority.NORMAL,
                            childFragmentManager,
                            (Router.getFragment("/operation/sign_in_reward_dialog") as BaseDialogFragment?)?.apply {
                                arguments = Bundle().apply {
                                    putParcelableArrayList(
                                        "extra_reward_info",
                                        rewardList
                                    )
                                    // This is always false here, because the code sits inside the
                                    // branch where todayIsSignIn is false.
                                    putBoolean(
                                        "extra_today_is_sign_in",
                                        signInRewardInfo.todayIsSignIn
                                    )
                                }
                            }
                        )
                    }
                }
            } else {
                // sign in is close
                val lastFragment = childFragmentManager.findFragmentByTag(
                    "SignInRewardEntry"
                )
                // Removes the entry only if an earlier open state added one.
                if (lastFragment != null) {
                    childFragmentManager.beginTransaction()
                        .remove(lastFragment)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * A null map or a missing top-background entry leaves the current background unchanged.
     */
    private fun updateHomeTabSkin(map: EnumMap<SkinResourceType, String?>?) {
        map ?: return
        map[SkinResourceType.AppHomeTopBg]?.let { path ->
            binding.ivTopBg.setSkinFilePath(path)
        }
    }

    private fun updateHomeTabTheme(theme: SkinTheme) {
        // Light gives the first two tab-color arguments the normal tab color and the third
        // color_313131, with a black search icon. DARK uses white for all three and a white icon.
        // Any other theme leaves the views as they are.
        when (theme) {
            SkinTheme.Light -> {
                val color = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_tab_normal)
                binding.commonTabLayout.setTabColors(
                    color,
                    color,
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_313131)
                )
                binding.ivSearch.setImageResource(com.lanlatix.alrivio.R.drawable.common_search_black_48_ic)
            }
            SkinTheme.DARK -> {
                val color = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white)
                binding.commonTabLayout.setTabColors(
                    color,
                    color,
                    color
                )
                binding.ivSearch.setImageResource(com.lanlatix.alrivio.R.drawable.common_search_white_48_ic)
            }
            else -> {}
        }
    }

    private fun onRoomCreateClick() {
        // Every click adds a new observer on the LiveData this call returns. Success opens the
        // user's room with its id and the HOME_TAB source. A RoomNoExistError failure opens room
        // creation, and any other state does nothing.
        roomAttrViewModel?.fetchMyRoomInfo(false)?.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                activity?.let {
                    Router.build(it, "/room")
                        .putExtra(
                            "extra_enter_room_info",
                            EnterRoomInfo(
                                result.data.roomId,
                                JoinRoomFrom.HOME_TAB.from
                            )
                        )
                        .start()
                }
            } else if (result is Resource.Failure && result.error is RoomNoExistError) {
                activity?.let {
                    Router.build(it, "/room_create")
                        .start()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to this tab counts as another
        // show.
        RoomTabStatEvent(
            CommonEventValue.Action.SHOW
        ).apply {
            page.setValue(RoomTabStatEvent.Page.ROOM_TAB)
        }.send()
    }

    /**
     * Declared inner so it can hand the outer fragment to the base pager adapter.
     */
    inner class RoomListPageAdapter : BaseFragmentPagerAdapter(this@RoomListFragment) {

        override fun createFragment(position: Int): Fragment {
            // Any position other than TAB_INDEX_FOLLOW yields the popular list, so an index out of
            // range still gets a page.
            return if (position == TAB_INDEX_FOLLOW) {
                FollowRoomListFragment()
            } else {
                PopularRoomListFragment()
            }
        }

        override fun getPageTitle(position: Int): String {
            // Titles follow the same position rule as createFragment, so each tab label matches
            // its page.
            return if (position == TAB_INDEX_FOLLOW) {
                ResourceUtils.getString(R.string.room_list_tab_following)
            } else {
                ResourceUtils.getString(R.string.room_list_tab_popular)
            }
        }

        /**
         * Must equal the number of index constants; a larger count would create extra popular
         * pages.
         */
        override fun getItemCount(): Int  = 2
    }
}
