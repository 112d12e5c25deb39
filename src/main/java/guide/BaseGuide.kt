package guide

import androidx.fragment.app.Fragment
import com.lanlatix.frame.ext.isUIValid
import guideconfig.GuideConfig
import guideconfig.GuideSession

/**
 * A one-time tip that points at a view of a screen (the app's "guides"). A screen registers it with
 * [show]; it appears when its [guideType] is triggered (StatisticsTracker.track, once the condition
 * it explains is met) and the screen is still shown, and [buildGuide] then lays it out.
 */
abstract class BaseGuide {
    /** The trigger key of this guide. */
    abstract val guideType: String

    /** Whether a touch anywhere closes the tip. */
    open val isDismissOnTouch: Boolean
        get() = true

    private var host: Fragment? = null
    private var config: GuideConfig? = null

    /** Whether the tip may show now (checked each time it is triggered). */
    open fun shouldShow(): Boolean = true

    /** Lays the tip out and shows it (GuideManager[guideSession()].add(...).show()). */
    abstract fun buildGuide(): GuideConfig

    /** Registers the guide for [host]'s screen: it shows when triggered while the screen is up. */
    fun show(host: Fragment) {
        this.host = host
        GuideRegistry.register(this)
    }

    /** Closes the tip if it shows and unregisters the guide. */
    fun dismiss() {
        config?.dismiss()
        config = null
        host = null
        GuideRegistry.unregister(this)
    }

    /** The screen the guide's views are looked up in. */
    fun guideSession(): GuideSession = GuideSession(host, isDismissOnTouch)

    internal fun onEnded() {
        config?.dismiss()
        config = null
    }

    internal fun onTriggered() {
        val host = host ?: return
        if (!host.isUIValid() || config?.isShowing() == true || !shouldShow()) return
        config = buildGuide()
    }
}
