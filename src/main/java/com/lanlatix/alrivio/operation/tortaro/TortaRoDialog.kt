/*
 * Shows a centered dialog that cannot be cancelled by back or outside taps, with a background
 * image, a horizontal list of reward packages, a see-more link, a recharge button and a live
 * countdown. The caller fills styleConfigs, dialogConfigs and tortaRoRewardList before the views
 * are built; initViews then submits the list and binds images and click handlers from those
 * configs. The view model from OperationModule feeds the countdown end time and the coin text
 * through LiveData observed in observeViewModel. The countdown loop runs in the view lifecycle
 * scope, so it stops when the view is destroyed.
 */
package com.lanlatix.alrivio.operation.tortaro

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.tortaro.data.ButtonConfigs
import com.lanlatix.alrivio.module.operation.tortaro.data.TortaRoDialogConfigs
import com.lanlatix.alrivio.module.operation.tortaro.data.TortaRoDialogStyleGlobalConfig
import com.lanlatix.alrivio.module.operation.tortaro.data.RewardItemsConfigs
import com.lanlatix.alrivio.module.operation.tortaro.data.RewardPackage
import com.lanlatix.alrivio.operation.R
import app.binding.PackageDialogBinding as DialogTortaRoBinding
import decoration.SpacingItemDecoration
import diff.ListItemFactory as DiffCallback
import diff.DiffCallback as ListItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.createLazy
import newyear.RewardPackageAdapter

internal class TortaRoDialog : BaseDialogFragment(R.layout.dialog_new_year_recharge_gift) {

    private val binding by viewBinding(DialogTortaRoBinding::bind)

    private val listAdapter: MultiTypeListAdapter<ListItem> by createLazy {
        MultiTypeListAdapter<ListItem>(DiffCallback())
    }

    /**
     * These public fields are read when the views are set up, so changing styleConfigs or
     * tortaRoRewardList afterwards does not refresh the dialog; dialogConfigs is read again when
     * the see-more text is clicked.
     */
    var styleConfigs: TortaRoDialogStyleGlobalConfig? = null
    var dialogConfigs: TortaRoDialogConfigs? = null
    var tortaRoRewardList: ArrayList<RewardPackage>? = null

