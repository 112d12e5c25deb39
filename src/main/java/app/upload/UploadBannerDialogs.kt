package app.upload

import androidx.fragment.app.FragmentManager
import app.view.ResourceUtils
import com.lanlatix.alrivio.party.R
import com.lanlatix.frame.commonui.widget.CommonDialog

/**
 * The prompt a party editor gets when the event has no banner yet: confirming runs [onUpload],
 * which opens the image picker.
 */
object UploadBannerDialogs {
    fun show(fragmentManager: FragmentManager, onUpload: () -> Unit): CommonDialog =
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.party_banner_upload_tip))
            .setPositiveText(ResourceUtils.getString(R.string.party_banner_go_upload))
            .setShowDefaultCancel(true)
            .setOnPositiveClick(onUpload)
            .show(fragmentManager)
}
