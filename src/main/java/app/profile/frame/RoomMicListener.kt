/*
 * Mic-seat callbacks with empty defaults, so implementers override only what they need;
 * getAvatarFrame answers asynchronously through its callback.
 */
package app.profile.frame

import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.frame.base.Resource

/**
 * 麦位交互回调
 */
interface RoomMicListener {
    fun onMicClick(uid: Long) {}
    fun onAvatarClick(uid: Long) {}
    fun getAvatarFrame(uid: Long, callback: (Resource<DecorItem?>) -> Unit) {}
    fun isIAmCreator(): Boolean = false // 房主
}
