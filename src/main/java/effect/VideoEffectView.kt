/*
 * Plays one video effect and reports how it ended. play rejects anything but a VideoEffectInfo
 * with a path. It then sets mute, hooks a listener that forwards the player's end or error to the
 * callback, and chooses url or file playback by the path's prefix. stop detaches that listener
 * before it stops the player.
 */
package effect

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.effect.view.WeAnimView
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo

/** Plays a [VideoEffectInfo] on a WeAnimView (a url is downloaded first) and tells the callback how it ended. */
class VideoEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    private val animView = WeAnimView(context).also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }

    override fun play(info: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        val video = info as? VideoEffectInfo
        if (video == null || video.path.isEmpty()) {
            callback?.onError(ERROR_NO_VIDEO)
            return
        }
        animView.setMute(video.mute)
        animView.setListener(object : AnimListener {
            override fun onPlayEnd() {
                callback?.onComplete()
            }

            override fun onPlayError(errorCode: String) {
                // Player error codes that don't parse as numbers are reported as 100, the same
                // code as a missing video.
                callback?.onError(errorCode.toIntOrNull() ?: ERROR_NO_VIDEO)
            }
        })
        // Only an http or https prefix selects url playback; anything else is read as a local file
        // path.
        if (video.path.startsWith("http://") || video.path.startsWith("https://")) {
            animView.setUrl(video.path)
        } else {
            animView.setFile(video.path)
        }
    }

    override fun stop() {
        // Dropping the listener first keeps anything the player reports while stopping from
        // reaching the stopped effect's callback.
        animView.setListener(null)
        animView.stopPlayback()
    }

    override fun pause() {
        animView.pausePlay()
    }

    override fun setMute(mute: Boolean) {
        animView.setMute(mute)
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    companion object {
        private const val ERROR_NO_VIDEO = 100
    }
}
