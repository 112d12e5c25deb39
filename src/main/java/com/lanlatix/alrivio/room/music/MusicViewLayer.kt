/*
 * Makes a MusicView into a dynamic layer that starts hidden, so RoomMusicComp decides when it
 * appears. A click asks the router for the dialog fragment registered at "/music/room", gives it
 * an "extra_source" argument of 1, and shows it with the comp's fragment manager.
 */
package com.lanlatix.alrivio.room.music

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView

class MusicViewLayer(
    private val comp: RoomMusicComp,
    layers: DynamicLayers<*, *>,
    layerIndex: Int
) : IDynamicView<MusicView>(layers, layerIndex) {

    override fun onViewCreated(view: MusicView) {
        view.setVisibility(View.GONE)
        view.setOnClickListener {
            openMusicRoomDialog(comp, it)
        }
    }

    companion object {
        private fun openMusicRoomDialog(comp: RoomMusicComp, view: View) {
            // If the router returns null, the click does nothing and no dialog is shown.
            val dialog = Router.getFragment("/music/room") as BaseDialogFragment?
            if (dialog != null) {
                val bundle = Bundle()
                bundle.putInt("extra_source", 1)
                dialog.arguments = bundle
                dialog.show(comp.fragmentManager)
            }
        }
    }
}
