/*
 * Wraps a first-floor page, produced by a builder lambda, inside a coordinator layout whose
 * second-floor view carries a SecondFloorBehaviorKt, so pulling down reveals a second floor styled
 * from SecondFloorConfig. initViews applies the config's images, effects and colours, wires the
 * behavior's listeners, then installs the child page. Pull status changes drive the hint text,
 * icon, header bar and the view model's drop trigger, while the view model's pause and drag
 * LiveData are pushed back into the behavior. Entering the second floor opens a routed page or a
 * full-screen web page after a short delay.
 */
package com.lanlatix.alrivio.widget.secondfloorview

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.image.imageLoader as getImageLoader
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.isMp4
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.isTcmp4
import com.lanlatix.alrivio.commonui.ext.visible
import app.ui.binding.CoordinatorHeaderBinding as FragmentSecondFloorWrapperBinding
import com.lanlatix.alrivio.module.profile.ProfileModule
import effectconfig.EffectConfig
import kotlinx.coroutines.launch
import tracking.Tracker

/**
 * 二楼套壳页面
 */
class SecondFloorWrapperFragment : BaseFragment(R.layout.fragment_second_floor_wrapper) {

    companion object {
        const val TAG = "tag_second_floor_wrapper"
        const val EXTRA_CONFIG = "extra_config"
        /**
         * Only the config goes into the arguments bundle; the builder is held in a plain property,
         * so a fragment recreated by the system keeps its config but gets the default builder,
         * which yields a bare BaseFragment.
         */
        fun newInstance(config: SecondFloorConfig, contextFragmentBuilder: () -> BaseFragment): SecondFloorWrapperFragment {
            return SecondFloorWrapperFragment().apply {
                fragmentBuilder = contextFragmentBuilder
                arguments = Bundle().apply{
                    putParcelable(EXTRA_CONFIG, config)
                }
            }
        }
    }

    private val binding by viewBinding(FragmentSecondFloorWrapperBinding::bind)

    private val secondFloorViewModel by viewModels<SecondFloorViewModel>()

