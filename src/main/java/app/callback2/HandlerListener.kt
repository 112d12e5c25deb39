/*
 * A BaseView contract whose implementers receive AnchorMessage data through handleAction.
 */
package app.callback2

import anchor.data.AnchorMessage

import com.lanlatix.frame.frame.BaseView

//接口监听
interface HandlerListener : BaseView {

    fun handleAction(data: AnchorMessage)


}
