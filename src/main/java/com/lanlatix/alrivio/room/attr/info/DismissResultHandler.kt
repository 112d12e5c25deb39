/*
 * Reacts to a Boolean result by dismissing the room detail dialog on success and passing any other
 * result to the toaster.
 */
package com.lanlatix.alrivio.room.attr.info

import app.toast2.Toaster
import com.lanlatix.alrivio.room.attr.info.viewmodel.RoomDetailInfoViewModel
import com.lanlatix.frame.base.Resource

internal class DismissResultHandler(private val fragment: RoomSettingFragment) :
    (Resource<Boolean>) -> Unit {
    /**
     * Read from the fragment on every access instead of being cached; when it is null, a success
     * does nothing.
     */
    private val dialogHolder: RoomDetailInfoViewModel?
        get() = fragment.dialogViewModel

    override fun invoke(result: Resource<Boolean>) {
        when (result) {
            is Resource.Success -> {
                dialogHolder?.dismiss()
            }

            else -> Toaster.toastIfFailed(result)
        }
    }
}
