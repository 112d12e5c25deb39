/*
 * Maps the user-penalty activity and its confirm dialog. The dialog's path extends the activity's,
 * but each is its own exact key.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.superadmin.userpenalty.UserPenaltyActivity
import com.lanlatix.alrivio.superadmin.userpenalty.dialog.PenalizeUserConfirmDialog

class RouterInit_module_superadmin : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/super_admin/user_penalty/confirm_dialog"] = PenalizeUserConfirmDialog::class.java
        this["/super_admin/user_penalty"] = UserPenaltyActivity::class.java
    }
}
