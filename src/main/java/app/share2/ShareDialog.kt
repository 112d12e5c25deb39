/*
 * Contract for the share fragment: show it through a FragmentManager and accept a nullable
 * callback.
 */
package app.share2

import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.share.ShareCallback

interface ShareDialog {

    fun showDialog(fragmentManager: FragmentManager)

    fun setShareCallBack(shareCallback: ShareCallback?)
}
