package effectconfig

import android.widget.ImageView

/**
 * How an effect (SVGA, VAP or MP4 animation) plays in its view.
 *
 * @param loopCount times to play it; -1 (or 0) plays it on and on
 * @param ratio width / height the view keeps; 0 leaves the view's size alone
 * @param mute plays the effect's sound or not
 * @param keepLastFrame leaves the last frame showing when playing ends
 * @param scaleType how the frames fit the view
 * @param autoPlay starts playing as soon as the file is loaded
 * @param hideOnFinish hides the view when playing ends
 * @param enableHardwareAcceleration draws the frames with the GPU
 * @param isCircle clips the frames to a circle
 * @param keepProcess keeps the playing position when the view is detached and attached again
 * @param autoRelease frees the decoded frames when playing ends
 */
data class EffectConfig(
    val loopCount: Int = 1,
    val ratio: Float = 0f,
    val mute: Boolean = false,
    val keepLastFrame: Boolean = false,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    val autoPlay: Boolean = true,
    val hideOnFinish: Boolean = false,
    val enableHardwareAcceleration: Boolean = false,
    val isCircle: Boolean = false,
    val keepProcess: Boolean = false,
    val autoRelease: Boolean = false,
)
