/*
 * Callback for a headline's right-button click, given a notify type and an optional Bundle.
 */
package app.headline

import android.os.Bundle
import com.lanlatix.alrivio.module.room.data.RoomNotifyType

interface HeadlineClickListener
{
    fun onHeadlineRightBtnClick(reportUid: RoomNotifyType, bundle: Bundle?)
}
