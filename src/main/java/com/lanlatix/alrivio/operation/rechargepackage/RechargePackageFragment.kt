/*
 * A bottom dialog for a recharge package. It shows a three-column grid of reward items from an
 * activity-scoped view model, a 24-hour countdown measured from the first time the dialog was
 * opened, a looping pulse on an image and a claim button. onCreate reports a show event. initViews
 * wires the buttons and the list and starts the timer and the animation. loadData and
 * observeViewModel fill the list and the purchase label. The timer stops with the view lifecycle
 * and the animation with the fragment.
 */
package com.lanlatix.alrivio.operation.rechargepackage

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.operation.R
import app.binding.RechargePackageBinding as FragmentRechargePackageBinding
import com.lanlatix.alrivio.operation.rechargepackage.datasource.local.RechargePackageLocalService
import com.lanlatix.alrivio.operation.rechargepackage.stat.RechargePackageStatEvent
import com.lanlatix.alrivio.operation.rechargepackage.viewmodel.RechargePackageViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.ListItemFactory
import reward.adapter.RewardAdapter
import kotlin.math.round
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import recharge.RechargePackageItem
import app.view.ResourceUtils
import unitconvert.scaleIntToInt
import app.operation.viewmodel.OperationViewModelFactory

class RechargePackageFragment :
    BottomDialogFragment(layoutId = R.layout.fragment_recharge_package) {

    private val binding by viewBinding { FragmentRechargePackageBinding.bind(it) }

    /**
     * Scoped to the activity rather than the fragment, so the same instance and its cached
     * packages are shared with other screens of that activity and survive this dialog.
     */
    private val rechargePackageViewModel by viewModels<RechargePackageViewModel> (
        ownerProducer = { requireActivity() },
        factoryProducer = { OperationViewModelFactory() }
    )

    private val listAdapter by createLazy {
        MultiTypeListAdapter(ListItemFactory())
    }

    private var countDownTimer: CountDownTimer? = null

    override fun initViews() {
        super.initViews()

        // Reports the click with the current source, then runs claimBtnClick before dismiss(). The
        // default callback calls requireActivity(), so it must run while the dialog is still
        // attached.
        binding.claimBtn.setOnClickListener {
            val stat = RechargePackageStatEvent(CommonEventValue.Action.BTN_CLICK)
            stat.source.set(source)
            stat.report()
            claimBtnClick.invoke()
            dismiss()
        }

        binding.closeBtn.setOnClickListener { dismiss() }

        listAdapter.register(RechargePackageItem::class.java, RewardAdapter())

        // The span count of 3 has to match the 3 passed to the spacing decoration below, or the
        // spacing will not line up with the columns.
        val layoutManager = GridLayoutManager(activity, 3,  GridLayoutManager.VERTICAL,false)
        binding.rvPackage.run {
            adapter = listAdapter
            this.layoutManager = layoutManager
        }
        binding.rvPackage.addItemDecoration(GridSpacingItemDecoration(3, 10.scaleIntToInt(), 7.scaleIntToInt(), false))
        startCountDownIfNeed()

        val svgaRecharge = binding.svgaRecharge
        startScalingAnimation(svgaRecharge)
    }

    /**
     * 格式化时间
     */
    private fun formatTimeNumber(number: Int): String {
        // Pads to two digits for the clock display, e.g. 7 gives "07" and 23 gives "23"; values of
        // 10 or more are left as they are.
        return if (number < 10) {
            "0${number}"
        } else {
            "$number"
        }
    }

    private fun startCountDownIfNeed() {
        // A stored open time of 0 means the dialog was never opened. In that case the current time
        // is saved and the full 24 h (86,400,000 ms) is counted down.
        val openTime = RechargePackageLocalService.rechargePackageDialogOpenTime
        val remain = when {
            openTime == 0L -> {
                RechargePackageLocalService.rechargePackageDialogOpenTime = System.currentTimeMillis()
                24.hours.toLong(DurationUnit.MILLISECONDS)
            }
            // Within 24 h of the first open, only the rest is counted: opened 23 h ago leaves
            // 3,600,000 ms. After 24 h, remain is 0.
            System.currentTimeMillis() - openTime < 24.hours.toLong(DurationUnit.MILLISECONDS) -> {
                24.hours.toLong(DurationUnit.MILLISECONDS) - (System.currentTimeMillis() - openTime)
            }
            else -> {
                0L
            }
        }
        // With nothing remaining no timer is created, and the countdown view keeps whatever
        // visibility the layout gives it.
        if (remain > 0) {
            countDownTimer = object : CountDownTimer(remain, 1.seconds.inWholeMilliseconds) {
                override fun onFinish() {
                    // Hides the whole countdown block once the time runs out while the dialog is
                    // open.
                    binding.packageCountDown.root.visibility = View.GONE
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Rounds to whole seconds instead of truncating, so a tick at 3,599,600 ms
                    // gives 3600 s and shows 01:00:00.
                    val millisUntilFinishedRound = millisUntilFinished / 1.seconds.inWholeMilliseconds.toDouble()
                    val ss = round(millisUntilFinishedRound).toInt()

                    // Splits seconds into h:m:s; e.g. 3725 s gives hour 1, min (3725-3600)/60 = 2,
                    // sec 125-120 = 5, shown as 01:02:05.
                    val hour: Int = ss / (60  * 60)
                    val min: Int = (ss - hour * (60 * 60)) / 60
                    val sec = (ss - hour * (60 * 60)) - min * 60

                    binding.packageCountDown.root.visibility = View.VISIBLE
                    binding.packageCountDown.tvHour.text = formatTimeNumber(hour)
                    binding.packageCountDown.tvMinute.text = formatTimeNumber(min)
                    binding.packageCountDown.tvSecond.text = formatTimeNumber(sec)
                }
            }.apply { start() }
        }
    }

    /**
     * Kept as a field so onDestroy can cancel the running set. Before startScalingAnimation runs,
     * it holds an empty set that was never started.
     */
    private var animatorSet: AnimatorSet = AnimatorSet()

    // 放大 -》 缩小
    private fun startScalingAnimation(view: ImageView) {
        // Each half of the pulse lasts 750 ms, so one grow-and-shrink cycle takes 1.5 s.
        val duration = 750L

        val scaleXValueAnimator1 = ValueAnimator.ofFloat(1.0f, 1.1f).apply {
            this.duration = duration
            this.interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                view.scaleX = animator.animatedValue as Float
            }
        }
        val scaleYValueAnimator1 = ValueAnimator.ofFloat(1.0f, 1.1f).apply {
            this.duration = duration
            this.interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                view.scaleY = animator.animatedValue as Float
            }
        }
        val scaleXValueAnimator2 = ValueAnimator.ofFloat(1.1f, 1.0f).apply {
            this.duration = duration
            this.interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                view.scaleX = animator.animatedValue as Float
            }
        }
        val scaleYValueAnimator2 = ValueAnimator.ofFloat(1.1f, 1.0f).apply {
            this.duration = duration
            this.interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                view.scaleY = animator.animatedValue as Float
            }
        }

        // Grows X and Y together to 1.1, then shrinks both back to 1.0 once the first X animator
        // ends. The local name shadows the field, which is assigned afterwards.
        val animatorSet = AnimatorSet().apply {
            play(scaleXValueAnimator1).with(scaleYValueAnimator1)
            play(scaleXValueAnimator2).with(scaleYValueAnimator2).after(scaleXValueAnimator1)
            addListener(object : Animator.AnimatorListener {
                // cancel() also reports the end; the set must not loop again then
                private var canceled = false

                override fun onAnimationStart(animation: Animator) { }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) {
                        // Restarts this same set from inside the listener, which makes the pulse
                        // loop until cancel() sets the flag.
                        start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationRepeat(animation: Animator) { }
            })
        }

        this.animatorSet = animatorSet
        animatorSet.start()
    }

    private fun updateConfig(list: List<RechargePackageItem>) {
        listAdapter.setItems(list)
    }

    /**
     * Sent with both the show and the click statistics. onCreate reads it only after
     * Router.inject(this) has run.
     */
    var source: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        val stat = RechargePackageStatEvent(CommonEventValue.Action.SHOW)
        stat.source.set(source)
        stat.report()
    }

    override fun loadData() {
        super.loadData()

        // Clears the view model cache before reading the current packages, so the first items
        // shown do not come from an earlier opening.
        rechargePackageViewModel.clearCache()

        updateConfig(rechargePackageViewModel.getCurrentPackages())

        rechargePackageViewModel.getLowestRechargeMoney().observe(viewLifecycleOwner) {
            // The purchase label changes only on a successful, non-empty result. Loading, errors
            // and empty strings leave the layout's text in place.
            if (it is Resource.Success && it.data.isNotEmpty()) {
                binding.purchaseBtn.text = ResourceUtils.getString(R.string.operation_recharge_purchase,  it.data)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        rechargePackageViewModel.packageList.observe(viewLifecycleOwner) {
            // Each emission replaces every item in the adapter.
            updateConfig(it!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancel() triggers onAnimationCancel before onAnimationEnd, so the listener sees the flag
        // and does not start the set again.
        animatorSet.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, not the fragment's, so ticks stop writing to the binding
        // once the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                countDownTimer?.cancel()
            }
        })
    }

    companion object {
        /**
         * Puts the source in the arguments under "extra_source".
         */
        fun newInstance(source: Int): RechargePackageFragment {
            val fragment = RechargePackageFragment()
            val bundle = Bundle()
            bundle.putInt("extra_source", source)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The default claim action opens the "/wallet" route. Call setClaimBtnClick before the button
     * is tapped to replace it.
     */
    private var claimBtnClick: () -> Unit = {
        Router.build(requireActivity(), "/wallet").navigate()
    }

    fun setClaimBtnClick(claimBtnClick: () -> Unit) {
        this.claimBtnClick = claimBtnClick
    }
}
