package guideconfig

import androidx.fragment.app.Fragment

/** The screen a guide shows on ([host]) and whether a touch closes its tips. */
class GuideSession(internal val host: Fragment?, internal val dismissOnTouch: Boolean)
