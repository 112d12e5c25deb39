/*
 * Shows the user's follow list inside the share screen so that people can be picked to share with,
 * and also offers a keyword search over those follows. Follow pages are requested one at a time
 * through the follow view API, with the page number advanced only when a page arrives with data,
 * and search results go into a separate list that replaces the follow list while search is active.
 * Selections go through the activity-scoped share view model, and its selected-items stream marks
 * and disables rows. Search state and share-button visibility are pushed to an optional listener.
 */
package com.lanlatix.alrivio.share.ui

import android.os.Bundle
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.share.data.ShareUserEmptyErrorType
import share.viewbinding.ShareSearchBinding
import com.lanlatix.alrivio.share.viewmodel.ShareViewModel
import com.lanlatix.alrivio.share.viewmodel.ShareViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFast
import app.follow.api2.FollowViewApi
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import keyboard.KeyboardHelper
import diff.ListItemFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.view.ResourceUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.share.friends.ShareToFriendsEmptyErrorItemData
import app.share.friends.ShareUserItemData
import share.adapter.SelectionListener
import share.adapter.ShareEmptyErrorAdapter
import share.adapter.ShareUserAdapter

/**
 * 分享界面-关注页面
 */
class ShareFollowListFragment : BaseFragment(com.lanlatix.alrivio.share.R.layout.fragment_recent_contacts_follow_list), SelectionListener {

    internal val binding by viewBinding(ShareSearchBinding::bind)
    /**
     * Scoped to the activity, so selections are shared with any other fragment in the same
     * activity that uses this view model.
     */
    private val shareViewModel by activityViewModels<ShareViewModel> { ShareViewModelFactory() }
    private val listAdapter by lazyFast {
        MultiTypeListAdapter(
            ListItemFactory()
        )
    }
    /**
     * Every use goes through a safe call, so when this is null no follow or search data is ever
     * requested or observed.
     */
    private val followViewModel: FollowViewApi? by lazyFast {
        FollowModule.getFollowViewApi(requireActivity())
    }

    // 当前选中的列表是否全部选中了
    private var isSelectAll = false

    // 是否处于搜索状态
    private var searchActive = false
    private var searchActiveChangeListener: FollowSearchListener? = null
    /**
     * Counts selections made through this fragment so the limit of 5 can be enforced before the
     * view model is told; it is reset to zero in onDestroyView.
     */
    private var selectedCount = 0

    // 搜索也显示分享按钮
    private var showSearchBtn = false

    // 搜索结果展示数据
    private val searchListData = mutableListOf<ShareUserItemData>()
    /**
     * Grows page by page as follow results arrive, and is cleared only when a page-1 result is
     * received or the view is destroyed.
     */
    private val followListData = mutableListOf<ShareUserItemData>()

    // 关注列表页码
    private var followedPage = 1

    // 是否是我的关注标识
    private var type = PAGE_TYPE_FOLLOW

