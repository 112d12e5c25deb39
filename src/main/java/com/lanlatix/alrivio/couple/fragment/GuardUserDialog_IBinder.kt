/*
 * Fills GuardUserDialog's name and uid from its arguments; uid may be a Long or a numeric string,
 * and null arguments leave both fields untouched.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder

class GuardUserDialog_IBinder : RouterBinder {
    public override fun bind(target: Any) {
        target as GuardUserDialog
        val extra0 = target.arguments
        if (extra0 != null) {
            target.name = extra0.getString("guard_user_name") ?: target.name
            target.uid = extra0.getString("guard_user_uid")?.toLongOrNull() ?: target.uid
            target.uid = extra0.getLong("guard_user_uid", target.uid)
        }
    }
}
