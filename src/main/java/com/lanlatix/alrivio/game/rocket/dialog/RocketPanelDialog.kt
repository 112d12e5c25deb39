/*
 * A bottom dialog panel that shows rocket level tabs, an energy bar, a countdown to the end of the
 * UTC day, a ranking list, and animated launch pad and rocket effects. Once the view exists, the
 * launch pad effect starts. loadData starts the countdown and asks the view model for rocket
 * levels. The current-level observer then calls onLevelRocketSelected, which stores
 * selectedRocketLevel, tells the view model, loads that level's rocket effect and updates the
 * reward component. When the countdown ends, loadData runs again after two seconds, so the cycle
 * repeats each UTC day. A destroy observer on the view lifecycle cancels the timer and stops both
 * players.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.rocket.ui.RocketLevelAdapter
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.frame.util.runOnUiThreadDelayed
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.game.R
import app.game.binding.RocketRewardBinding as DialogRocketPanelBinding
import com.lanlatix.alrivio.game.rocket.comp.RocketLevelRewardComp
import com.lanlatix.alrivio.game.rocket.comp.RocketRandListComp
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import decoration.SpacingItemDecoration2 as SpacingItemDecoration
import java.io.File
import java.util.Date
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode
import app.rocket3.RocketLevelListener
import app.log.Logger
import app.rocket2.LevelRocketTabData
import app.view.ResourceUtils

/**
 * Passes itself to RocketLevelAdapter as the RocketLevelListener, so a tap on a tab and a level
 * change from the view model both go through onLevelRocketSelected.
 */
class RocketPanelDialog : BottomDialogFragment(R.layout.dialog_rocket_panel), RocketLevelListener {

