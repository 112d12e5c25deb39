package chatai

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.Resource

/**
 * The chat-AI entry switch (OperationModule.getActivityViewModel gives it; operation's ChatAIViewModel
 * implements it): the user's level is enough, the switch as pushed, the switch as fetched now, and
 * turning it on or off.
 */
interface ChatAIViewModel2 {
    fun isLevelEnough(): Boolean

    fun observeEnable(): LiveData<Boolean>

    fun checkEnable(): LiveData<Boolean>

    fun switchEnable(enable: Boolean): LiveData<Resource<Boolean>>
}
