/*
 * Runs the screen where the player starts a single-player guessing match. It shows the player's
 * avatar and daily energy, counts down to the next energy refill, and loops a guide animation over
 * the match button. Tapping match, arriving with the auto-start extra, or arriving from the
 * new-user-reward source shows a loading dialog and asks the game view model to start matching. If
 * the countdown data emits while that dialog is showing, the dialog closes and the room screen
 * opens with the emitted value and mic auto-on. Closing the dialog shows the guide again and
 * cancels the match when the dialog asks for it.
 */
package com.lanlatix.alrivio.guessgame.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.toast2.Toaster
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.DialogDismissListener
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.guessgame.R
import com.lanlatix.alrivio.guessgame.dialog.GuessTicketDialog
import com.lanlatix.alrivio.guessgame.dialog.MatchLoadingDialog
import com.lanlatix.alrivio.guessgame.viewmodel.GuessCreateViewModel
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel
import com.lanlatix.alrivio.module.guessgame.data.GuessGameFrom
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.opensource.svgaplayer.SVGACallback
import databinding.GuessCreateBinding
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import sound.setSoundClickListener

class GuessCreateActivity : BaseActivity(), DialogDismissListener {

    /**
     * The layout is inflated on first access; unsynchronized lazy is enough because it is only
     * touched from the UI thread, first in onCreate through setContentView.
     */
    private val binding: GuessCreateBinding by lazy(LazyThreadSafetyMode.NONE) {
        GuessCreateBinding.inflate(layoutInflater)
    }

    private val guessGameViewModel by viewModels<GuessGameViewModel>()

    private val guessCreateViewModel by viewModels<GuessCreateViewModel>()

    private val profileViewModel by createLazy { ProfileModule.instance.getProfileViewModel(this) }

    /**
     * Replaced by a new dialog on every startMatch, so the countdown observer and onDismiss always
     * act on the latest one.
     */
    private var matchDialog: MatchLoadingDialog? = null

    /**
     * Read once at the end of onPreSetup; only true starts a match, so null and false behave the
     * same.
     */
    var autoStartMatch: Boolean? = false

