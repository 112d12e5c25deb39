/*
 * Drives a settings popup anchored to settingView in the guess game. Tapping the anchor builds a
 * new transparent popup around a single inflated binding and shows it; each menu row dismisses
 * that popup before running its action. The rows are wired once in onCreate. The music icon is
 * refreshed from the activity-scoped sound view model each time the popup opens, and the music row
 * toggles that same state. Exit is passed to the optional callback, and rules opens a full-screen
 * web route with the guess-game rule URL.
 */
package com.lanlatix.alrivio.room.guessgame.comp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import databinding.GameSettingMenuBinding
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.sound.GameTabSoundViewModel
import popup.PopupBuilder2 as Popup
import popup.PopupBuilder2
import sound.setSoundClickListener

class GuessGameSettingMenuComp(
    lifecycleOwner: LifecycleOwner,
    private val settingView: View,
    private val exitCallback: (() -> Unit)?,
) : ViewComponent(lifecycleOwner) {
    /**
     * Holds the most recently shown popup so that row clicks can dismiss it; showPopup replaces it
     * on every open.
     */
    private var popup: Popup? = null
    /**
     * Inflated once and reused as the content view of every popup instance.
     */
    private val binding: GameSettingMenuBinding =
        GameSettingMenuBinding.inflate(LayoutInflater.from(context))
    /**
     * Activity-scoped, so the scene sound state is shared with other components of the same
     * activity.
     */
    private val soundViewModel: GameTabSoundViewModel by activityViewModels()

    private fun initSettingExit() {
        binding.exitItem.apply {
            icon.setImageResource(R.drawable.room_guess_menu_setting_exit_ic)
            title.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_exit)
            root.setSoundClickListener {
                popup?.dismiss()
                // The popup is dismissed even when no exit callback was given.
                exitCallback?.invoke()
            }
        }
    }

    private fun initSettingMusic() {
        binding.musicItem.apply {
            // This is only the initial icon; showPopup overwrites it from the current sound state
            // before display.
            icon.setImageResource(R.drawable.room_guess_menu_setting_music_open_ic)
            title.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_music)
            root.setSoundClickListener {
                popup?.dismiss()
                // The icon is not changed here; it reflects the new state the next time the popup
                // opens.
                soundViewModel.toggleSceneOn()
            }
        }
    }

    private fun initSettingRules() {
        binding.rulesItem.apply {
            icon.setImageResource(R.drawable.room_guess_menu_setting_rules_ic)
            title.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_rule)
            root.setSoundClickListener {
                popup?.dismiss()
                // A local copy lets the null check smart-cast; if no activity is attached, no
                // route is opened.
                val activity = activity
                if (activity != null) {
                    Router.build(activity, "/web/full_screen")
                        .putExtra("extra_url", WebUrlConfig.guessGameRuleUrl)
                        .go()
                }
            }
        }
    }

    private fun initViews() {
        settingView.setSoundClickListener {
            showPopup()
        }

        initSettingMusic()
        initSettingRules()
        initSettingExit()
    }

    private fun showPopup() {
        val context = context ?: return
        // Example: with scene sound off, isSceneOn is false, so updateMusicIcon(true) shows the
        // closed icon.
        updateMusicIcon(!soundViewModel.isSceneOn)
        // A new popup is built on every tap, and the same binding root is set as its content.
        popup = PopupBuilder2.create(context, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setBackgroundColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.transparent))
            setDimColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.transparent))
            setPadding(0)
            setContentView(binding.root)
            setCornerRadius(ScreenUtils.dpToPx(10f))
            setOffsetY(ScreenUtils.dpToPx(8f))
            // Outside touches are not enabled, so the row actions are the shown ways this code
            // dismisses the popup.
            setOutsideTouchable(false)
            setAnimationStyle(0)
        }.show(settingView)
    }

    private fun updateMusicIcon(isMute: Boolean) {
        binding.musicItem.apply {
            icon.setImageResource(
                if (isMute) {
                    R.drawable.room_guess_menu_setting_music_close_ic
                } else {
                    R.drawable.room_guess_menu_setting_music_open_ic
                }
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

}