    /**
     * The view model is obtained with the activity, and it is accessed with safe calls, so a null
     * result simply leaves the countdown and coin text unbound.
     */
    private val tortaRoViewModel by createLazy {
        OperationModule.getDialogViewModel(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * The window wraps its content with a transparent background and dims what lies behind it to
     * 0.7. With cancelling turned off, the dialog closes only through the handlers that call
     * dismiss.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun initViews() {
        super.initViews()
        tortaRoRewardList?.let(listAdapter::submitList)

        // The close icon gets its click handler only inside this block, so without dialogConfigs
        // it does nothing when tapped.
        dialogConfigs?.let {
            binding.netDialogBg.setImageUrl(it.backgroundUrl)
            binding.tvSeeMore.text = it.webContent
            binding.tvSeeMore.setOnClickListener {
                // Navigation and dismiss both run only while an activity is attached.
                activity?.let { ac ->
                    Router.open(ac, "/web/full_screen")
                        .putExtra("extra_url", dialogConfigs?.webActionUrl)
                        .start()
                    dismiss()
                }
            }
            binding.netCloseIc.setOnClickListener {
                dismiss()
            }
        }

        styleConfigs?.let {
            binding.netCloseIc.setImageUrl(it.closeUrl)
            initButtonAndItem(it.buttons, it.items)
        }
    }

    /**
     * Only the first entry of each list is used. An empty reward list leaves the RecyclerView
     * without an adapter or layout manager.
     */
    private fun initButtonAndItem(buttonConfig: List<ButtonConfigs>, rewardConfig: List<RewardItemsConfigs>) {
        val buttonConfigItem = buttonConfig.firstOrNull()
        val rewardConfigItem = rewardConfig.firstOrNull()
        buttonConfigItem?.let {
            binding.netBtnRechargeBg.setImageUrl(it.buttonBackgroundUrl)
            binding.netPromoteSales.setImageUrl(it.buttonIcon)
            // The click lambda names its parameter _, so it refers to the button config rather
            // than the clicked view.
            binding.viewRechargeClickArea.setOnClickListener { _ ->
                activity?.let { ac ->
                    Router.open(ac, it.buttonActionUrl).start()
                    this.dismiss()
                }
            }
        }

        rewardConfigItem?.let {
            binding.ivLimitTime.setImageUrl(it.frameIcon)
            listAdapter.register(RewardPackage::class.java, RewardPackageAdapter(it.frameUrl))
            binding.rvPackage.adapter = listAdapter
            binding.rvPackage.layoutManager = LinearLayoutManager(
                binding.rvPackage.context,
                RecyclerView.HORIZONTAL,
                false
            )
            binding.rvPackage.addItemDecoration(SpacingItemDecoration(-5f, 0f, 0f))
            // The same background image is used behind all four digit boxes.
            binding.packageCountDown.netDayCountDownBg.setImageUrl(it.itemBackgroundUrl)
            binding.packageCountDown.netHourCountDownBg.setImageUrl(it.itemBackgroundUrl)
            binding.packageCountDown.netMinuteCountDownBg.setImageUrl(it.itemBackgroundUrl)
            binding.packageCountDown.netSecondCountDownBg.setImageUrl(it.itemBackgroundUrl)
        }
    }

    override fun observeViewModel() {
        tortaRoViewModel?.countdownLiveData?.observe(viewLifecycleOwner) {
            // The value is treated as an end time in epoch milliseconds, and every emission starts
            // a new countdown.
            startCountDownIfNeed(it!!)
        }
        tortaRoViewModel?.coinValueLiveData?.observe(viewLifecycleOwner) {
            binding.tvRecharge.text = it
        }
    }

    /**
     * The remaining time is computed once and then reduced by 1000 on each tick, rather than
     * re-reading the clock. If the end time is 90,061,500 ms away, that gives 90061 seconds, which
     * is 1 day, 1 hour, 1 minute and 1 second, shown as 01 01 01 01.
     */
    private fun startCountDownIfNeed(endTime: Long) {
        val currentTime = System.currentTimeMillis()
        var remainingTime = endTime - currentTime
        if (remainingTime <= 0) {
            // 此时UI消失，dialog并没有消失
            binding.packageCountDown.root.visibility = View.GONE
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // 循环更新倒计时显示
            while (remainingTime > 0) {
                // Integer division drops the fraction, so 1500 ms displays as one second.
                val totalSeconds = (remainingTime / 1000).toInt()
                // Days are not capped, so 100 days or more shows three digits.
                val days = totalSeconds / 86400
                val hours = (totalSeconds % 86400) / 3600
                val minutes = (totalSeconds % 3600) / 60
                val seconds = totalSeconds % 60

                // 更新UI
                binding.packageCountDown.root.visibility = View.VISIBLE
                binding.packageCountDown.dayText.text = formatTimeNumber(days)
                binding.packageCountDown.hourText.text = formatTimeNumber(hours)
                binding.packageCountDown.minuteText.text = formatTimeNumber(minutes)
                binding.packageCountDown.secondText.text = formatTimeNumber(seconds)

                // 等待一秒钟再更新
                delay(1000)
                remainingTime -= 1000
            }
            // When the loop ends, only the countdown panel is hidden; the dialog stays open.
            withContext(Dispatcher.Main) {
                // 此时UI消失，dialog并没有消失
                binding.packageCountDown.root.visibility = View.GONE
            }
        }
    }

    /**
     * Pads single digits with a leading zero, so 7 becomes "07" and 12 stays "12"; the values
     * passed in here are never negative.
     */
    private fun formatTimeNumber(number: Int): String {
        return if (number < 10) "0$number" else "$number"
    }
}
