/*
 * On crop failure, shows an error toast and reports an empty result through mediaCallback.
 */
package com.lanlatix.alrivio.imageselect.util

import com.lanlatix.alrivio.R
import app.toast2.Toaster

internal class CropErrorHandler : () -> Unit {

    override fun invoke() {
        Toaster.toastResource(R.string.image_select_error)
        PickVisualMediaUtil.mediaCallback(emptyList())
    }

}
