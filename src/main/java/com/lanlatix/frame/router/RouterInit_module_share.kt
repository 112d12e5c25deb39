package com.lanlatix.frame.router

import com.lanlatix.alrivio.share.ui.BottomShareDialog

/**
 * Both share routes open dialogs and sit under the "/share/" prefix.
 * "/share/share_to_friends" (ShareToFriendsDialog, still pending) joins this table as it builds.
 */
class RouterInit_module_share : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/share/bottom_share"] = BottomShareDialog::class.java
    }
}
