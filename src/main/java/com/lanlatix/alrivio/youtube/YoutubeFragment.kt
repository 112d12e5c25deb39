/*
 * Hosts a YouTube player in a WebView and keeps it in step with the room's shared video state.
 * loadData asks YoutubeViewModel to sync the video info for the room owner's uid. Each emission of
 * videoInfoLiveData goes through doPlayVideoInfo, which maps the room status onto player-control
 * calls. In the other direction, player events from YoutubePlayControlsView are sent back through
 * syncVideoStatus, but only while canControl() holds. The errorMsg field carries the last play
 * error to the login observer, which rebuilds the player, and fromNewIntent makes the first
 * onResume after onNewIntent skip its replay.
 */
package com.lanlatix.alrivio.youtube

import android.content.Intent
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.lanlatix.frame.ext.isActive as isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.youtube.data.RoomVideoPlayStatus
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo
import com.lanlatix.alrivio.youtube.data.YoutubePlayerError
import app.youtube.binding.PlayerContainerBinding as FragmentVideoPlayerBinding
import com.lanlatix.alrivio.youtube.view.YouTubePlayerWebView
import com.lanlatix.alrivio.youtube.view.YoutubePlayControlsView
import com.lanlatix.alrivio.youtube.viewmodel.YoutubeViewModel
import embed.isEmbedAllowed
import app.log.Logger
import video.IVideoFragment

class YoutubeFragment : BaseFragment(R.layout.player_container), IVideoFragment {
    companion object {
        private const val TAG = "YoutubeFragment"
    }

    private val binding by viewBinding(FragmentVideoPlayerBinding::bind)
    private val youtubeViewModel by viewModels<YoutubeViewModel>()

    private var playerView: YouTubePlayerWebView? = null
    private var errorMsg: String? = null
    private var fromNewIntent = false

    /**
     * Picks the action from the status. PLAYING starts the video only once the controls report
     * ready. PAUSE pauses a player that has started; otherwise it loads the video without playing
     * it (second argument false). Any other status, including null info, only re-seeks a started
     * player to its current progress. Because `== true` is used, a null answer from the controls
     * counts as not ready. Calls made before the player is ready are dropped, and onPlayerLoaded
     * replays them.
     */
    private fun doPlayVideoInfo(info: YoutubeVideoInfo?) {
        when (info?.getVideoStatus()) {
            RoomVideoPlayStatus.PLAYING.status -> {
                if (binding.playerControls.isReady() == true) {
                    binding.playerControls.playVideo(info)
                }
            }
            RoomVideoPlayStatus.PAUSE.status -> {
                if (binding.playerControls.isStarted() == true) {
                    binding.playerControls.pausePlayer()
                } else {
                    // 首次右视频暂停状态
                    if (binding.playerControls.isReady() == true) {
                        binding.playerControls.playVideo(info, false)
                    }
                }
            }
            else -> {
                if (binding.playerControls.isStarted() ==  true) {
                    binding.playerControls.seekToCurrentProgress()
                }
            }
        }
    }

