/*
 * Renders the Ludo game-mode picker and keeps its highlighted entry in sync with the shared
 * LudoViewModel. onCreate builds a map from each mode to its views, drawables, gradient colours
 * and rule tab, then sizes the panel by the compact flag. Clicks write the chosen mode to the view
 * model, and its LiveData calls updateSelection, which restyles every mapped mode. The help icon
 * opens the rule web page for whichever mode is current.
 */
package com.lanlatix.alrivio.newludo.match.component

import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.game.GameTextView
import com.lanlatix.alrivio.module.newludo.data.GameRuleTab
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.newludo.R
import com.lanlatix.alrivio.newludo.viewmodel.LudoViewModel
import ludo.binding.ModeSelectBinding
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig
import sound.setSoundClickListener
import unitconvert.dp2
import java.util.HashMap

/**
 * 选择游戏模式按钮
 */
class ModeSelectComp(lifecycleOwner: LifecycleOwner, private val binding: ModeSelectBinding, private val compact: Boolean) : ViewComponent(lifecycleOwner) {
  /**
   * Scoped to the activity's ViewModelStore, so other components of the same activity see the same
   * mode; the activity must be attached when initViews first reads it.
   */
  private val viewModel by createViewModelLazy(LudoViewModel::class, { activity!!.viewModelStore }, null)
  /**
   * Holds only the modes that have visible views: SURVIVE is added only when compact is false, and
   * lookups for absent modes return null, so they are skipped.
   */
  private val modeDataMap = HashMap<LudoGameMode, ModeData>()

  override fun onCreate() {
    super.onCreate()
    initViews()
    observeViewModel()
  }

  private fun initViews() {
    binding.tvSelectMode.apply {
      setGradient(
        listOf(
          ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
          ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF968)
        ),
        listOf(0F, 1F)
      )
    }
    // Each list is a two-stop gradient (white to an accent), drawn with the positions 0 and 1 in
    // setNormalStyle and setSelectedStyle.
    val normalTextColors = listOf(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white), ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF36DEFF))
    val selectedTextColors = listOf(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white), ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF968))
    modeDataMap[LudoGameMode.CLASSIC] = ModeData(binding.classicMode.container, binding.classicMode.modeText, R.drawable.ludo_mode_normal_ic, R.drawable.ludo_mode_selected_ic, normalTextColors, selectedTextColors, GameRuleTab.CLASSIC)
    modeDataMap[LudoGameMode.QUICK] = ModeData(binding.quickMode.container, binding.quickMode.modeText, R.drawable.ludo_mode_normal_ic, R.drawable.ludo_mode_selected_ic, normalTextColors, selectedTextColors, GameRuleTab.QUICK)
    // Compact shows two modes in a 153dp panel; otherwise the panel grows to 210dp and shows the
    // SURVIVE row as well.
    if (compact) {
      binding.root.setBackgroundResource(R.drawable.ludo_match_mode_select_less_bg)
      binding.root.layoutParams = (binding.root.layoutParams as ConstraintLayout.LayoutParams).apply {
        height = 153.dp2
      }
      binding.clSurviveModel.hide()
    } else {
      binding.root.setBackgroundResource(R.drawable.ludo_match_mode_select_more_bg)
      binding.root.layoutParams = (binding.root.layoutParams as ConstraintLayout.LayoutParams).apply {
        height = 210.dp2
      }
      binding.clSurviveModel.show()
      modeDataMap[LudoGameMode.SURVIVE] = ModeData(binding.clSurviveModelBg, binding.tvSurviveMode, R.drawable.ludo_survive_mode_normal_ic, R.drawable.ludo_survive_mode_selected_ic, normalTextColors, selectedTextColors, GameRuleTab.SURVIVE)
    }
    // Styles the current mode at once, before the LiveData observer is attached in
    // observeViewModel.
    updateSelection(viewModel.getGameMode())

    binding.ivModeHelp.setSoundClickListener {
      context?.let { ctx ->
        modeDataMap[viewModel.getGameMode()]?.gameRuleTab?.let {
          Router.navigate(ctx, "/web/full_screen")
            .putExtra("extra_url", WebUrlConfig.ludoRuleH5Url + "?index=" + it.tab)
            .start()
        }
      }
    }

    binding.classicMode.modeText.setText(ResourceUtils.getString(R.string.ludo_classic_mode))
    binding.quickMode.modeText.setText(ResourceUtils.getString(R.string.ludo_quick_mode))
    binding.classicMode.root.setSoundClickListener {
      viewModel.setGameMode(LudoGameMode.CLASSIC)
    }
    binding.quickMode.root.setSoundClickListener {
      viewModel.setGameMode(LudoGameMode.QUICK)
    }
    binding.clSurviveModelBg.setSoundClickListener {
      viewModel.setGameMode(LudoGameMode.SURVIVE)
    }
  }

  private fun observeViewModel() {
    // Bound to lifecycleOwner, so updates stop when that lifecycle ends; each new mode restyles
    // all entries.
    viewModel.gameModeLiveData.observe(lifecycleOwner) {
      updateSelection(it)
    }
  }

  fun setNormalStyle(mode: LudoGameMode) {
    // Unmapped modes return early, so callers may pass any LudoGameMode.
    val modeData = modeDataMap[mode] ?: return
    modeData.bgView.setBackgroundResource(modeData.normalBgResId)
    modeData.tvMode.setGradient(modeData.normalTextColors, listOf(0F, 1F))
  }

  fun setSelectedStyle(mode: LudoGameMode) {
    val modeData = modeDataMap[mode] ?: return
    modeData.bgView.setBackgroundResource(modeData.selectedBgResId)
    modeData.tvMode.setGradient(modeData.selectedTextColors, listOf(0F, 1F))
  }

  private fun updateSelection(mode: LudoGameMode) {
    // Walks every enum value so that exactly the given mode gets the selected style. For example,
    // QUICK in compact mode: CLASSIC turns normal, QUICK turns selected, and SURVIVE is skipped by
    // the map lookup.
    LudoGameMode.values().forEach {
      if (it != mode) {
        setNormalStyle(it)
      } else {
        setSelectedStyle(it)
      }
    }
  }

  /**
   * Bundles what one mode button needs to switch between its normal and selected look and to open
   * its rule tab.
   */
  data class ModeData(
    val bgView: View,
    val tvMode: GameTextView,
    @DrawableRes val normalBgResId: Int,
    @DrawableRes val selectedBgResId: Int,
    val normalTextColors: List<Int>,
    val selectedTextColors: List<Int>,
    val gameRuleTab: GameRuleTab
  )
}
