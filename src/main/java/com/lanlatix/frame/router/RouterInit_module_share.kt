/*
 * Maps two "/share/" paths to BottomShareDialog and ShareToFriendsDialog in a HashMap built once
 * per instance.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.share.ui.BottomShareDialog
import com.lanlatix.alrivio.share.ui.ShareToFriendsDialog

class RouterInit_module_share : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/share/bottom_share"] = BottomShareDialog::class.java
        this["/share/share_to_friends"] = ShareToFriendsDialog::class.java
    }
}
