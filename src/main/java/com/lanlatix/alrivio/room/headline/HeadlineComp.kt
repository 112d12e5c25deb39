/*
 * Shows the headline fragment inside a container layer of the room's dynamic layers. The container
 * is created lazily, and onCreate fills it with the fragment that the router supplies.
 */
package com.lanlatix.alrivio.room.headline

import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.frame.base.createLazy

class HeadlineComp(
    lifecycleOwner: LifecycleOwner,
    dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    private val headlineContainerLazy = createLazy {
        HeadlineContainerView(dynamicLayers, R.id.id_chat_room_headline_view)
    }
    private val headlineContainer: IDynamicView<FragmentContainerView> by headlineContainerLazy

    /**
     * Reading this property forces the lazy container into existence, and the cast assumes that
     * the layer's view is a ViewGroup.
     */
    val headlineView: ViewGroup get() = headlineContainer.getView() as ViewGroup

    override fun onCreate() {
        super.onCreate()

        headlineContainer.withView { container ->
            val fragment = Router.getFragment("/headline/fragment")
            // If the route is missing or the component is inactive, nothing is added.
            // commitAllowingStateLoss lets the add commit even after the fragment manager has
            // saved its state.
            if (fragment != null && isActive()) {
                fragmentManager().beginTransaction()
                    .add(container.id, fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    private class HeadlineContainerView(
        layers: DynamicLayers<*, *>,
        layerId: Int
    ) : IDynamicView<FragmentContainerView>(layers, layerId)
}
