package device

import android.app.ActivityManager
import android.content.Context
import com.lanlatix.frame.util.AppUtil

/**
 * Whether this phone counts as low-end (the system reports it as a low-RAM device): the room then skips
 * gift effects not meant for the user (RoomGiftComp).
 */
object LowEndDevice {
    fun isLowEnd(): Boolean {
        val manager = AppUtil.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.isLowRamDevice
    }
}
