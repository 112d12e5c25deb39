package operate

import androidx.annotation.StringRes
import com.lanlatix.alrivio.R

/**
 * One row of an operation list (a seat's admin operations, a family's operate bar): what it does
 * is its type, what it shows is [textRes], which the list may change for the current state
 * (lock/unlock, mute/unmute).
 */
sealed class OperateItem(@StringRes defaultTextRes: Int) {

    @StringRes
    private var text: Int = defaultTextRes

    val textRes: Int
        get() = text

    fun setTextRes(@StringRes res: Int) {
        text = res
    }

    /** Take the empty seat. */
    class Open : OperateItem(R.string.common_take_seat)

    /** Invite a user onto the seat. */
    class Invite : OperateItem(R.string.common_invite)

    class Lock : OperateItem(R.string.common_lock)

    class Mute : OperateItem(R.string.common_mute)

    /** Edit the family (its owner). */
    class FamilyEdit : OperateItem(R.string.family_edit)

    /** The family's join requests (its owner). */
    class FamilyJoinApply : OperateItem(R.string.family_application)

    /** Leave the family (a member). */
    class FamilyQuit : OperateItem(R.string.family_quit)
}
