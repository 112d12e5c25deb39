/*
 * A view-side callback that receives a download result and text messages.
 */
package frame

import com.lanlatix.frame.frame.BaseView

import com.lanlatix.frame.base.DownloadError

interface FrameListener: BaseView {

	fun onDataReady(value: DownloadError)

	fun onMessage(msg: String)

}
