/*
 * Hosts the Okey101 guide as a full-screen web game loaded from a local index.html with
 * page=guide, with a fragment container for native guide pages. Messages from the web page arrive
 * in dispatchOpData: going back to the hall closes the screen, and starting the game closes it
 * too, first opening the game screen if the activity was launched with the create-and-match extra.
 * Native pages start at LOADING and then follow the view model's guide-page LiveData.
 * showGuidePage swaps the fragment in the container, or removes the current one when a page
 * creates none.
 */
package com.lanlatix.alrivio.okey101

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.okey101.binding.OkeyGuideBinding
import app.chat.MessageOpListener
import app.zalvovo.ExitGameDialogData
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.zalvovo.BaseCocosWebGameActivity
import com.lanlatix.alrivio.zalvovo.data.BackToHallOpData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData
import com.lanlatix.alrivio.zalvovo.data.StartGameOpData
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.okey101.data.Okey101GuidePage
import com.lanlatix.alrivio.okey101.viewmodel.Okey101ZalvoVoViewModel
import com.lanlatix.alrivio.ui.home.util.dirPathWithSeparator
import kotlin.LazyThreadSafetyMode
import lifecycle.ActivityLifecycleCallback
import statusbar.StatusBarUtil

internal class Okey101GuideActivity : BaseCocosWebGameActivity<Okey101ZalvoVoViewModel, OkeyGuideBinding>(),
    MessageOpListener, ActivityLifecycleCallback {

    /**
     * Created once on first access, on the main thread only; inflateBinding, containerView and
     * getWebView all use this same instance.
     */
    private val viewBindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        OkeyGuideBinding.inflate(layoutInflater)
    }

    val binding: OkeyGuideBinding
        get() = viewBindingLazy.value

    /**
     * Remembers the fragment on screen so that a page with the same tag is not shown twice and
     * removeCurrentFragment knows what to remove.
     */
    private var currentFragment: BaseFragment? = null

    override fun onWebViewEvent(data: ExitGameDialogData) {
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun getDesignHeight(): Float {
        return 812f
    }

    override fun getGameInfo(): Game {
       return Game.OKEY101
    }

    /**
     * Pushes the vSafe container down by the status bar height, because the screen is full-screen
     * and would otherwise draw under the status bar.
     */
    override fun applyTopMargin() {
        containerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarUtil.getStatusBarHeight(this@Okey101GuideActivity)
        }
    }

    override fun inflateBinding(): OkeyGuideBinding = binding

    override val viewModel: Okey101ZalvoVoViewModel by viewModels()
    override val containerView: View
        get() = binding.vSafe

    override fun getWebView(): ZalvoVoWebView = binding.webView

    override fun getGameUrl(): String {
        // The directory path is joined straight to index.html, so it must already end with a
        // separator.
        return "file://${dirPathWithSeparator(Game.OKEY101)}index.html?page=guide"
    }

    override fun dispatchOpData(opData: GameToNativeOpData) {
        // The base handling runs first, before this screen may finish.
        super.dispatchOpData(opData)
        when(opData) {
            is BackToHallOpData -> finish()
            is StartGameOpData -> {
                // When opened from create-and-match, continue straight into the game.
                val createAndMatch = intent?.getBooleanExtra("extra_create_and_match", false) ?: false
                // The game screen is also told to skip its loading step. A missing intent or extra
                // counts as false, so the guide just closes.
                if (createAndMatch) {
                    Router.build(this, "/okey101/game").withBoolean("extra_create_and_match", true).withBoolean("extra_skip_loading", true).start()
                }
                finish()
            }
        }
    }

    override fun bindViews(binding: OkeyGuideBinding) {
        showGuidePage(Okey101GuidePage.LOADING)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getGuidePageLiveData().observe(this) { showGuidePage(it) }
    }

    private fun showGuidePage(page: Okey101GuidePage) {
        // Repeated emissions of the same page are ignored, so showing LOADING and then LOADING
        // again keeps the existing fragment.
        if (currentFragment?.tag == page.tag) return
        val newFragment = page.init()
        if (newFragment != null) {
            currentFragment = newFragment as? BaseFragment
            // Allowing state loss lets the swap go through after the activity has saved its state,
            // but the change may then be missing when the activity is restored.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fcv, newFragment, page.tag)
                .commitAllowingStateLoss()
        } else {
            removeCurrentFragment()
        }
    }

    private fun removeCurrentFragment() {
        currentFragment?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        // Cleared even when nothing was shown, so the next page with any tag is always added.
        currentFragment = null
    }

}
