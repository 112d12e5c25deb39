package screenadapt

import android.app.Activity

/** Told before and after the design density is applied to an activity. */
interface AdaptListener {
    fun onAdaptBefore(target: Any, activity: Activity)
    fun onAdaptAfter(target: Any, activity: Activity)
}