    /**
     * Uses the typed getParcelable on API 33 and later. When the arguments or the extra are
     * missing, it falls back to SecondFloorConfigLoader.loadConfig(); the result may still be
     * null, so every use is null-safe.
     */
    private val config by lazy {
        val c = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_CONFIG, SecondFloorConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<SecondFloorConfig>(EXTRA_CONFIG)
        } ?: SecondFloorConfigLoader.loadConfig()
        c
    }

    /**
     * Set in initViews from the second-floor view's layout params; it stays null if those params
     * carry no SecondFloorBehaviorKt, and every later call then does nothing.
     */
    private var behavior: SecondFloorBehaviorKt? = null

    // 二楼套壳的原始页面fragment，这里放外部进来的一楼fragment类型
    var fragmentBuilder: (() -> BaseFragment) = { BaseFragment() }

    /**
     * mp4, tcmp4 and svga values are played in the effect views; any other value is treated as a
     * static image.
     */
    private fun isAnim(anim: String?): Boolean {
        return anim.isMp4() || anim.isTcmp4() || anim.isSvga()
    }

    /**
     * The open path is chosen by the current user's region. A network URL opens the full-screen
     * web route with extra_url, and any other path is resolved as a route class. runCatching
     * swallows every failure from routing or startActivity, so the user simply stays on this page.
     */
    private fun onEnterSecondFloor(){
        runCatching {
            val activity = activity ?: return
            val openPath = config?.getOpenPath(ProfileModule.instance.getSelfUserInfo()?.region)
            val intent = if(URLUtil.isNetworkUrl(openPath)){
                Intent(activity,Router.routeClass("/web/full_screen")).apply {
                    putExtra("extra_url", openPath)
                }
            }else{
                val cls = openPath?.let { path -> Router.routeClass(path) }
                Intent(activity, cls)
            }
            startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.fade_anim_in, 0)
                .toBundle())
        }
    }

    /**
     * 预加载资源
     */
    private fun preLoad() {
        // Runs in lifecycleScope, so it is cancelled with the fragment. Animated drop bars go
        // through the image loader's removeCache, and other drop bars go to the download manager.
        lifecycleScope.launch {
            config?.secondBgImg?.apply { getImageLoader().removeCache(this) }
            config?.dropBar?.apply {
                if (isAnim(this)) {
                    getImageLoader().removeCache(this)
                } else {
                    getDownloadManager().downloadResource(this)
                }
            }
        }
    }

    // 原始一楼页面
    private fun setupOriginalHomeFragment() {
        // Each call builds a fresh page from the builder and replaces whatever is in
        // content_container; allowing state loss lets this commit even after state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.content_container, fragmentBuilder.invoke())
            .commitAllowingStateLoss()
    }

    private fun vibrator(){
        // Sends a 50 ms pulse only when the device has a vibrator; any exception is ignored.
        val vibrator = AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (vibrator != null) {
            try {
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(50)
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    override fun initViews() {
        // Each config field is optional, and a missing field leaves its view in the layout's
        // default state.
        config?.dropImg?.apply {
            binding.headerImage.setImageUrl(this)
        }
        config?.dropEffectUrl?.apply {
            binding.headerAnim.visible()
            binding.headerAnim.setMute(true)
            binding.headerAnim.setConfig(EffectConfig(
                -1
            ))
            binding.headerAnim.setUrl(this)
        }
        // 下拉上滑区域遮罩
        config?.dropMask?.apply {
            binding.headerImageMask.visible()
            binding.headerImageMask.setImageUrl(this)
        }
        config?.dropBar?.apply {
            if (isAnim(this)) {
                binding.imageView.gone()
                binding.anim.visible()
                binding.anim.setConfig(EffectConfig(-1, scaleType = ImageView.ScaleType.FIT_XY))
                binding.anim.setUrl(this)
            } else {
                binding.anim.gone()
                binding.imageView.visible()
                binding.imageView.setImageUrl(this)
            }
        }
        // parseColor throws on a malformed colour string; runCatching keeps the default background
        // in that case.
        config?.secondBgColor?.let {
            runCatching {
                binding.secondFloorView.setBackgroundColor(Color.parseColor(it))
            }
        }
        // 设置背景
        config?.secondBgImg?.let {
            binding.secondImage.visible()
            binding.secondImage.setImageUrl(it)
        }
        val params = binding.secondFloorView.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = params?.behavior as? SecondFloorBehaviorKt
        this@SecondFloorWrapperFragment.behavior = behavior
        behavior?.apply {
            setOnOpenListener {
                secondFloorViewModel.setOpenState(true)
            }
            setOnEnterListener {
                Tracker().report()
                // Navigation is posted on the root view and waits 100 ms after the enter callback.
                binding.root.postDelayed({
                    onEnterSecondFloor()
                },100)
            }
            setOnDropStartListener {
            }
            // 根据下拉状态更新提示文字与动画
            setOnStatusChangedListener {
                // Status callbacks arriving after the fragment is no longer alive are dropped,
                // because the code below touches the binding and string resources.
                if (!this@SecondFloorWrapperFragment.isAlive()) return@setOnStatusChangedListener
                when (it) {
                    SecondFloorStatus.STATE_REFRESH -> {
                        binding.headerStatus.txtStatue.visible()
                        binding.headerStatus.txtStatue.text = getString(R.string.second_floor_refresh)
                        binding.headerStatus.animIcon.visible()
                        binding.headerStatus.animIcon.setAsset("second_floor_refresh.svga")
                    }
                    SecondFloorStatus.STATE_PREPARED -> {
                        binding.headerStatus.txtStatue.visible()
                        // Formats the hint with the app name and tagAnnual, using an empty string
                        // when tagAnnual is absent.
                        binding.headerStatus.txtStatue.text = getString(
                            R.string.second_floor_enter,
                            getString(R.string.app_name),
                            config?.tagAnnual.orEmpty()
                        )
                        binding.headerStatus.animIcon.visible()
                        binding.headerStatus.animIcon.setAsset("second_floor_arr_up.svga")
                        vibrator()
                    }
                    else -> {
                        binding.headerStatus.txtStatue.gone()
                        binding.headerStatus.animIcon.gone()
                    }
                }
                // invisible rather than gone, so the header bar keeps its layout space in the
                // normal state.
                if (it == SecondFloorStatus.STATE_NORMAL) {
                    binding.headerBar.invisible()
                } else {
                    binding.headerBar.visible()
                }
                // The drop trigger is false only while refreshing and true for every other status.
                secondFloorViewModel.setDropTrigger(it != SecondFloorStatus.STATE_REFRESH)
            }
        }
        // The child page is installed after the behavior listeners are wired.
        setupOriginalHomeFragment()
    }

    override fun loadData() {
        super.loadData()
        preLoad()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with the fragment's own lifecycle; each emitted value is pushed straight to the
        // behavior.
        secondFloorViewModel.pauseState.observe(this) {
            behavior?.isPaused = it
        }
        secondFloorViewModel.dragReady.observe(this) {
            behavior?.isDragEnabled = it
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume and onStop both notify the behavior, so it can react to the page becoming
        // visible or hidden.
        behavior?.onVisibilityChanged()
    }

    override fun onStop() {
        super.onStop()
        behavior?.onVisibilityChanged()
    }

}
