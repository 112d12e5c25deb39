/*
 * Shows toasts through BaseActivity for failed requests and for success messages.
 */
package app.toast

import android.app.Activity
import androidx.annotation.StringRes
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.base.Resource

object ActivityToasts {

    @JvmStatic
    fun showRequestError(activity: Activity?, rlt: Resource<*>) {
        // A null activity, or one that is not a BaseActivity, shows nothing and raises no error.
        val baseActivity = activity as? BaseActivity
        // Only Failure results produce a toast; any other Resource is ignored.
        if (rlt is Resource.Failure) {
            val e = rlt.error
            var message = e.msg
            if (message.isEmpty()) {
                // 当 msg 为空时，使用后台返回的 serverCode 和统一的 common_failed 字符串
                message = ResourceUtils.getString(R.string.commonui_error_msg, ResourceUtils.getString(R.string.common_failed), e.serverCode)
            }
            baseActivity?.showToast(message)
        }
    }

    @JvmStatic
    fun showSuccessTick(activity: Activity?, @StringRes messageRes: Int) {
        val baseActivity = activity as? BaseActivity ?: return
        baseActivity.showIconToast(R.drawable.commonui_success_white_tick_ic, messageRes)
    }
}
