/*
 * A full-screen, transparent dialog that shows a vertical column of rank tabs, with one child
 * fragment per tab in a single container. Tapping a tab first recolours every tab with
 * highlightTab, then calls switchFragment to show that tab's list. Each list fragment is made on
 * first use from its tab's factory and cached by index. curFragment records which one is showing.
 * The dialog closes on the close button, or when the shared game view model reports game over for
 * the current game key.
 */
package com.lanlatix.alrivio.okey101.dialog.landscaperank

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.game.GameTextView
import com.lanlatix.alrivio.okey101.data.Okey101RankType
import app.okey101.binding.RuleDialogBinding as DialogOkey101RankBinding
import app.okey101.binding.LandscapeRankTabItemBinding
import com.lanlatix.alrivio.okey101.dialog.rule.Okey101LandscapeRuleDialog
import com.lanlatix.alrivio.okey101.fragment.Okey101LandscapeInnerRankListFragment
import com.lanlatix.alrivio.okey101.viewmodel.Okey101GamePageViewModel
import app.tabs.TabItem
import app.view.ResourceUtils
import sound.setSoundClickListener
import unitconvert.UnitConverter

/**
 * 101横屏榜单弹窗
 */
class Okey101LandscapeRankDialog :
    BaseDialogFragment(com.lanlatix.alrivio.okey101.R.layout.dialog_okey101_rank) {

    private val binding by viewBinding(DialogOkey101RankBinding::bind)
    /**
     * Scoped to the activity, so this dialog observes the same gameOverLiveData instance as the
     * game page.
     */
    private val okey101ViewModel: Okey101GamePageViewModel by activityViewModels()

    /**
     * Stays null until the first switchFragment call, and decides whether a transaction must add
     * or replace.
     */
    private var curFragment: Fragment? = null
    /**
     * Entries are only ever added, keyed by tab index, so each tab's fragment is built at most
     * once for this dialog object.
     */
    private val fragmentCacheMap = HashMap<Int, Fragment>()

    /**
     * Builds a new list on every call, but no factory runs here. List order sets the tab index: 0
     * weekly, 1 monthly, 2 overall.
     */
    private fun getTabs(): MutableList<TabItem> {
        return mutableListOf(
            TabItem(
                com.lanlatix.alrivio.okey101.R.string.okey101_weekly_rank,
                instance = {
                    Okey101LandscapeInnerRankListFragment.newInstance(Okey101RankType.WEEK)
                }
            ),
            TabItem(
                com.lanlatix.alrivio.okey101.R.string.okey101_monthly_rank,
                instance = {
                    Okey101LandscapeInnerRankListFragment.newInstance(Okey101RankType.MONTH)
                }
            ),
            TabItem(
                com.lanlatix.alrivio.okey101.R.string.okey101_overall_rank,
                instance = {
                    Okey101LandscapeInnerRankListFragment.newInstance(Okey101RankType.OVERALL)
                }
            )
        )
    }

    /**
     * Restyles every child, not just the old and new tabs. Children that are not GameTextView only
     * have isSelected changed. An index with no child leaves all tabs unselected.
     */
    private fun highlightTab(index: Int) {
        for (i in 0 until binding.verticalTabLayout.childCount) {
            val view = binding.verticalTabLayout.getChildAt(i)
            if (i == index) {
                view.isSelected = true
                if (view is GameTextView) {
                    view.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                    view.setStroke(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF9E500A), UnitConverter.scaleIntToInt(1).toFloat())
                }
            } else {
                view.isSelected = false
                if (view is GameTextView) {
                    view.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF2A798C))
                    view.setStroke(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.transparent), 0f)
                }
            }
        }
    }

    /**
     * Tapping the tab already shown does nothing. For example, on open tab 0 is built and added.
     * Tapping 2 builds it and replaces. Tapping 0 again reuses the cached instance through
     * replace. An index with no tab makes getOrNull return null, so nothing changes.
     * commitAllowingStateLoss lets the swap run even after state is saved, at the cost of it not
     * being restored.
     */
    private fun switchFragment(index: Int) {
        if (fragmentCacheMap.containsKey(index)) {
            val fragment = fragmentCacheMap[index] ?: return
            if (curFragment != null && curFragment != fragment) {
                childFragmentManager.beginTransaction()
                    .replace(com.lanlatix.alrivio.okey101.R.id.fg_container, fragment)
                    .commitAllowingStateLoss()
                curFragment = fragment
            }
        } else {
            val targetFragment = getTabs().getOrNull(index)?.instance?.invoke()
            if (targetFragment != null) {
                fragmentCacheMap[index] = targetFragment
                if (curFragment != null) {
                    childFragmentManager.beginTransaction()
                        .replace(com.lanlatix.alrivio.okey101.R.id.fg_container, targetFragment)
                        .commitAllowingStateLoss()
                } else {
                    childFragmentManager.beginTransaction()
                        .add(com.lanlatix.alrivio.okey101.R.id.fg_container, targetFragment)
                        .commitAllowingStateLoss()
                }
                curFragment = targetFragment
            }
        }
    }

    override fun initViews() {
        super.initViews()

        binding.ivClose.setSoundClickListener {
            dismiss()
        }
        binding.ivRule.setSoundClickListener {
            // Shown on childFragmentManager, so the rule dialog belongs to this dialog.
            Okey101LandscapeRuleDialog().apply { arguments = null }.show(childFragmentManager)
        }

        // Each click listener captures its own i, so the tab's view position, title and fragment
        // index stay aligned.
        for (i in getTabs().indices) {
            val tabBinding = LandscapeRankTabItemBinding.inflate(
                LayoutInflater.from(requireContext()), binding.verticalTabLayout, false
            )
            tabBinding.text.text = ResourceUtils.getString(getTabs()[i].titleResId)
            tabBinding.text.setOnClickListener {
                highlightTab(i)
                switchFragment(i)
            }
            binding.verticalTabLayout.addView(tabBinding.root)
        }

        // The weekly tab is shown and highlighted when the dialog opens.
        switchFragment(0)
        highlightTab(0)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to viewLifecycleOwner so observation stops with the view. Game-over events whose
        // gameId differs from gameKey are ignored.
        okey101ViewModel.gameOverLiveData.observe(viewLifecycleOwner) { notify ->
            if (notify.gameId != okey101ViewModel.gameKey) return@observe
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the no-title style and full-screen theme
        // take effect.
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        val params = window.attributes
        // Filling the screen with a transparent background and zero dim keeps the game visible
        // behind the rank panel.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        params.gravity = Gravity.CENTER
        params.dimAmount = 0.0f
        window.attributes = params
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

}
