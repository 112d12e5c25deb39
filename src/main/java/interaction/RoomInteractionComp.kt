package interaction

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.room.base.BaseRoomComp

/**
 * 组件-互动: one of the lucky game room page's comps (written for this build from its one caller,
 * `compList += RoomInteractionComp(this).attach()`). The caller names no member beyond a room comp's own, and no
 * file of the tree names a room interaction feature, views or notifies of its own, so it is a plain room comp
 * bound to the page's lifecycle (attached, given the page's new intents, destroyed with it).
 */
class RoomInteractionComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner)
