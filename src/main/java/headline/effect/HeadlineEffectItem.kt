/*
 * Effect entry for a global headline broadcast. It carries the effect path, priority and notify
 * data, and builds a GlobalHeadlineEffectView that gets the optional click listener.
 */
package headline.effect

import android.content.Context
import android.util.AttributeSet
import app.headline.HeadlineClickListener
import com.lanlatix.alrivio.headline.effect.GlobalHeadlineEffectView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import effectinfo.BaseEffectInfo

class HeadlineEffectItem(
    override val path: String,
    override val priority: String,
    val headlineNotify: GlobalRoomBroadcastNotify,
    private val opListener:HeadlineClickListener?
) : BaseEffectInfo<GlobalHeadlineEffectView>() {

    override fun createView(
        ctx: Context,
        set: AttributeSet?,
        defStyleAttr: Int
    ): GlobalHeadlineEffectView {
        return GlobalHeadlineEffectView(ctx, set, defStyleAttr).apply {
            // A null opListener leaves headlineOpListener null on the new view.
            headlineOpListener = opListener
        }
    }
}
