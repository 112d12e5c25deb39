/*
 * A fragment that lists recent one-to-one chat contacts so the user can pick people to share with,
 * and lets them search those contacts locally. Sessions come from the message helper, are turned
 * into contacts by the fragment-scoped view model, and are then converted to item data and sorted
 * with online users first. Search and selection go through the activity-scoped share view model:
 * the fragment pushes filtered lists and selection changes into it and redraws from its groupList
 * and friendList observers. Changes to search state and share-button visibility are reported to a
 * listener that must be set from outside.
 */
package com.lanlatix.alrivio.share.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import share.adapter.SelectionListener
import share.adapter.ShareEmptyErrorAdapter
import share.adapter.ShareUserAdapter
import com.lanlatix.frame.mvvm.view.viewBinding as bindings
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.message.MessageModule
import com.lanlatix.alrivio.module.share.data.ShareUserEmptyErrorType
import com.lanlatix.alrivio.share.viewmodel.RecentContactsViewModel
import com.lanlatix.alrivio.share.viewmodel.ShareViewModel
import com.lanlatix.alrivio.share.viewmodel.ShareViewModelFactory
import share.viewbinding.ShareSearchBinding
import diff.DiffCallback
import diff.ListItemFactory
import app.share.friends.ShareToFriendsEmptyErrorItemData
import app.share.friends.ShareUserItemData
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import keyboard.KeyboardHelper
import app.view.ResourceUtils

