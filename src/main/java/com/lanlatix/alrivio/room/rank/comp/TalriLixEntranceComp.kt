/*
 * Links the room's contribution total to the rank entrance. load asks the activity-shared view
 * model for the current total, and observeViewModel shows the entrance with the coins when the
 * total is positive and hides it otherwise. The entrance view is created lazily inside the dynamic
 * layers at a fixed layer id, and it receives this comp so taps can reach its fragment manager.
 */
package com.lanlatix.alrivio.room.rank.comp

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.rank.viewmodel.TalriLixViewModel
import com.lanlatix.frame.base.createLazy

class TalriLixEntranceComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * Scoped to the activity, so this comp shares the TalriLixViewModel instance with others in
     * that activity. The activity must be non-null on first access.
     */
    private val talriLixViewModel by createViewModelLazy(TalriLixViewModel::class, { activity!!.viewModelStore }, null)

    private val enabled = true

    private val entranceView: IDynamicView<RankEntranceView> by createLazy {
        RankEntranceDynamicView(
            this,
            dynamicLayers,
            R.id.id_chat_room_rank_entrance_view
        )
    }

    /**
     * Returns the constant enabled flag, which is true.
     */
    override fun isImmediate(): Boolean = enabled

    override fun load() {
        talriLixViewModel.getRoomContribute()
    }

    override fun observeViewModel() {
        talriLixViewModel.contribute.observe(lifecycleOwner) {
            // A total of 0 hides the entrance, while 1500 shows it and passes 1500 to setCoins, so
            // setCoins only ever sees positive totals.
            if (it > 0) {
                entranceView.show()
                entranceView.withView { view ->
                    view.setCoins(it)
                }
            } else {
                entranceView.hide()
            }
        }
    }
}
