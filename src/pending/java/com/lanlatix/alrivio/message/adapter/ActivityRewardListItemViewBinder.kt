package com.lanlatix.alrivio.message.adapter

import activitymessage.ActivityRewardInfo
import activitymessage.ActivityRewardItem
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import androidx.recyclerview.widget.GridLayoutManager
import app.toast2.Toaster
import app.view.ResourceUtils
import message.binding.ActivityRewardListBinding
import com.lanlatix.frame.base.LazyFactory
import unitconvert.UnitConverter
import decoration.SpacingItemDecoration as GridSpacingItemDecoration

class ActivityRewardListItemViewBinder : ItemViewBinder<ActivityRewardInfo, ActivityRewardListItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivityRewardListBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ActivityRewardInfo) {
        holder.bind(item)
    }

    inner class ViewHolder(binding: ActivityRewardListBinding) : BindingViewHolder<ActivityRewardListBinding>(binding) {

        private val listAdapter by LazyFactory.create {
            MultiTypeListAdapter<ActivityRewardItem>()
        }

        /**
         * Updated on every bind, so the one click listener set in initViews acts on the row now
         * shown, even after the holder is recycled.
         */
        private var currentItem: ActivityRewardInfo? = null

        private fun initViews() {
            listAdapter.register(ActivityRewardItem::class.java, ActivityRewardPackageItemViewBinder())
            binding.avatar.setActualImageResource(com.lanlatix.alrivio.message.R.drawable.message_activity_msg_ic)
            binding.rewardListView.apply {
                // The grid sits inside a scrolling list, so the outer list handles scrolling.
                isNestedScrollingEnabled = false
                this.adapter = listAdapter
                this.layoutManager = GridLayoutManager(context, 5)
                // Prevents adding a second spacing decoration to the same view, which would add
                // the gaps twice.
                if (this.itemDecorationCount == 0) {
                    // The span count of 5 must match the GridLayoutManager above.
                    val itemDecoration = GridSpacingItemDecoration(5, UnitConverter.scaleIntToInt(8), UnitConverter.scaleIntToInt(8), false)
                    addItemDecoration(itemDecoration)
                }
            }
            binding.msgContentLayout.setOnClickListener {
                val msg = currentItem
                if (msg == null) {
                    return@setOnClickListener
                }
                if (msg.url.isEmpty()) {
                    return@setOnClickListener
                }
                // endTime is compared with System.currentTimeMillis(), so it is epoch
                // milliseconds. Once it has passed, the page is not opened.
                if (msg.endTime < System.currentTimeMillis()) {
                    // 活动已结束，弹出提示
                    Toaster.toastText(ResourceUtils.getString(R.string.common_activity_end))
                    return@setOnClickListener
                }
                // With no top activity, the click is dropped.
                val activity = AppUtil.getTopActivity() ?: return@setOnClickListener
                Router.build(activity, "/web/full_screen")
                    .putExtra("extra_url", msg.url)
                    .start()
            }
        }

        fun bind(activityRewardInfo: ActivityRewardInfo) {
            currentItem = activityRewardInfo
            if (activityRewardInfo.activityName.isNotEmpty()) {
                binding.msgTitleText.show()
                binding.msgTitleText.text = activityRewardInfo.activityName
            } else {
                binding.msgTitleText.hide()
            }
            // Zero means no issue time, so the label is hidden rather than showing epoch zero.
            if (activityRewardInfo.issueTime == 0L) {
                binding.timeLineText.hide()
            } else {
                binding.timeLineText.show()
                binding.timeLineText.text = TimeUtils.formatTime(activityRewardInfo.issueTime)
            }
            listAdapter.updateItems(activityRewardInfo.rewardPackageItems)
        }

        /**
         * Runs once per holder, so the adapter, decoration and listener are set up once and reused
         * across binds.
         */
        init {
            initViews()
        }
    }
}
