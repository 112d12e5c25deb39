/*
 * Drives a two-take singing demo flow: the user records lyric lines one and two into one file,
 * then lines three and four into a second, listens to both, agrees to the terms and submits. The
 * section on screen is chosen by AuditionViewModel's uiState, which onPostSetup observes. Recorder
 * callbacks and button handlers set the matching "done" flag on the view model and then call
 * advanceState. Both file names are made once per fresh launch and kept through the saved-instance
 * Bundle, so the recorder, both players and the upload all use the same files under
 * FilePath.recordPath. The recorder and players are released in onDestroy.
 */
package com.lanlatix.alrivio.eldevia.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import com.lanlatix.frame.audio.player.InnerMediaPlayer
import com.lanlatix.frame.audio.recorder.InnerMediaRecorder
import com.lanlatix.frame.ext.setSpanSafely as setClickableSpan
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.sanitize
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.widget.ColorClickableSpan
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.Record
import com.lanlatix.alrivio.eldevia.datasource.local.EldeViaLocalService
import com.lanlatix.alrivio.eldevia.viewmodel.AuditionViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.UIState
import app.lyric.databinding.ActivityEldeviaAuditionBinding
import java.io.File
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil
import app.toast2.Toaster
import app.webconfig.WebUrlConfig

/**
 * initCallbacks runs before initListeners in onInitViews, so the recorder and player callbacks are
 * registered before any button is wired.
 */
class AuditionActivity : BaseActivity() {

    /**
     * Lazy without synchronization; it is first read in onInitViews, where setContentView attaches
     * its root.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEldeviaAuditionBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<AuditionViewModel>()

    /**
     * songName names the files, lyric supplies the lines shown, and the record is passed to
     * updateRecord on submit. If it is null, the lyrics are left unchanged, the file names start
     * with "record", and submit stops after the log lines.
     */
    var record: Record? = null

    /**
     * Records both takes, one at a time, to whichever path handleUiState gives it.
     */
    private val recorder = InnerMediaRecorder()
    /**
     * Plays the path1 take; player2 plays the path2 take.
     */
    private val player1 = InnerMediaPlayer()
    private val player2 = InnerMediaPlayer()

    /**
     * Holds a bare file name with no directory; toFilePath adds FilePath.recordPath whenever a
     * full path is needed. path1 holds lines one and two, path2 lines three and four.
     */
    private var path1: String? = null
    private var path2: String? = null

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.transparent(this)
        setContentView(binding.root)
        setupSongTitle()
        initAgreementText()
        initCallbacks()
        initListeners()

