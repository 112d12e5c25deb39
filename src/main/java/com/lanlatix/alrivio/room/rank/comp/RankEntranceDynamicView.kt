/*
 * Opens the rank dialog when the room's rank entrance is tapped: once the layer's view is created
 * it gets a click listener, and each tap shows a new dialog on the comp's fragment manager.
 */
package com.lanlatix.alrivio.room.rank.comp

import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.room.rank.TalriLixDialogFragment

class RankEntranceDynamicView(
    private val comp: TalriLixEntranceComp,
    layers: DynamicLayers<*, *>,
    layerId: Int
) : IDynamicView<RankEntranceView>(layers, layerId) {

    override fun onViewCreated(view: RankEntranceView) {
        view.setOnClickListener{
            showRankDialog(comp, view)
        }
    }

    private fun showRankDialog(comp: TalriLixEntranceComp, view: RankEntranceView) {
        val manager = comp.fragmentManager
        // Each tap creates a fresh dialog instance reflectively and shows it with no arguments.
        val fragment: BaseDialogFragment = TalriLixDialogFragment::class.java.newInstance()
        fragment.arguments = null
        fragment.show(manager)
    }
}
