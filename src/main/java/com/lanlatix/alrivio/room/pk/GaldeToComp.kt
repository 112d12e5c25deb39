package com.lanlatix.alrivio.room.pk

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import kotlinx.coroutines.launch

/**
 * The room's team PK ("GaldeTo") on the chat room page: while one is set up or running, the PK
 * module's panel page ("/pk/room_pk_panel") shows in the base layers' id_chat_room_room_pk_view,
 * and it goes when the PK ends. Whether one is on comes from PKModule: fetchGaldeToInfo when the
 * page loads, then the team source's start and end.
 */
class GaldeToComp(lifecycleOwner: LifecycleOwner, dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {

    private val teamSource by lazy { PKModule.getPkRankViewModel(viewModelOwner()) }

    private val panelView = object : IDynamicView<ViewGroup>(dynamicLayers, R.id.id_chat_room_room_pk_view) {
        override fun onViewCreated(view: ViewGroup) {
            // The panel is the PK module's page; with no such page the layer stays empty.
            val panel = Router.createPage("/pk/room_pk_panel") ?: return
            fragmentManager().beginTransaction().replace(view.id, panel).commitAllowingStateLoss()
        }
    }

    override fun load() {
        val roomId = RoomModule.getRoomId() ?: return
        lifecycleScope.launch {
            if (PKModule.fetchGaldeToInfo(roomId) is Resource.Success) panelView.show()
        }
    }

    override fun initialize() {
        teamSource?.getTeamResult()?.observe(lifecycleOwner) { panelView.show() }
        teamSource?.getTeamStatus()?.observe(lifecycleOwner) { panelView.hide() }
    }
}
