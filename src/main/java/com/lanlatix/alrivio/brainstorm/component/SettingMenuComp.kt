/*
 * Builds the in-game settings popup from a menu layout that is inflated once and whose four items
 * (music, vibration, rules, exit) are wired when the component is created. A sound-click on the
 * settings view opens the menu as an arrow popup anchored to that view. Each item first dismisses
 * the popup, then toggles a sound-scene flag, opens the rules web page or asks to confirm leaving
 * the game. The music and vibration icons are refreshed from the sound view model each time the
 * popup opens.
 */
package com.lanlatix.alrivio.brainstorm.component

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import sound.setSoundClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.brainstorm.R
import com.lanlatix.alrivio.brainstorm.viewmodel.BrainStormViewModel
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.sound.GameTabSoundViewModel
import app.webconfig.WebUrlConfig
import brainstorm.binding.SettingMenuBinding
import popup.PopupBuilder2 as Popup
import popup.PopupBuilder2
import app.view.ResourceUtils

class SettingMenuComp(lifecycleOwner: LifecycleOwner, private val settingView: View): ViewComponent(lifecycleOwner) {

    /**
     * Holds the most recently shown popup so item clicks can close it; while it is still null the
     * dismiss calls do nothing.
     */
    private var popup: Popup? = null

    /**
     * Activity-scoped, so the current game id and exit call come from state shared with the rest
     * of the activity; resolved lazily on first access.
     */
    private val brainStormVmLazy = activityViewModels<BrainStormViewModel>()
    private val brainStormVm by brainStormVmLazy

    private val soundVmLazy = viewModels<GameTabSoundViewModel>()
    private val soundVm by soundVmLazy

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    /**
     * As a property initializer this inflates during construction, before onCreate calls
     * initViews; the same view becomes the content of every popup shown.
     */
    private val binding = SettingMenuBinding.inflate(LayoutInflater.from(getContext()))

    private fun initViews() {
        settingView.setSoundClickListener {
            showPopup()
        }

        // Items are wired once here; afterwards only the music and vibration icons change.
        initMusicItem()
        initVibrationItem()
        initRulesItem()
        initExitItem()

    }

    fun initExitItem() {
        binding.settingExit.ivIcon.setImageResource(R.drawable.brainstorm_setting_exit_ic)
        binding.settingExit.tvTitle.text = ResourceUtils.getString(AppR.string.common_exit)
        binding.settingExit.root.setSoundClickListener {
            popup?.dismiss()
            showExitDialog(brainStormVm.getCurrentGameId())
        }
    }

    fun initMusicItem() {
        binding.settingMusic.ivIcon.setImageResource(R.drawable.brainstorm_setting_music_open_ic)
        binding.settingMusic.tvTitle.text = ResourceUtils.getString(AppR.string.common_music)
        binding.settingMusic.root.setSoundClickListener {
            popup?.dismiss()
            soundVm.toggleSceneOn()
        }
    }

    fun initRulesItem() {
        binding.settingRules.ivIcon.setImageResource(R.drawable.brainstorm_setting_rules_ic)
        binding.settingRules.tvTitle.text = ResourceUtils.getString(AppR.string.common_rule)
        binding.settingRules.root.setSoundClickListener {
            popup?.dismiss()
            // Without a host activity the click only dismisses the popup.
            val activity = getActivity() ?: return@setSoundClickListener
            Router.build(activity, "/web/full_screen")
                .putExtra(
                    "extra_url",
                     WebUrlConfig.brainstormRuleUrl,
                )
                .start()
        }
    }

    fun initVibrationItem() {
        // No icon is set here; the vibration icon is first set by updateVibrationIcon when the
        // popup opens.
        binding.settingVibration.tvTitle.text = ResourceUtils.getString(AppR.string.common_vibration)
        binding.settingVibration.root.setSoundClickListener {
            popup?.dismiss()
            soundVm.toggleSceneMute()
        }
    }

    fun showPopup() {
        val context = getContext() ?: return
        // Icons reflect view-model state at the moment of opening; because every item click closes
        // the popup, a toggle shows up the next time it opens.
        updateMusicIcon(soundVm.isSceneOn)
        updateVibrationIcon(soundVm.isSceneMuted)

        // A new popup is built on every call and replaces the stored reference, with transparent
        // background and border, 10 dp corners, a 16 by 8 dp arrow and no dimming.
        popup = PopupBuilder2.create(context, LinearLayout.LayoutParams.WRAP_CONTENT)
            .setBackgroundColor(ResourceUtils.getColor(AppR.color.transparent))
            .setBorderColor(ResourceUtils.getColor(AppR.color.transparent))
            .setPosition(Gravity.NO_GRAVITY)
            .setContentView(binding.root)
            .setCornerRadius(ScreenUtils.dp2px(10f))
            .setArrowSize(ScreenUtils.dp2px(16f), ScreenUtils.dp2px(8f))
            .setDimEnabled(false)
            .show(settingView)
    }

    /**
     * gameId is read when the exit item is clicked, so confirming exits that game.
     * setCancelable(false) keeps the dialog from being dismissed by cancelling it.
     */
    fun showExitDialog(gameId: String) {
        CommonDialog.CommonDialogBuilder()
            .setTitle(ResourceUtils.getString(AppR.string.common_tips))
            .setMessage(
                TextUtil.format(
                    ResourceUtils.getString(AppR.string.zalvovo_exit_game_tip)
                )
            )
            .setConfirmText(ResourceUtils.getString(AppR.string.common_yes))
            .setCancelText(ResourceUtils.getString(AppR.string.common_no))
            .setOnConfirm {
                // The exit is requested on the view model before the activity is finished.
                brainStormVm.exitGame(gameId)
                getActivity()?.finish()
            }
            .setConfirmText(ResourceUtils.getString(AppR.string.common_exit))
            .setCancelable(false)
            .show(getFragmentManager())
    }

    /**
     * Shows the open music icon for true and the closed one for false; showPopup passes
     * soundVm.isSceneOn here.
     */
    fun updateMusicIcon(isMuted: Boolean) {
        binding.settingMusic.ivIcon.setImageResource(if (isMuted) R.drawable.brainstorm_setting_music_open_ic else R.drawable.brainstorm_setting_music_close_ic)
    }

    /**
     * Open vibration icon for true, closed for false; showPopup passes soundVm.isSceneMuted here.
     */
    fun updateVibrationIcon(isOn: Boolean) {
        binding.settingVibration.ivIcon.setImageResource(if (isOn) R.drawable.brainstorm_setting_vibration_open_ic else R.drawable.brainstorm_setting_vibration_close_ic)
    }

}