    companion object {

        // 我的关注页面
        const val PAGE_TYPE_FOLLOW = 1

        private const val EXTRA_PAGE_TYPE = "extra_page_type"

        /**
         * The page type is stored in the arguments and read back with getInt in onCreate.
         */
        fun newInstance(type: Int): ShareFollowListFragment {

            val fragment = ShareFollowListFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(EXTRA_PAGE_TYPE, type)
            }

            return fragment
        }
    }

    /**
     * Blank input does nothing; otherwise the keyboard is hidden, a search is requested, and the
     * search container and clear button are shown.
     */
    private fun doSearch(view: View) {
        val input = binding.searchInput.text?.toString()
        if (!input.isNullOrEmpty()) {
            KeyboardHelper.hide(view)
            followViewModel?.searchFollow(input)
            searchActive = true
            showSearchFragment(true)
            onSearchStateChanged(searchActive)
        }
    }

    private fun isShowShareBtnChanged(showSearchBtn: Boolean, animated: Boolean = false) {
        this.showSearchBtn = showSearchBtn
        searchActiveChangeListener?.onFollowShowSearchBtnChanged(showSearchBtn, animated)
    }

    private fun onSearchStateChanged(searchActive: Boolean) {
        this.searchActive = searchActive
        searchActiveChangeListener?.onSearchActiveChanged(searchActive)
    }

    // 关注数据
    private fun refreshData() {
        // Sends the current page number; the result comes back through the follow-list state
        // observed in observeViewModel.
        followViewModel?.setFollowSort(followedPage)
    }

    /**
     * Replaces the whole list with a single empty-state row.
     */
    private fun showEmpty() {
        listAdapter.submitList(
            mutableListOf(ShareToFriendsEmptyErrorItemData(ShareUserEmptyErrorType.Empty))
        )
    }

    /**
     * Replaces the whole list with a single network-error row, including when the failure happens
     * while loading a later page.
     */
    private fun showError() {
        listAdapter.submitList(
            mutableListOf(ShareToFriendsEmptyErrorItemData(ShareUserEmptyErrorType.NetError))
        )
    }

    // 处于搜索状态
    private fun showSearchFragment(show: Boolean) {
        if (show) {
            binding.clearButton.show()
            binding.searchFragmentContainer.show()
        } else {
            binding.clearButton.hide()
            binding.searchFragmentContainer.hide()
        }
    }


    /**
     * Both row types are registered before the adapter is attached so that every item class has a
     * matching adapter.
     */
    override fun initViews() {
        super.initViews()
        listAdapter.register(ShareUserItemData::class.java, ShareUserAdapter(this))
        listAdapter.register(ShareToFriendsEmptyErrorItemData::class.java, ShareEmptyErrorAdapter())
        binding.userList.adapter = listAdapter
        binding.userList.layoutManager = LinearLayoutManager(activity)
        binding.userList.itemAnimator = null


        // 刷新方式
        if (!searchActive) {
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // Left empty because pull-to-refresh is disabled above.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    refreshData()
                }

            })
        } else {
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
        }

        // 处理搜索
        // 监听搜索键搜索
        binding.searchInput.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardHelper.hide(view)
                doSearch(view)
                return@setOnKeyListener true
            }
            false
        }
        // 处理关键字变化，显示搜索按钮颜色
        binding.searchInput.addTextChangedListener(object : TextWatcher by (Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> }
        ) as TextWatcher) {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text gives the search label its idle colour and hides the share button;
                // any text gives it the highlight colour and shows the button.
                if (text.isNullOrEmpty()) {
                    binding.searchText.setTextColor(ResourceUtils.getColor(R.color.color_FF777777))
                    isShowShareBtnChanged(false)
                } else {
                    binding.searchText.setTextColor(ResourceUtils.getColor(R.color.color_FF00CAC1))
                    isShowShareBtnChanged(true)
                }
            }
        })
        // 搜索按钮搜索
        binding.searchText.setOnClickListener { view ->
            doSearch(view)
        }

        // Leaves search mode and restores the follow list, and the share button stays visible
        // (animated) only if some follow item is still selected.
        binding.clearButton.setOnClickListener {
            binding.searchInput.setText("")
            binding.searchInput.clearFocus()
            showSearchFragment(false)
            searchListData.clear()
            onSearchStateChanged(false)
            listAdapter.submitList(followListData)
            if (followListData.any { it.isSelected }) {
                isShowShareBtnChanged(true, true)
            } else {
                isShowShareBtnChanged(false)
            }
        }
        // The search UI starts hidden until a search runs.
        showSearchFragment(false)
    }


    override fun observeViewModel() {
        super.observeViewModel()
        // Copies selection flags by uid into whichever list is on screen, then disables every
        // unselected row once 5 are selected. For example, with 5 selected the remaining rows are
        // disabled; with 4 selected none are.
        shareViewModel.selectedItems.observe(viewLifecycleOwner) { newSelectedItem ->
            val list = if (searchActive) {
                searchListData
            } else {
                followListData
            }

            newSelectedItem.forEach { item ->
                list.find { it.uid == item.uid }?.isSelected = item.isSelected
            }
            val count = list.count { it.isSelected }
            list.forEach {
                it.isDisabled = count >= 5 && !it.isSelected // 仅当count>=5且未被选中时禁用，否则不禁用
            }
            listAdapter.submitList(list, true)

            // isSelectAll is updated only when at least one row is selected; with none selected it
            // keeps its previous value.
            if (list.any { it.isSelected }) {
                isSelectAll = list.all { it.isSelected }
            }
        }
        // 更改关注列表数据
        if (type == PAGE_TYPE_FOLLOW) {
            // Called for every emission so the load-more spinner always stops, whether the result
            // is a success or an error.
            followViewModel?.getFollowListState()?.observe(viewLifecycleOwner) { status ->
                binding.refreshLayout.finishLoadMore()
                if (status is Resource.Success) {
                    // A page-1 result replaces the accumulated follows instead of adding to them.
                    if (followedPage == 1) {
                        followListData.clear()
                    }
                    if (status.data.isEmpty()) {
                        // An empty first page shows the empty row, and any empty page turns off
                        // further load-more.
                        if (followedPage == 1) {
                            showEmpty()
                        }
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        // Each page is sorted on its own, with online users first; compareBy puts
                        // false before true, so for [offline A, online B, unknown C] the order
                        // becomes B, A, C.
                        val list = mutableListOf<ShareUserItemData>()
                        list.addAll(status.data.map {
                            ShareUserItemData(
                                uid = it.user.uid,
                                name = it.user.name,
                                url = it.user.url,
                                online = it.isOnline,
                            )
                        })
                        // 在线用户排在前面
                        followListData.addAll(list.sortedWith(compareBy { it.online != true }))
                        // While searching, new follow pages are still gathered but not shown, so
                        // the search results stay visible.
                        if (!searchActive) {
                            listAdapter.submitList(followListData)
                        }
                        // The page number advances only after a page with data, so a failed or
                        // empty load asks for the same page again next time.
                        followedPage++
                    }
                } else {
                    showError()
                }
            }
        }

        // 更改搜索结果列表数据
        followViewModel?.getFollowList()?.observe(viewLifecycleOwner) { status ->
            if (status is Resource.Success) {
                if (status.data.isEmpty()) {
                    showEmpty()
                } else {
                    searchListData.clear()
                    searchListData.addAll(status.data.map {
                        ShareUserItemData(
                            uid = it.user.uid,
                            name = it.user.name,
                            url = it.user.url,
                            online = it.isOnline,
                        )
                    })
                    listAdapter.submitList(searchListData)
                }
            } else {
                showError()
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the follow type when there are no arguments.
        type = arguments?.getInt(EXTRA_PAGE_TYPE) ?: PAGE_TYPE_FOLLOW
        // Requests the first follow page before the view exists; the page is handled by the
        // follow-list observer.
        refreshData()
    }

    /**
     * Clears the shared selections and the loaded follows so that a rebuilt view starts without
     * old selections.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        shareViewModel.clearShareLists()
        followListData.clear()
        selectedCount = 0
    }

    /**
     * The first element of the list is the toggled row. At the limit, for example with
     * selectedCount at 5 and a sixth row ticked, the tick is undone locally and the view model is
     * not told. The full redraw afterwards shows the undone tick.
     */
    override fun onItemSelectedChange(item: List<ShareUserItemData>) {
        KeyboardHelper.hide(binding.root)
        val changedItem = item.firstOrNull() ?: return
        if (changedItem.isSelected) {
            if (selectedCount < 5) {
                selectedCount++
                shareViewModel.updateSelectedItems(item)
            } else {
                changedItem.isSelected = false
            }
        } else {
            selectedCount--
            shareViewModel.updateSelectedItems(item)
        }
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Receives search-state and share-button changes; with no listener set, those changes are only
     * stored locally.
     */
    fun setOnSearchActiveChangeListener(listener: FollowSearchListener) {
        searchActiveChangeListener = listener
    }
}
