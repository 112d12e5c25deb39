/*
 * Extends BaseView with callbacks for a selected frame item or a selected decoration item.
 */
package app.profile2

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import roomenter.DecorateItem

interface ProfileDecorateView : BaseView {
    fun onFrameSelected(item: DecorateItem)
    fun onDecorateSelected(item: RoomGiftLevelUpSpeedUpDecor)
}
