/*
 * Callback that receives the uid of an admin to be removed.
 */
package com.lanlatix.alrivio.room.admin

fun interface OnRemoveAdminListener {
    fun onRemoveAdmin(uid: Long)
}