class RecentContactsListFragment : BaseFragment(com.lanlatix.alrivio.share.R.layout.fragment_recent_contacts_follow_list),
    SelectionListener {

    /**
     * View binding created with bind() on the layout passed to the BaseFragment constructor.
     */
    private val binding by bindings(ShareSearchBinding::bind)

    private val listAdapter by lazy {
        MultiTypeListAdapter<DiffCallback>(ListItemFactory())
    }

    /**
     * 最近联系人的聊天 ViewModel
     */
    private val messageViewModel by lazy {
        MessageModule.getMessageHelper(this)
    }

    /**
     * Scoped to this fragment, so the contacts list is rebuilt whenever the fragment is.
     */
    private val recentContactsViewModel by viewModels<RecentContactsViewModel> {
        ShareViewModelFactory()
    }

    /**
     * Scoped to the hosting activity, so selection and search lists are shared with other
     * fragments and outlive this fragment's view.
     */
    private val shareViewModel by activityViewModels<ShareViewModel> {
        ShareViewModelFactory()
    }

    /**
     * Full recent-contacts list, sorted, shown whenever no search is active.
     */
    private var recentContactsListData = mutableListOf<ShareUserItemData>()

    /**
     * Holds the latest groupList emission, meaning the current search results.
     */
    private var searchListData = mutableListOf<ShareUserItemData>()

    private var type: Int = 0

    private var selectedCount = 0

    /**
     * Lookup used by search; each user is stored twice, under its short id text and under its good
     * id text.
     */
    private val allUserMap = mutableMapOf<String, ShareUserItemData>()

    //是否全选
    private var isSelectAll = false

    /**
     * Decides which list the friendList observer updates with selection flags.
     */
    private var searchActive = false

    companion object {
        private const val EXTRA_PAGE_TYPE = "extra_page_type"

        /**
         * 最近联系人
         */
        const val PAGE_TYPE_RECENT_CONTACTS = 0
        /**
         * The type is read back with getInt in onCreate; when there are no arguments it falls back
         * to recent contacts (0).
         */
        fun newInstance(type: Int) =
            RecentContactsListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_PAGE_TYPE, type)
                }
            }
    }

    /** 持有一个多态 searchListener 监听器 */
    private var searchActiveChangeListener: RecentContactsSearchListener? = null

    private var showSearchBtn = false

    /**
     * Records the flag and tells the listener; isShowClearBtn is false unless the caller says
     * otherwise.
     */
    private fun isShowShareBtnChanged(showSearchBtn: Boolean, isShowClearBtn: Boolean = false) {
        this.showSearchBtn = showSearchBtn
        searchActiveChangeListener?.onRecentContactsShowSearchBtnChanged(showSearchBtn, isShowClearBtn)
    }

    private fun onSearchStateChanged(active: Boolean) {
        searchActive = active
        searchActiveChangeListener?.onRecentContactsSearchActiveChanged(active)
    }

    /**
     * An empty or blank query hides the search container and re-publishes the current search list.
     * Otherwise the query is matched against name (case-insensitive), short id and both good id
     * forms. distinctBy on uid is needed because allUserMap holds each user under two keys.
     */
    private fun filterFriendListBy(key: String?) {
        val queryString = key?.trim()
        if (queryString.isNullOrEmpty()) {
            showSearchFragment(false)
            shareViewModel.updateGroupList(searchListData)
        } else {
            showSearchFragment(true)
            val filtered = allUserMap.values.filter {
                it.name.contains(queryString, true) ||
                        it.sid.toString().contains(queryString) ||
                        (it.goodIdInfo?.goodId?.toString()?.contains(queryString) == true) ||
                        (it.strGoodIdInfo?.strGoodId?.contains(queryString) == true)
            }.distinctBy { it.uid }
            shareViewModel.updateGroupList(filtered)
        }
    }

    /**
     * Only runs for non-empty input; it filters, marks the search as active and reports that to
     * the listener.
     */
    private fun doSearch(view: View) {
        val keyword = binding.searchInput.text?.toString()
        if (!keyword.isNullOrEmpty()) {
            KeyboardHelper.hideKeyboard(view)
            filterFriendListBy(keyword)
            searchActive = true
            showSearchFragment(true)
            onSearchStateChanged(searchActive)
        }
    }

    /**
     * 监听输入框内容
     */
    private class SearchTextWatcher(private val fragment: RecentContactsListFragment) : TextWatcher {
        /**
         * A dynamic proxy whose handler does nothing, so the before and after callbacks forwarded
         * to it have no effect.
         */
        private val proxy: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler
        ) as TextWatcher

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            proxy.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Non-empty input highlights the search label and asks the listener to show the
            // button; empty input greys the label and hides the button.
            if (!s.isNullOrEmpty()) {
                fragment.binding.searchText.setTextColor(ResourceUtils.getColor(R.color.color_FF00CAC1))
                fragment.isShowShareBtnChanged(true)
            } else {
                fragment.binding.searchText.setTextColor(ResourceUtils.getColor(R.color.color_FF777777))
                fragment.isShowShareBtnChanged(false)
            }
        }

        override fun afterTextChanged(s: Editable?) {
            proxy.afterTextChanged(s)
        }

        object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {
                // 不做任何事
            }
        }
    }
    
    /**
     * Swaps the adapter contents for a single Empty placeholder item.
     */
    private fun showEmpty() {
        val emptyErrorList = mutableListOf<ShareToFriendsEmptyErrorItemData>().apply {
            add(ShareToFriendsEmptyErrorItemData(ShareUserEmptyErrorType.Empty))
        }
        listAdapter.submitList(emptyErrorList)
    }

    /**
     * The clear button and the search container are always shown or hidden together.
     */
    private fun showSearchFragment(show: Boolean) {
        if (show) {
            binding.clearButton.show()
            binding.searchFragmentContainer.show()
        } else {
            binding.clearButton.hide()
            binding.searchFragmentContainer.hide()
        }
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(ShareUserItemData::class.java, ShareUserAdapter(this))
        listAdapter.register(ShareToFriendsEmptyErrorItemData::class.java, ShareEmptyErrorAdapter())
        binding.userList.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(activity)
            // With no item animator, resubmitting lists and calling notifyDataSetChanged do not
            // play item animations.
            itemAnimator = null
        }
        // Pull-to-refresh is off. Load-more is on and is finished by the contacts observer.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)

        // Reacts only on ACTION_UP, so one key press runs one search. Returning true consumes the
        // Enter key.
        binding.searchInput.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardHelper.hideKeyboard(v)
                doSearch(v)
                true
            } else {
                false
            }
        }
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))

        //搜索文字
        binding.searchText.setOnClickListener {
            doSearch(it)
        }
        //清楚搜索文字
        binding.clearButton.setOnClickListener {
            // Resets the input and search state, then shows the recent list again. The share
            // button stays visible only if some recent contact is still selected.
            binding.searchInput.setText("")
            binding.searchInput.clearFocus()
            showSearchFragment(false)
            searchListData.clear()
            onSearchStateChanged(false)
            listAdapter.submitList(recentContactsListData)
            if (recentContactsListData.any { it.isSelected }) {
                //如果有已选中的好友则显示分享按钮
                isShowShareBtnChanged(true, true)
            } else {
                isShowShareBtnChanged(false)
            }
        }
        showSearchFragment(false)
    }

    override fun loadData() {
        super.loadData()
        // The null-safe call skips the refresh when the message helper is absent.
        messageViewModel?.refreshSessionList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // An empty result shows the placeholder. Otherwise the result is copied into
        // searchListData and displayed.
        shareViewModel.groupList.observe(viewLifecycleOwner) { groupList ->
            if (groupList.isEmpty()) {
               showEmpty()
                return@observe
            }
            searchListData.clear()
            searchListData.addAll(groupList)
            listAdapter.submitList(this.searchListData)
        }

        //监听好友搜索列表的回调
        shareViewModel.friendList.observe(viewLifecycleOwner) { friends ->
            val target = if (searchActive) searchListData else recentContactsListData
            friends.forEach {
                target.find { data -> data.uid == it.uid }?.isSelected = it.isSelected
            }
            var selectCount = 0
            target.forEach {
                if (it.isSelected) {
                    selectCount++
                }
            }
            // At most five selections: once five are selected, every unselected item is disabled.
            // With 4 selected, none are disabled. With 5 selected, only the selected ones stay
            // enabled.
            target.forEach { it.isDisabled = !(selectCount < 5 || it.isSelected) }
            listAdapter.submitList(target)
            if (target.any { it.isSelected }) {

                // isSelectAll is only recalculated when at least one item is selected; otherwise
                // it keeps its previous value.
                isSelectAll = target.all { it.isSelected }
            }
        }

        if (type == PAGE_TYPE_RECENT_CONTACTS) {
            messageViewModel?.getSessionList()?.observe(viewLifecycleOwner) {
                // Keeps only sessions that are neither group nor special and have user info, and
                // hands those users to the contacts view model.
                recentContactsViewModel.wrapContactsDataList(it.filter { session -> !session.isGroupSession() && !session.isSpecialSession() }.mapNotNull { session ->
                    session.userInfo
                })
            }
            //最近聊天
            recentContactsViewModel.contacts.observe(viewLifecycleOwner) { contacts ->
                binding.refreshLayout.finishLoadMore()
                if (contacts.isEmpty()) {
                    showEmpty()
                } else {
                    val shareDatas = mutableListOf<ShareUserItemData>()
                    val map = mutableMapOf<String, ShareUserItemData>()
                    val list = contacts.map { contacts ->
                        val userInfo = contacts.userInfo
                        val shareUserData = ShareUserItemData(
                            uid = userInfo.uid,
                            name = userInfo.name,
                            url = userInfo.url,
                            sid = userInfo.shortId,
                            goodIdInfo = userInfo.goodIdInfo,
                            strGoodIdInfo = userInfo.strGoodIdInfo,
                            online = contacts.online
                        )
                        // When goodIdInfo is null, this key is the text "null".
                        map["${userInfo.shortId}"] = shareUserData
                        map["${userInfo.goodIdInfo?.goodId}"] = shareUserData
                        shareUserData
                    }
                    shareDatas.addAll(list)
                    allUserMap.clear()
                    allUserMap.putAll(map)
                    recentContactsListData.clear()
                    // false sorts before true, so online users come first. sortedWith is stable,
                    // so the original order is kept within each group.
                    val sortData = shareDatas.sortedWith(Comparator { o1, o2 ->
                        //让在线的好友排在前面
                        compareValues(o1.online != true, o2.online != true)
                    })
                    recentContactsListData.addAll(sortData)
                    listAdapter.submitList(recentContactsListData)
                    // The full list arrives in one emission, so load-more is closed with no more
                    // data.
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt(EXTRA_PAGE_TYPE) ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The shared view model outlives this view, so its lists are cleared here and the local
        // selection counter is reset.
        shareViewModel.clearShareLists()
        selectedCount = 0
    }

    /**
     * 点击列表中的条目
     */
    override fun onItemSelectedChange(item: List<ShareUserItemData>) {
        KeyboardHelper.hideKeyboard(binding.root)
        // Only the first item of the list is considered. Selecting while five are already counted
        // reverts the item's flag and does not tell the view model.
        item.firstOrNull()?.let {
            if (it.isSelected) {
                if (selectedCount < 5) {
                    selectedCount++
                    shareViewModel.updateFriendList(item)
                } else {
                    it.isSelected = false
                }
            } else {
                selectedCount--
                shareViewModel.updateFriendList(item)
            }
            // Redraws every row so a reverted selection is shown too.
            listAdapter.notifyDataSetChanged()
        }
    }

    /** 外部传入给他一个监听器 */
    fun setOnRecentContactsSearchActiveChangeListener(listener: RecentContactsSearchListener) {
        // Without a listener, changes to search state and button visibility are only kept in local
        // fields.
        this.searchActiveChangeListener = listener
    }
}
