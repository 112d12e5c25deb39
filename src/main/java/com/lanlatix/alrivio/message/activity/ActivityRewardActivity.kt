/*
 * Shows a screen listing activity reward messages. It observes the view model's
 * activityRewardList, and on a Success result it pushes the list into a multi-type adapter. That
 * adapter draws each ActivityRewardInfo row with ActivityRewardListItemViewBinder. The observer is
 * attached in onPreSetup and the RecyclerView is wired up in onInitViews, and both use the same
 * lazily created adapter instance.
 */
package com.lanlatix.alrivio.message.activity

import activitymessage.ActivityRewardInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.message.adapter.ActivityRewardListItemViewBinder
import com.lanlatix.alrivio.message.viewmodel.MessageViewModel
import com.lanlatix.alrivio.message.viewmodel.MessageViewModelFactory
import statusbar.StatusBarUtil
import message.binding.RewardInfoBinding
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource

class ActivityRewardActivity : BaseActivity() {

    /**
     * NONE skips lazy synchronisation, so the binding must only be touched from the main thread,
     * as these lifecycle callbacks are.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RewardInfoBinding.inflate(layoutInflater)
    }

    private val messageViewModel by viewModels<MessageViewModel> { MessageViewModelFactory() }

    private val listAdapter by LazyFactory.create {
        MultiTypeListAdapter<ActivityRewardInfo>()
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // Observing with the activity as lifecycle owner delivers updates only while the screen is
        // active and detaches them when it is destroyed.
        messageViewModel.activityRewardList.observe(this) {
            if (it is Resource.Success) {
                listAdapter.updateItems(it.data)
            } else if (it is Resource.Failure) {

            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        // The binder must be registered before items are bound, or the adapter cannot resolve a
        // view type for ActivityRewardInfo.
        listAdapter.register(ActivityRewardInfo::class.java, ActivityRewardListItemViewBinder())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = listAdapter
    }
}