        // Runs after initListeners has attached the checked-change listener. A CompoundButton
        // calls that listener only on a real change, so a stored true redraws the checked
        // background, while a stored false on an unchecked box fires nothing.
        binding.cbChoice.isChecked = EldeViaLocalService.isCheckedTerms
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router.inject runs before generateFileNames, so any record it sets is present when the
        // song name is read.
        Router.inject(this)
        // Names are generated only on a fresh start. After recreation the saved names are reused,
        // so takes already written stay reachable instead of a new timestamp pointing at files
        // that do not exist yet.
        if (savedInstanceState == null) {
            generateFileNames()
        } else {
            path1 = savedInstanceState.getString("path1")
            path2 = savedInstanceState.getString("path2")
        }
    }

    /**
     * Uses the same keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("path1", path1)
        outState.putString("path2", path2)
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // Each non-null state shows one of the three view groups through setSectionVisibility.
        viewModel.uiState.observe(this) { state ->
            when (state) {
                UIState.FIRST_SECOND_SONG, UIState.RESTART_FIRST_SECOND_SONG -> {
                    setSectionVisibility(songVisible = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_record_the_first_two_sentences))
                    record?.lyric?.let {
                        val sb = StringBuilder()
                        // With fewer than four lyric lines the builder stays empty and the text is
                        // cleared. With four or more, only indexes 0 and 1 are shown, e.g.
                        // ["a","b","c","d","e"] gives "a\nb".
                        if (it.size >= 4) {
                            sb.append(it[0])
                            sb.append("\n")
                            sb.append(it[1])
                        }
                        binding.tvTopLyric.text = sb.toString()
                    }
                }
                // Restart states use the same screen as the first pass; they differ only in which
                // done flag gets set when recording ends.
                UIState.THIRD_FOURTH_SONG, UIState.RESTART_THIRD_FOURTH_SONG -> {
                    setSectionVisibility(songVisible = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_record_the_third_fourth_sentences))
                    record?.lyric?.let {
                        val sb = StringBuilder()
                        if (it.size >= 4) {
                            sb.append(it[2])
                            sb.append("\n")
                            sb.append(it[3])
                        }
                        binding.tvTopLyric.text = sb.toString()
                    }
                }
                // Shows all four lines and loads both takes, so their lengths appear before any
                // playback.
                UIState.AUDITION -> {
                    setSectionVisibility(auditionVisible = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_contributions))
                    record?.lyric?.let {
                        val sb = StringBuilder()
                        if (it.size >= 4) {
                            sb.append(it[0])
                            sb.append("\n")
                            sb.append(it[1])
                            sb.append("\n")
                            sb.append(it[2])
                            sb.append("\n")
                            sb.append(it[3])
                        }
                        binding.tvLyric.text = sb.toString()
                    }
                    path1?.let {
                        player1.load(toFilePath(it))
                        // videoDuration is divided by 1000 using integer division, so 12,900 shows
                        // as "12s".
                        binding.lrc1.tvAudioTime.text = "${player1.videoDuration / 1000}s"
                    }
                    path2?.let {
                        player2.load(toFilePath(it))
                        binding.lrc2.tvAudioTime.text = "${player2.videoDuration / 1000}s"
                    }
                }
                UIState.END -> {
                    setSectionVisibility(endVisible = true)
                    binding.topBar.setTitle(getString(R.string.eldevia_contributions))
                }
                // A null state hides all three groups; any other unlisted state leaves the view as
                // it was.
                null -> setSectionVisibility()
                else -> {}
            }
        }
    }

    /**
     * Both names share one timestamp and differ only in the _1/_2 suffix. With no songName and
     * timestamp 12345 they are "record_12345_1.m4a" and "record_12345_2.m4a".
     */
    private fun generateFileNames() {
        val recordName = record?.songName?.sanitize() ?: "record"
        val timestamp = System.currentTimeMillis()
        path1 = "${recordName}_${timestamp}_1.m4a"
        path2 = "${recordName}_${timestamp}_2.m4a"
    }

    /**
     * A marquee scrolls only while the TextView is single-line, selected and focusable, so these
     * flags are set together; -1 repeats the scroll without limit.
     */
    private fun setupSongTitle() {
        binding.topBar.binding.title.apply {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSingleLine = true
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
            marqueeRepeatLimit = -1
        }
    }

    /**
     * Any flag left at its default hides that group, so a call with no arguments hides all three.
     */
    private fun setSectionVisibility(
        songVisible: Boolean = false,
        auditionVisible: Boolean = false,
        endVisible: Boolean = false
    ) {
        binding.groupRecordSong.visibility =
            if (songVisible) View.VISIBLE else View.GONE
        binding.groupRecordAudition.visibility =
            if (auditionVisible) View.VISIBLE else View.GONE
        binding.groupRecordEnd.visibility =
            if (endVisible) View.VISIBLE else View.GONE
    }

    /**
     * LinkMovementMethod lets taps on the ClickableSpans below reach their onClick handlers.
     */
    private fun initAgreementText() {
        binding.tvAgree.movementMethod = LinkMovementMethod.getInstance()
        val termsOfService = getString(R.string.eldevia_lama_terms_of_service)
        val singerTerms = getString(R.string.eldevia_singer_terms)
        val text = getString(
            R.string.eldevia_by_submitting_your_demos_you_agree_to_and,
            termsOfService, singerTerms
        )
        var startIndex: Int
        val styledText = SpannableStringBuilder(text)
        // The span range comes from searching the formatted text for the inserted string; indexOf
        // returns the first match, or -1 when the string is absent.
        startIndex = text.indexOf(termsOfService)
        val termsSpan = object : ColorClickableSpan(com.lanlatix.alrivio.R.color.color_app_main) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                Router.route(this@AuditionActivity, "/web/full_screen")
                    .withParam("extra_url", WebUrlConfig.termsUrl)
                    .start()
            }
        }
        // Each span opens the full-screen web route, passing its own URL as extra_url.
        styledText.setClickableSpan(
            termsSpan,
            startIndex,
            startIndex + termsOfService.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val singerTermsIndex = text.indexOf(singerTerms)
        val singerSpan = object : ColorClickableSpan(com.lanlatix.alrivio.R.color.color_app_main) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                Router.route(this@AuditionActivity, "/web/full_screen")
                    .withParam("extra_url", WebUrlConfig.singerTermsUrl)
                    .start()
            }
        }
        styledText.setClickableSpan(
            singerSpan,
            singerTermsIndex,
            singerTermsIndex + singerTerms.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Assigned only after both spans are set.
        binding.tvAgree.text = styledText
    }

    private fun initCallbacks() {
        recorder.onRecordStart {
            binding.tvClickRecord.text = getString(R.string.eldevia_click_to_stop)
            binding.ivClickRecord.setImageDrawable(
                ResourceUtils.getDrawable(R.drawable.eldevia_audio_record_stop_ic)
            )
        }
        // Puts the start label and icon back and resets the progress bar, so the next take begins
        // from zero.
        recorder.onRecordStop {
            binding.tvClickRecord.text = getString(R.string.eldevia_click_to_start)
            binding.ivClickRecord.setImageDrawable(
                ResourceUtils.getDrawable(R.drawable.eldevia_audio_record_start_ic)
            )
            binding.lpvProgress.progressBar.setProgressCompat(0, true)
        }
        // Sets the done flag for the state that is current when recording finishes, then advances.
        // This matches what handleUiState does after a long enough manual stop.
        recorder.onRecordFinish {
            when (viewModel.uiState.value) {
                UIState.FIRST_SECOND_SONG -> viewModel.firstSecondSongDone = true
                UIState.THIRD_FOURTH_SONG -> viewModel.thirdFourthSongDone = true
                UIState.RESTART_FIRST_SECOND_SONG -> viewModel.restartFirstSecondSongDone = true
                UIState.RESTART_THIRD_FOURTH_SONG -> viewModel.restartThirdFourthSongDone = true
                else -> {}
            }
            viewModel.advanceState()
        }
        // The recorder's progress value goes straight to the progress bar.
        recorder.onRecordProgress { progress ->
            binding.lpvProgress.progressBar.setProgressCompat(progress, true)
        }
        player1.onPlayStart {
            binding.lrc1.ivPlay.setImageDrawable(
                ResourceUtils.getDrawable(R.drawable.eldevia_audio_player_pause_ic)
            )
            binding.lrc1.ivEffect.startAnimation()
        }
        player1.onPlayStop {
            binding.lrc1.ivPlay.setImageDrawable(
                ResourceUtils.getDrawable(R.drawable.eldevia_audio_player_start_ic)
            )
            binding.lrc1.ivEffect.stopAnimation()
            // Returning to frame 0 puts the animation back to its resting look; completion does
            // the same.
            binding.lrc1.ivEffect.stepToFrame(0, false)
        }
        player1.onPlayComplete {
            binding.lrc1.ivPlay.setImageDrawable(
                ResourceUtils.getDrawable(R.drawable.eldevia_audio_player_start_ic)
            )
            binding.lrc1.ivEffect.stopAnimation()
            binding.lrc1.ivEffect.stepToFrame(0, false)
        }
        player2.onPlayStart {
            binding.lrc2.ivPlay.setImageDrawable(
                ResourceUtils.getDrawable(R.drawable.eldevia_audio_player_pause_ic)
            )
            binding.lrc2.ivEffect.startAnimation()
        }
        player2.onPlayStop {
            binding.lrc2.ivPlay.setImageDrawable(
                ResourceUtils.getDrawable(R.drawable.eldevia_audio_player_start_ic)
            )
            binding.lrc2.ivEffect.stopAnimation()
            binding.lrc2.ivEffect.stepToFrame(0, false)
        }
        player2.onPlayComplete {
            binding.lrc2.ivPlay.setImageDrawable(
                ResourceUtils.getDrawable(R.drawable.eldevia_audio_player_start_ic)
            )
            binding.lrc2.ivEffect.stopAnimation()
            binding.lrc2.ivEffect.stepToFrame(0, false)
        }
    }

    /**
     * Wiring: the first take's restart calls onRecordClick (redo lines one and two), the second
     * take's restart calls onStopRecordClick (redo lines three and four), and the record button
     * calls onRetryClick, which either stops the recorder or prepares it.
     */
    private fun initListeners() {
        binding.lrc1.tvRestart.setOnClickListener { onRecordClick(it) }
        binding.lrc2.tvRestart.setOnClickListener { onStopRecordClick(it) }
        binding.ivClickRecord.setOnClickListener { onRetryClick(it) }
        binding.lrc1.ivPlay.setOnClickListener { onPlayFirstClick(it) }
        binding.lrc2.ivPlay.setOnClickListener { onPlaySecondClick(it) }
        binding.cbChoice.setOnCheckedChangeListener { button, isChecked ->
            onAgreementChanged(button, isChecked)
        }
        binding.btnSubmit.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * Pauses playback before the view model switches to the restart state.
     */
    private fun onRecordClick(view: View) {
        stopPlayers()
        viewModel.restartFirstSecondSong()
    }

    private fun onStopRecordClick(view: View) {
        stopPlayers()
        viewModel.restartThirdFourthSong()
    }

    /**
     * Does nothing while uiState has no value.
     */
    private fun onRetryClick(view: View) {
        viewModel.uiState.value?.let { handleUiState(it) }
    }

    /**
     * Only one take plays at a time: the other player is paused first, then this one either pauses
     * or reloads and plays its file.
     */
    private fun onPlayFirstClick(view: View) {
        if (player2.isPlaying()) player2.pause()
        if (player1.isPlaying()) {
            player1.pause()
        } else {
            playFile(player1, path1)
        }
    }

    private fun onPlaySecondClick(view: View) {
        if (player1.isPlaying()) player1.pause()
        if (player2.isPlaying()) {
            player2.pause()
        } else {
            playFile(player2, path2)
        }
    }

    /**
     * Saves the choice in EldeViaLocalService so onInitViews restores it next time, and swaps the
     * checkbox background to match.
     */
    private fun onAgreementChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            buttonView.background = ResourceUtils.getDrawable(com.lanlatix.alrivio.R.drawable.commonui_checked_ic)
            EldeViaLocalService.isCheckedTerms = true
        } else {
            buttonView.background = ResourceUtils.getDrawable(com.lanlatix.alrivio.R.drawable.commonui_unchecked_ic)
            EldeViaLocalService.isCheckedTerms = false
        }
    }

    /**
     * Submitting requires the agreement box to be checked; otherwise only a toast is shown.
     */
    private fun onSubmitClick(view: View) {
        if (binding.cbChoice.isChecked) {
            // auditionDone is set and playback stopped before the upload starts, whatever its
            // result.
            viewModel.auditionDone = true
            stopPlayers()

            // The empty-string fallback feeds only the log check below; the upload checks the
            // nullable paths itself.
            val filePath1 = path1?.let { toFilePath(it) } ?: ""
            val filePath2 = path2?.let { toFilePath(it) } ?: ""

            // 调试：打印完整路径和文件存在性
            if (filePath1.isNotEmpty() && filePath2.isNotEmpty()) {
                Log.i("tag_examine_upload_record", "filePath1: $filePath1 exists: ${File(filePath1).exists()}")
                Log.i("tag_examine_upload_record", "filePath2: $filePath2 exists: ${File(filePath2).exists()}")
            } else {
                Log.i("tag_examine_upload_record", "Failed to generate file paths.")
            }

            if (record != null && path1 != null && path2 != null) {
                showLoadingDialog()
                // Durations are whole seconds from the players loaded in the audition state, e.g.
                // 15,400 becomes 15.
                val records = viewModel.updateRecord(
                    record = record!!,
                    filePath1 = toFilePath(path1!!),
                    duration1 = player1.videoDuration / 1000,
                    filePath2 = toFilePath(path2!!),
                    duration2 = player2.videoDuration / 1000
                )
                // Every emission hides the loading dialog. Success advances the state and Failure
                // shows the error message; any other Resource value only hides the dialog.
                records.observe(this) {
                    dismissLoadingDialog()
                    when (it) {
                        is Resource.Failure -> Toaster.toastText(it.error.msg)
                        is Resource.Success -> viewModel.advanceState()
                        else -> {}
                    }
                }
            }
        } else {
            Toaster.toastText(getString(R.string.eldevia_please_agree_to_the_user_agreement))
        }
    }

    /**
     * Acts as the record button's toggle: while recording it stops the recorder, and otherwise it
     * readies the recorder for the current take.
     */
    private fun handleUiState(state: UIState) {
        if (recorder.isRecording()) {
            recorder.stop()
            // A take must be longer than 10,000 to count: 10,000 is refused with a toast and the
            // state stays put, while 10,001 is accepted.
            if (recorder.duration > 10_000) {
                when (state) {
                    UIState.FIRST_SECOND_SONG -> viewModel.firstSecondSongDone = true
                    UIState.THIRD_FOURTH_SONG -> viewModel.thirdFourthSongDone = true
                    UIState.RESTART_FIRST_SECOND_SONG -> viewModel.restartFirstSecondSongDone = true
                    UIState.RESTART_THIRD_FOURTH_SONG -> viewModel.restartThirdFourthSongDone = true
                    else -> {}
                }
                viewModel.advanceState()
            } else {
                Toaster.toastText(
                    ResourceUtils.getString(R.string.eldevia_record_at_least, 10)
                )
            }
        } else {
            // The first-pass and restart states for lines one and two write to path1; every other
            // state writes to path2.
            val path = when (state) {
                UIState.FIRST_SECOND_SONG, UIState.RESTART_FIRST_SECOND_SONG -> path1
                else -> path2
            }
            path?.let {
                val filePath = toFilePath(it)
                // Deletes the earlier file at this path first, so a retake replaces it.
                FileUtils.deleteFile(filePath)
                recorder.setOutputPath(filePath)
                // Caps a take at 30,000, three times the 10,000 minimum checked above.
                recorder.setMaxDuration(30_000)
                recorder.prepare()
            }
        }
    }

    /**
     * A null name does nothing; otherwise the file is loaded again on every call before playing.
     */
    private fun playFile(player: InnerMediaPlayer, filePath: String?) {
        filePath?.let {
            player.load(toFilePath(it))
            player.play()
        }
    }

    /**
     * Frees the recorder and both players; it is called only from onDestroy.
     */
    private fun releasePlayers() {
        recorder.release()
        player1.release()
        player2.release()
    }

    /**
     * Pauses both players without releasing them, so they can be loaded and played again later.
     */
    private fun stopPlayers() {
        player1.pause()
        player2.pause()
    }

    /**
     * Joins by plain concatenation with no separator added, so the result sits inside
     * FilePath.recordPath only when that value ends with one.
     */
    private fun toFilePath(fileName: String): String {
        return FilePath.recordPath + fileName
    }

    /**
     * The release runs after super.onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayers()
    }
}
