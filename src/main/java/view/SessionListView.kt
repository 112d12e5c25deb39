/*
 * View contract, extending BaseView, for showing a possibly null message.
 */
package view

import com.lanlatix.frame.frame.BaseView

interface SessionListView : BaseView {
    fun showMessage(message: String?)
}
