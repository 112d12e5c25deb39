/*
 * Draggable floating music button in a fixed 75x72 scaled box that does not snap to the screen
 * edge and plays an SVGA animation. onCreate must run first, since it inflates the binding that
 * later calls reach through null-safe access; before that they do nothing. isPlaying picks the
 * asset in updateSvga: a looping playing animation or a one-pass pause animation. showPlaying and
 * showPaused make the view visible and install a tap handler that calls the callback, flips
 * isPlaying and reloads; hideFloat hides and resets to paused.
 */
package com.lanlatix.alrivio.profile.userprofile.music

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.frame.commonui.widget.floatview.view.BaseDragFloatView
import com.opensource.svgaplayer.FillMode
import profile.binding.ProfileMusicFloatBinding
import app.item.SelectableItem
import unitconvert.UnitConverter

class ProfileMusicFloatView(baseFloatData: SelectableItem) : BaseDragFloatView(baseFloatData) {
    private val tag = "ProfileMusicFloatView"
    private var binding: ProfileMusicFloatBinding? = null

    /**
     * Runs on each tap before isPlaying flips, so the callback reads the state from before the
     * tap.
     */
    private var onViewClick: (() -> Unit)? = null

    var isPlaying = false

    override fun onCreate() {
        super.onCreate()

        ProfileMusicFloatBinding.inflate(LayoutInflater.from(context)).also {
            binding = it
            it.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContentView(it.root)

            // Forward fill keeps a finished animation on its last frame, so the single-loop pause
            // asset stays at its end state.
            it.svgaImageView.setFillMode(FillMode.Forward)
        }

    }

    /**
     * Null until onCreate has inflated the binding.
     */
    override fun getClickableViews() = binding?.svgaImageView?.let { listOf(it) }

    override fun shouldSnapToEdge() = false

    override fun getLayoutParamWidth() = UnitConverter.scaleIntToInt(75)

    override fun getLayoutParamHeight() = UnitConverter.scaleIntToInt(72)

    /**
     * In RTL the x is 8 scaled units from the left. Otherwise it is screen width minus the
     * view's own width minus 8.
     */
    override fun getLayoutParamX() =
        if (ScreenUtils.isRtl()) UnitConverter.scaleIntToInt(8) else ScreenUtils.getScreenWidth() - getLayoutParamWidth() - UnitConverter.scaleIntToInt(
            8
        )

    override fun getLayoutParamY() = UnitConverter.scaleIntToInt(160)

    fun setOnViewClick(onViewClick: (() -> Unit)?) {
        this.onViewClick = onViewClick
    }

    fun loadSvga(loops: Int, assetName: String) {
        binding?.svgaImageView?.let {
            it.loops = loops
            it.setAsset(assetName)
        }
    }

    fun hideFloat() {
        visibility = GONE
        isPlaying = false
        updateSvga()
    }

    fun showPlaying() {
        visibility = VISIBLE
        isPlaying = true
        updateSvga()

        binding?.svgaImageView?.let {
            ViewClickUtil.setOnIntervalClickListener(it) {
                onViewClick?.invoke()
                isPlaying = !isPlaying
                updateSvga()
            }
        }
    }

    fun showPaused() {
        visibility = VISIBLE
        isPlaying = false
        // Loads the pause asset directly; with isPlaying just set to false, this matches what
        // updateSvga would load.
        loadSvga(1, "profile_music_pause.svga")

        binding?.svgaImageView?.let {
            ViewClickUtil.setOnIntervalClickListener(it) {
                onViewClick?.invoke()
                isPlaying = !isPlaying
                updateSvga()
            }
        }
    }

    fun updateSvga() {
        if (!isPlaying) {
            loadSvga(1, "profile_music_pause.svga")
        } else {
            // Int.MAX_VALUE loops keeps the playing animation running until a state change loads
            // the pause asset.
            loadSvga(Int.MAX_VALUE, "profile_music_playing.svga")
        }
    }
}
