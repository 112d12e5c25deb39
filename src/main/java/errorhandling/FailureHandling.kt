package errorhandling

import app.toast2.toastIfFailed
import com.lanlatix.frame.base.Resource

/**
 * The default for a failed login step that the screen does not treat itself: the error is shown
 * as a toast (its message, else the generic failure text).
 */
fun Resource.Failure.handle() {
    toastIfFailed(this)
}
