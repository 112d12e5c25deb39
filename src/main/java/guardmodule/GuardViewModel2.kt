package guardmodule

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.Resource

/**
 * The guard switch as the couple module hands it out: read whether a user shows guards, and turn
 * the own switch on or off.
 */
interface GuardViewModel2 {
    fun checkEnable(uid: Long): LiveData<Boolean>
    fun switchEnable(enable: Boolean): LiveData<Resource<Boolean>>
}
