/*
 * Keeps the room's family logo in step with the room owner's data. load fetches owner info through
 * a view model scoped to the hosting activity. On failure it hides the logo, and on success it
 * shows the logo and binds the owner's family info.
 */
package com.lanlatix.alrivio.room.family

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.family.view.FamilyLogoView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory

class FamilyLogoComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner) {

    // Shared with the hosting activity's view model store
    private val memberViewModel: RoomMemberViewModel by createViewModelLazy(
        RoomMemberViewModel::class,
        { activity()!!.viewModelStore },
        { ViewModelFactory() }
    )

    /**
     * Built on first access and tied to the id_chat_room_family_logo_view slot of dynamicLayers.
     */
    private val familyLogoView: IDynamicView<FamilyLogoView> by lazyFactory {
        object : IDynamicView<FamilyLogoView>(dynamicLayers, R.id.id_chat_room_family_logo_view) {}
    }

    /**
     * memberViewModel is first used here, and that first use dereferences activity() with !!. So
     * load must run while the component has an activity.
     */
    override fun load() {
        memberViewModel.fetchRoomOwnerInfo().observe(viewLifecycleOwner()) { res ->
            when(res){
                is Resource.Failure -> {
                    familyLogoView.hide()
                }
                is Resource.Success -> {
                    // The logo is shown on every success, so one hidden by an earlier failure
                    // appears again.
                    familyLogoView.show()
                    familyLogoView.withView { view ->
                        view.bindFamilyInfo(res.value.familyInfo)
                    }
                }
            }
        }
    }
}