    private val binding: DialogRocketPanelBinding by ViewBindingDelegates.viewBinding(this, DialogRocketPanelBinding::bind)
    /**
     * The owner is the dialog itself, so the ViewModel comes from this fragment's own store and
     * lives only as long as the dialog.
     */
    private val viewModelOwner = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Falls back to CreationExtras.Empty if the owner offers no default factory;
     * GameViewModelFactory always builds the instance.
     */
    private val rocketViewModel by createViewModelLazy(
        RocketViewModel::class,
        { viewModelOwner.value.viewModelStore },
        { (viewModelOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { GameViewModelFactory() }
    )
    private val rocketTabsAdapter by LazyFactory.create { MultiTypeListAdapter<LevelRocketTabData>() }
    private var rocketLevelRewardComp: RocketLevelRewardComp? = null
    /**
     * Tabs run from LEVE4 down to LEVE1, so the vertical list shows the highest level first; the
     * same objects get their selected flag changed in observeViewModel.
     */
    private val rocketTabsList by LazyFactory.create {
        arrayListOf<LevelRocketTabData>().apply {
            add(LevelRocketTabData(RocketLevel.LEVE4))
            add(LevelRocketTabData(RocketLevel.LEVE3))
            add(LevelRocketTabData(RocketLevel.LEVE2))
            add(LevelRocketTabData(RocketLevel.LEVE1))
        }
    }
    // 当前选中的火箭等级
    private var selectedRocketLevel: RocketLevel? = null
    /**
     * Kept so the view's destroy observer can cancel the running countdown.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Full pixel height of the energy bar, used to turn a percentage into a bottom margin.
     */
    private val totalEnergyBarHeightPx: Float by LazyFactory.create {
        ResourceUtils.getDimension(R.dimen.game_rocket_panel_total_energy_bar_height)
    }

    /**
     * Ticks once every 1000 ms and sends the time left to the dialog, which renders it as hours,
     * minutes and seconds.
     */
    private class RocketCountDownTimer(
        millisInFuture: Long,
        private val dialog: RocketPanelDialog
    ) : CountDownTimer(millisInFuture, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            // 每秒钟回调一次
            dialog.updateLeftTime(millisUntilFinished)
        }

        /**
         * At the end of the day it waits 2000 ms and then calls loadData, which starts a new
         * countdown and asks for the levels again.
         */
        override fun onFinish() {
            runOnUiThreadDelayed({ dialog.loadData() }, 2000L)
        }
    }

    /**
     * Pads single digits with a zero: 7 becomes "07" and 12 stays "12"; values of 100 or more are
     * printed in full.
     */
    private fun getTimeNumStr(value: Long): String {
        return if (value >= 10) value.toString() else "0$value"
    }

    /**
     * Does nothing if the dialog is no longer alive; otherwise hides the static rocket and its
     * glow and shows the effect view.
     */
    private fun playRocketVapVideo(effectPath: String) {
        if (!isAlive()) {
            return
        }
        binding.rocketIv.gone()
        // 隐藏火箭底部光圈
        binding.rocketBottomLightIv.gone()

        binding.rocketEffectView.visible()
        // If a video is already playing, the new file can't start at once: a listener is installed
        // that starts it in onVideoDestroy, and stopPlay then ends the old one. Otherwise the file
        // plays straight away.
        if (binding.rocketEffectView.isRunning()) {
            binding.rocketEffectView.setAnimListener(object : IAnimListener {
                override fun onVideoStart() {}

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

                override fun onVideoComplete() {}

                override fun onVideoDestroy() {
                    runOnUiThread {
                        if (isAlive()) {
                            binding.rocketEffectView.startPlay(File(effectPath))
                        }
                    }
                }

                override fun onFailed(errorType: Int, errorMsg: String?) {
                    Logger.e("tag_rocket_effect", "play error, errorType:$errorType, errorMsg:$errorMsg")
                }
            })
            binding.rocketEffectView.stopPlay()
        } else {
            binding.rocketEffectView.startPlay(File(effectPath))
        }
    }

    // 播放发射台动画
    private fun showLaunchPadAnimation() {
        // On success the static background is hidden and the downloaded file plays, if a path is
        // present; on failure the static background is shown again.
        rocketViewModel.getLaunchPadEffectPath().observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                binding.bgIv.invisible()
                binding.bgEffect.visible()
                val svgaPath = result.data.use()
                if (svgaPath != null) {
                    binding.bgEffect.startPlay(File(svgaPath))
                }
            } else if (result is Resource.Failure) {
                binding.bgIv.visible()
                binding.bgEffect.visible()
            }
        }
    }

    // 在发射台上显示静态的火箭
    private fun showStaticLaunchPadRocket() {
        // Uses level 1 when no level is selected. Level 4 and above share the level 4 picture, and
        // zero or a negative level falls back to level 1.
        val rocketLevel = selectedRocketLevel?.level ?: 1
        val rocketIcon = when (rocketLevel) {
            1 -> {
                R.drawable.game_rocket_large_level_1_ic
            }
            2 -> {
                R.drawable.game_rocket_large_level_2_ic
            }
            3 -> {
                R.drawable.game_rocket_large_level_3_ic
            }
            in 4..Int.MAX_VALUE -> {
                R.drawable.game_rocket_large_level_4_ic
            }
            else -> {
                R.drawable.game_rocket_large_level_1_ic
            }
        }
        binding.rocketIv.visible()
        binding.rocketIv.setImageResource(rocketIcon)
        binding.rocketBottomLightIv.visible()
    }

    private fun startCountDown() {
        val tarDate = Date()
        val tz = TimeZone.getTimeZone("UTC")
        // The timer length is the end of the current day in UTC minus now: at 20:30:00 UTC this is
        // about 3.5 hours.
        val tarMill = TimeUtils.getEndOfDay(tarDate, tz).time
        val nowMill = System.currentTimeMillis()
        val mills = tarMill - nowMill
        countDownTimer = RocketCountDownTimer(mills, this).also {
            it.start()
        }
    }

    /**
     * The progress is a percentage. For example, 45 with a 200 px bar gives 0.45 for both wave
     * layers and a 90 px bottom margin for the number label.
     */
    private fun updateEnergyProgress(progress: Int) {
        val progressFloat = progress / 100f
        val progressHeightPx = (progressFloat * totalEnergyBarHeightPx).toInt()
        binding.sinProgressBehind.setProgress(progressFloat)
        binding.sinProgressFront.setProgress(progressFloat)
        // From 90 percent on, both wave layers switch to the second colour pair.
        if (progress >= 90) {
            binding.sinProgressFront.setColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF52CD))
            binding.sinProgressBehind.setColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFB600A9))
        } else {
            binding.sinProgressFront.setColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF00F9FF))
            binding.sinProgressBehind.setColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_990091C8))
        }
        binding.curEnergyRatioTv.text = "${progress}%"
        (binding.curEnergyNumIv.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = progressHeightPx
            binding.curEnergyNumIv.layoutParams = this
        }
    }

    private fun updateLaunchPadRocket() {
        // Does nothing until a level has been chosen. On failure, the static rocket picture for
        // that level is shown instead of the effect.
        val curSelectedLevel = selectedRocketLevel ?: return
        rocketViewModel.getLaunchPadRocketEffectPath(curSelectedLevel).observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                val rocketSvgaPath = result.data.use()
                if (rocketSvgaPath != null) {
                    playRocketVapVideo(rocketSvgaPath)
                }
            } else if (result is Resource.Failure) {
                showStaticLaunchPadRocket()
            }
        }
    }

    private fun updateLeftTime(mills: Long) {
        // Skips ticks that arrive when the view doesn't exist, since binding can't be read then.
        if (!isViewCreated()) {
            return
        }
        // Example: 3723000 ms gives 1 hour, 2 minutes and 3 seconds, shown as "01", "02" and "03".
        val hours = mills / 3600000
        val minutes = mills % 3600000 / 60000
        val seconds = mills % 60000 / 1000

        binding.countDownHourTv.text = getTimeNumStr(hours)
        binding.countDownMinTv.text = getTimeNumStr(minutes)
        binding.countDownSecondTv.text = getTimeNumStr(seconds)
    }

    override fun initComponents() {
        super.initComponents()
        // Starts with selectedRocketLevel, or level 1 if none is chosen yet; onLevelRocketSelected
        // updates it later with updateLevel.
        rocketLevelRewardComp = RocketLevelRewardComp(this, binding, selectedRocketLevel?.level ?: 1).also {
            it.attach()
        }
        // The ranking list is handled by its own component; the recycler gets a tag before it is
        // attached.
        RocketRandListComp(this, binding.rankRv.apply {
            tag = "RocketPanel"
        }).attach()
    }

    override fun initViews() {
        super.initViews()
        rocketTabsAdapter.register(LevelRocketTabData::class.java, RocketLevelAdapter(this))
        binding.levelRocketTabsRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.levelRocketTabsRv.addItemDecoration(SpacingItemDecoration(ScreenUtils.dp2px(3f)))
        binding.levelRocketTabsRv.adapter = rocketTabsAdapter
        // The adapter shares the rocketTabsList objects, so changing their selected flags later
        // changes what the rows show.
        rocketTabsAdapter.setItems(rocketTabsList)
        binding.helpBtn.setOnClickListener {
            val helpDialog = (Router.buildFragment("/game/rocket/rule") as BaseDialogFragment?)
            helpDialog?.show(childFragmentManager)
        }
        binding.rewardRecordBtn.setOnClickListener {
            (Router.buildFragment("/game/rocket/record") as BaseDialogFragment?)?.show(childFragmentManager)
        }
        binding.bgEffect.setScaleType(ScaleType.FIT_CENTER)
        // Int.MAX_VALUE loops keep both effects repeating for as long as the panel is open.
        binding.bgEffect.setLoop(Int.MAX_VALUE)
        binding.rocketEffectView.setScaleType(ScaleType.CENTER_CROP)
        binding.rocketEffectView.setLoop(Int.MAX_VALUE)

        // A tap on the outer area closes the dialog.
        binding.clOutside.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        startCountDown()
        rocketViewModel.requestRocketLevels(true)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // If the view model reports a level other than the selected one, it becomes selected
        // first. Then each tab's selected flag is matched to that level number, and only the rows
        // whose flag changed are redrawn.
        rocketViewModel.getCurrentLevel().observe(viewLifecycleOwner) {
            if (selectedRocketLevel != it && it != null) {
                onLevelRocketSelected(it)
            }
            val needNotifyList = arrayListOf<Int>()
            rocketTabsAdapter.currentList.forEachIndexed { index, item ->
                if (item is LevelRocketTabData) {
                    val shouldSelect = item.level.level == it?.level
                    if (item.selected != shouldSelect) {
                        item.selected = shouldSelect
                        needNotifyList.add(index)
                    }
                }
            }
            needNotifyList.forEach {
                rocketTabsAdapter.notifyItemChanged(it)
            }
        }

        rocketViewModel.getRocketProgress().observe(viewLifecycleOwner) {
            // The progress value is forced non-null here, so a null progress throws.
            updateEnergyProgress(it!!)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full width, height that wraps its content, a transparent background, centred, and 70
        // percent dimming behind it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so cleanup runs each time the view is destroyed. Listeners
        // are cleared before stopPlay, so the onVideoDestroy callback set in playRocketVapVideo
        // can't start a new video while the view is being torn down.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                countDownTimer?.cancel()
                binding.bgEffect.setAnimListener(null)
                binding.bgEffect.stopPlay()
                binding.rocketEffectView.setAnimListener(null)
                binding.rocketEffectView.stopPlay()
            }
        })
        // The launch pad effect starts only after the view exists, because its observer uses
        // viewLifecycleOwner.
        showLaunchPadAnimation()
    }

    override fun onLevelRocketSelected(level: RocketLevel) {
        // Levels are compared by their number. When the current-level observer reports a level
        // that is already selected, nothing is reloaded.
        if (selectedRocketLevel?.level == level.level) {
            return
        }
        selectedRocketLevel = level
        // The field is set before the other calls because updateLaunchPadRocket reads
        // selectedRocketLevel.
        rocketViewModel.changeToLevel(level, true)
        updateLaunchPadRocket()
        selectedRocketLevel?.let { curLevel ->
            rocketLevelRewardComp?.updateLevel(curLevel.level)
        }
    }
}