    override fun onPreSetup() {
        super.onPreSetup()
        profileViewModel?.getUidUserInfo(ProfileModule.instance.getSelfUserId())?.observe(this) {
            val userInfo = (it as? Resource.Success)?.data
            binding.avatarIv.setImageUrl(userInfo?.url)
        }
        // Emissions are ignored unless the match dialog is showing; a null value would throw at
        // the non-null assertion below.
        guessGameViewModel.getCountdownData().observe(this) {
            if (matchDialog?.isShowing() == true) {
                matchDialog?.dismissMatch(false)
                Router.route(this@GuessCreateActivity, "/room")
                    .putExtra("extra_enter_room_info", EnterRoomInfo(it!!, JoinRoomFrom.GUESS_ANSWER.from))
                    .withBoolean("auto_on_mic", true)
                    .go()
            }
        }
        // Each tick of the view model timer rewrites the refill message; a null tick would throw
        // at the assertion.
        guessCreateViewModel.remainingTime.observe(this) {
            binding.ticketMsgTv.text = TextUtil.format(ResourceUtils.getString(R.string.guess_create_recover_stamina, TimeUtils.formatDuration(it!!)))
        }

        // The daily limit message wins over the refill countdown. Otherwise, for example,
        // nextAddCountdownSec 90 shows the message and starts a 90-second timer, while 0 hides it
        // but keeps its layout space.
        guessCreateViewModel.todayEnergy.observe(this) {
            val energy = it.energy
            binding.energyTv.text = "x$energy"
            // With zero energy the hint has no count; any other value is inserted into the normal
            // hint.
            if (energy == 0) {
                val energyHint = TextUtil.format(ResourceUtils.getString(R.string.guess_create_ticket_hint_zero))
                binding.ticketHintTv.text = energyHint
            } else {
                binding.ticketHintTv.text = ResourceUtils.getString(R.string.guess_create_ticket_hint_normal, it.energy)
            }
            if (it.todayLimit) {
                binding.ticketMsgTv.visible()
                binding.ticketMsgTv.text = ResourceUtils.getString(R.string.guess_create_today_limit)
            } else {
                val nextTime = it.nextAddCountdownSec
                if (nextTime > 0) {
                    binding.ticketMsgTv.visible()
                    guessCreateViewModel.startTime(nextTime)
                } else {
                    binding.ticketMsgTv.invisible()
                }
            }
        }
        if (autoStartMatch == true) {
            startMatch()
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    /**
     * Called from onResume, so energy reloads every time the screen returns to the foreground.
     */
    private fun refreshEnergy() {
        guessCreateViewModel.fetchTodayEnergy()
    }

    private fun showMatchLoadingDialog() {
        matchDialog = MatchLoadingDialog()
        matchDialog?.setDismissCallback(this::onDismiss)
        matchDialog?.show(supportFragmentManager)

        // Hidden while matching; onDismiss makes it visible again.
        binding.guideIv.gone()
    }

    private fun showTicketDialog() {
        GuessTicketDialog.newInstance().show(supportFragmentManager)
    }

    /**
     * Fades in over 200 ms and plays; when playback finishes it fades out and calls itself again
     * 3000 ms later, so the loop repeats until the activity is destroyed.
     */
    private fun startGuideAnimation() {
        binding.guideIv.animate().alpha(1f).setDuration(200).start()
        binding.guideIv.startAnimation()
        binding.guideIv.setCallback(object : SVGACallback {
            override fun onFinished() {
                // Stops the loop once the activity is gone, so no further callbacks or delayed
                // restarts are scheduled.
                if (isDestroyed) {
                    return
                }
                binding.guideIv.animate().alpha(0f).setDuration(200).start()
                binding.guideIv.postDelayed({ startGuideAnimation() }, 3000)
            }
        })
    }


    private fun startMatch() {
        showMatchLoadingDialog()
        // Each call adds a fresh observer. Success needs no action because entering the room is
        // driven by the countdown observer.
        guessGameViewModel.startSingleMatch().observe(this) {
            when (it) {
                is Resource.Success -> {
                    // nothing
                }
                is Resource.Failure -> {
                    // An already-matching error keeps the dialog open and shows no toast; any
                    // other failure closes the dialog and reports the error.
                    if (it.error.serverCode == ServerCode.IN_MATCHING.code) {
                        return@observe
                    }
                    matchDialog?.dismissMatch(false)
                    Toaster.toastResult(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDismiss() {
        binding.guideIv.visible()
        // A null dialog counts as false, so no cancel is sent; the cancel result is ignored either
        // way.
        if (matchDialog?.isNeedCancelMatch() ?: false) {
            guessGameViewModel.cancelSingleMatch().observe(this) {
                when (it) {
                    is Resource.Success -> {
                        //nothing
                    }

                    is Resource.Failure -> {
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only this extra is read from the new intent; the game-source extra is handled just once,
        // in onInitViews.
        if (intent.getBooleanExtra("extra_auto_start_match", false)) {
            startMatch()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshEnergy()
    }

    override fun onInitViews() {
        super.onInitViews()
        // Pushes the back and rule buttons below the status bar by using its height as their top
        // margin.
        binding.backIv.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = ScreenUtils.statusBarHeight(this@GuessCreateActivity)
            layoutParams = params
        }

        binding.ruleIv.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = ScreenUtils.statusBarHeight(this@GuessCreateActivity)
            layoutParams = params
            setSoundClickListener {
                Router.route(this@GuessCreateActivity, "/web/full_screen")
                    .putString("extra_url", WebUrlConfig.guessGameRuleUrl)
                    .go()
            }
        }

        binding.backIv.setSoundClickListener {
            finish()
        }

        // The logo image is chosen by the current language code.
        binding.logoIv.setImageUrl(
            App.instance.aliyunOssService.getUrl("/game/guess_create_game_logo_iv_${App.instance.languageManager.languageCode}.png")
        )

        binding.avatarIv.setSoundClickListener {
            showTicketDialog()
        }

        binding.ticketBg.setSoundClickListener {
            showTicketDialog()
        }

        binding.matchBg.setSoundClickListener {
            startMatch()
        }

        binding.guideIv.alpha = 0f
        startGuideAnimation()

        // A missing source is treated as INITIATIVE; only NEW_USER_REWARD starts matching straight
        // away.
        val guessGameFromStr = intent.getStringExtra("extra_game_from") ?: GuessGameFrom.INITIATIVE.from
        when (GuessGameFrom.of(guessGameFromStr)) {
            GuessGameFrom.NEW_USER_REWARD -> {
                startMatch()
            }
            else -> {
                // nothing
            }
        }
    }
}
