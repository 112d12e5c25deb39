/*
 * Shows the user's blocked list in a refreshable RecyclerView and lets them unblock entries. Setup
 * clears the follow cache. Observers on the follow view API then either fill the list or swap in a
 * single empty or network-error row. Tapping unblock sends a stat event, records the user's id and
 * requests an unfollow. A later follow update for that id with a false flag removes the row. While
 * data is shown, items and the adapter share one list instance, so removals made through items
 * must be followed by an adapter notification.
 */
package com.lanlatix.alrivio.setting.blacklist

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.setting.data.BlackListEmptyErrorType
import com.lanlatix.alrivio.setting.stat.BlackListStatEvent
import androidx.recyclerview.widget.LinearLayoutManager
import setting.binding.BlackListBinding
import kotlin.LazyThreadSafetyMode
import app.userdata.BlackListEmptyErrorData
import app.userdata.BlackListItemData
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil
import app.toast2.Toaster

class BlackListActivity : BaseActivity(), BlackListAdapter.OnUnblockListener {

    /**
     * Created without synchronization on first access, which happens in onInitViews.
     */
    private val binding: BlackListBinding by lazy(LazyThreadSafetyMode.NONE) {
        BlackListBinding.inflate(layoutInflater)
    }

    private val adapter = MultiTypeAdapter()
    private var items: MutableList<BlackListItemData> = mutableListOf()

    /**
     * May be null; every use goes through a safe call, so with no API the screen simply stays
     * unfilled.
     */
    private val followViewModel by lazy {
        FollowModule.getFollowViewApi(this)
    }

    /**
     * Only the most recent unblock target is tracked, and it is 0 until the first tap, so a second
     * tap before the update arrives replaces it.
     */
    private var blockedUserId: Long = 0L

    override fun onPreSetup() {
        super.onPreSetup()
        // Pull-to-refresh calls this method too, so a refresh is also just a cache clear.
        followViewModel?.clearFollowCache()
    }

    override fun onPostSetup() {
        followViewModel?.getFriendRanks()?.observe(this) {
            // The refresh spinner stops for every result, whether it succeeded or failed.
            binding.refreshLayout.finishRefresh()
            when (it) {
                is Resource.Success -> {
                    if (it.data.isEmpty()) {
                        showEmptyState()
                    } else {
                        // The adapter and the activity share one list, so removals show up in both
                        val blackListItemData = it.data.map { userInfo -> BlackListItemData(userInfo) }.toMutableList()
                        this.items = blackListItemData
                        adapter.items = blackListItemData
                        adapter.notifyDataSetChanged()
                    }
                }
                else -> {
                    // Every non-Success resource shows the network-error row in place of the list.
                    showNetError()
                }
            }
        }
        followViewModel?.getFollowUpdates()?.observe(this) {
            if (it is Resource.Success) {
                // Remove the entry of the user that was just unblocked
                if (it.data.first == blockedUserId && !it.data.second) {
                    val indexOfFirst = items.indexOfFirst { userInfo -> userInfo.userInfo.uid == blockedUserId }
                    if (indexOfFirst != -1) {
                        items.removeAt(indexOfFirst)
                        // Removing just this row keeps the list's remove animation, and an emptied
                        // list falls back to the empty row.
                        adapter.notifyItemRemoved(indexOfFirst)
                        if (items.isEmpty()) {
                            showEmptyState()
                        }
                    }
                }
            }
        }
    }

    private fun showEmptyState() {
        val newList = ArrayList<Any>()
        newList.add(BlackListEmptyErrorData(BlackListEmptyErrorType.BlackListEmpty))
        adapter.items = newList
        adapter.notifyDataSetChanged()
    }

    private fun showNetError() {
        val newList = ArrayList<Any>()
        newList.add(BlackListEmptyErrorData(BlackListEmptyErrorType.NetError))
        adapter.items = newList
        adapter.notifyDataSetChanged()
    }

    override fun onUnblock(position: Int) {
        val event = BlackListStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            this.btnParam.set(BlackListStatEvent.Btn.DELETE)
        }
        event.send()
        // getOrNull returns null for a position past the end, so a stale position does nothing.
        val unblockedUser = items.getOrNull(position)
        if (unblockedUser != null) {
            blockedUserId = unblockedUser.userInfo.uid
            // Only the outcome is shown here; the row itself is removed by the follow-update
            // observer.
            followViewModel?.unfollowUser(blockedUserId)?.observe(this) {
                Toaster.toastResult(it)
            }
        }
    }

    override fun onInitViews() {
        StatusBarUtil.setup(this)
        setContentView(binding.root)

        // Registering both data types lets the one adapter show either user rows or the single
        // placeholder row.
        adapter.register(BlackListItemData::class.java, BlackListAdapter(this))
        adapter.register(BlackListEmptyErrorData::class.java, BlackListEmptyErrorViewBinder())

        binding.recyclerView.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
        }

        binding.refreshLayout.let {
            it.setOnRefreshListener {
                onPreSetup()
            }
            it.setEnableLoadMore(false)
        }

        binding.topBar.rightView.click {
            // The rule dialog is created reflectively with no arguments.
            val fragment = BlacklistRuleDialog::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(supportFragmentManager)
        }
    }
}