    /**
     * If there is no context or the WebView constructor throws, the method returns early:
     * playerView stays null and the controls get no player or listener.
     */
    private fun initPlayerView() {
        val browser = context ?: return
        val player = try {
            YouTubePlayerWebView(browser)
        } catch (e: Exception) {
            Logger.log(TAG, "initViews, init YouTubePlayerWebView, e:$e")
            return
        }
        playerView = player
        player.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // Index 0 puts the WebView below any other children of playerContainer, which a
        // FrameLayout draws on top of it.
        binding.playerContainer.addView(player, 0)
        player.initialize()
        binding.playerControls.setPlayer(player)
        // This is a snapshot of the mic state; onNewIntent refreshes it.
        binding.playerControls.canControl = canControl()
        binding.playerControls.setOnEventListener(object : YoutubePlayControlsView.PlayerControlsListener {
            override fun onBack() {
                super.onBack()
                val roomId = RoomModule.getOwnerUid()
                // A null or zero owner uid is treated as "not in a room", so nothing is fetched
                // and the failure is only logged.
                if (roomId != null && roomId != 0L) {
                    youtubeViewModel.syncVideoInfo(roomId)
                }else{
                    Logger.e(
                        "tag_youtube",
                        "getVideoInfo fail, for roomId is 0"
                    )
                }
            }

            override fun onSeekFinished(data: YoutubeVideoData?, start: Int, end: Int) {
                super.onSeekFinished(data, start, end)
                if (isFragmentActive()) {
                    // Only a controller with non-null data reports the seek. It sends PLAYING
                    // together with the new progress so the room follows the new position.
                    if (canControl() && data != null) {
                        youtubeViewModel.syncVideoStatus(data, RoomVideoPlayStatus.PLAYING,
                            binding.playerControls.videoProgress)
                    }
                }
            }

            override fun onPlayerLoaded() {
                super.onPlayerLoaded()
                if (isFragmentActive() == false) return
                // The cached info is applied only while the controls are still UNSTARTED. This
                // covers info that arrived before the player finished loading.
                if (binding.playerControls.currentState == YoutubePlayControlsView.STATE.UNSTARTED) {
                    doPlayVideoInfo(youtubeViewModel.currentVideoInfo)
                }
            }

            override fun onPlayError(data: YoutubeVideoData?, errorMsg: String) {
                super.onPlayError(data, errorMsg)
                Logger.e(TAG, "onVideoError, error:$errorMsg")
                // The error is stored so that loginStateLiveData can decide later whether the
                // player must be rebuilt.
                this@YoutubeFragment.errorMsg = errorMsg
            }

            override fun onSelectVideo() {
                // If the router returns no fragment, nothing is shown. Otherwise the dialog
                // receives the control flag and a login flag as arguments.
                val window =  Router.findFragment("/add_youtube") as BaseDialogFragment?
                window?.let {
                    it.arguments = bundleOf("extra_can_control" to canControl(),
                        "extra_go_login" to true)
                    it.show(childFragmentManager)
                }
            }

            override fun onSkip() {
                // Unlike onSelectVideo, this opens the same dialog only for controllers and passes
                // no arguments.
                if (canControl()) {
                    val window =  Router.findFragment("/add_youtube") as BaseDialogFragment?
                    window?.show(childFragmentManager)
                }
            }

            override fun onPauseClicked() {
                super.onPauseClicked()
                if (isFragmentActive() == false) return
                if (canControl()) {
                    // Nothing is sent when the controls hold no video data.
                    binding.playerControls.videoInfo?.videoData?.let { data ->
                        youtubeViewModel.syncVideoStatus(data, RoomVideoPlayStatus.PAUSE, binding.playerControls.videoProgress)
                    }
                }
            }

            override fun onPlayClicked() {
                super.onPlayClicked()
            }

            override fun onVolumeChanged(volume: Int) {
                super.onVolumeChanged(volume)
            }

            override fun onPaused(data: YoutubeVideoData?) {
                super.onPaused(data)
            }

            override fun onEnded(data: YoutubeVideoData?) {
                super.onEnded(data)
                if (isFragmentActive()) {
                    if (canControl() && data != null) {
                        // An ended video is reported as STOP with progress 0.
                        youtubeViewModel.syncVideoStatus(data, RoomVideoPlayStatus.STOP, 0)
                    }
                }
            }

            override fun onPlaying(data: YoutubeVideoData?) {
                super.onPlaying(data)
                // Successful playback clears the stored error, so a later login no longer triggers
                // a rebuild.
                errorMsg = null
                if (isFragmentActive()) {
                    if (canControl() && data != null) {
                        youtubeViewModel.syncVideoStatus(data, RoomVideoPlayStatus.PLAYING,
                            binding.playerControls.videoProgress)
                    }
                }
            }
        })
    }

    fun canControl(): Boolean {
        // Control rights are the same as having the mic enabled.
        return RoomModule.isMicEnabled()
    }

    override fun initViews() {
        super.initViews()
        youtubeConfig()
        initPlayerView()

    }

    override fun loadData() {
        super.loadData()
        val roomId = RoomModule.getOwnerUid()
        // Same guard as onBack: a zero or null owner uid skips the sync.
        if (roomId != null && roomId != 0L) {
            youtubeViewModel.syncVideoInfo(roomId)
        }else{
            Logger.e(
                "tag_youtube",
                "getVideoInfo fail, for roomId is 0"
            )
        }
    }



    override fun observeViewModel() {
        super.observeViewModel()
        youtubeViewModel.videoInfoLiveData.observe(viewLifecycleOwner) {
            doPlayVideoInfo(it)
        }

        youtubeViewModel.loginStateLiveData.observe(viewLifecycleOwner) {
            Logger.log(TAG, "observeViewModel, youtubeLoginSuccess")
            // The rebuild happens only when the last error matches EMBEDDING_NOT_ALLOWED_ALT and
            // embedding is still not allowed. It resets the controls, clears the container,
            // creates a fresh player, then re-submits a copy of the cached video data, or reloads
            // it from the room when none is cached.
            if (errorMsg == YoutubePlayerError.EMBEDDING_NOT_ALLOWED_ALT.toString() && isEmbedAllowed() == false) {
                binding.playerControls.reset()
                binding.playerContainer.removeAllViews()
                playerView = null
                initPlayerView()
                val data = youtubeViewModel.currentVideoInfo?.videoData
                if (data != null) {
                    youtubeViewModel.setVideoData(data.copy())
                }else{
                    loadData()
                }
            }

        }
    }



    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The flag tells the next onResume to skip its replay, because loadData here already
        // fetches fresh info.
        fromNewIntent = true
        loadData()
        binding.playerControls.canControl = canControl()
    }

    override fun onResume() {
        super.onResume()
        // The flag is consumed, so only one resume is skipped.
        if (fromNewIntent) {
            fromNewIntent = false
            return
        }
        // On a normal resume the cached info is applied again. For example, a PLAYING status on a
        // started player re-seeks it to its current progress.
        doPlayVideoInfo(youtubeViewModel.currentVideoInfo)
    }

}
