/*
 * Shows a medal card (medal image, name, obtain date, owner avatar, name and ID) and lets the user
 * either save that card as an image or share it as a link. Both actions pass the clShareContent
 * view to MedalViewModel, show a loading dialog, and observe a result pair whose first value is
 * the success flag. Saving checks write-storage permission below Android 13 and offers an
 * app-settings dialog when it is refused. The outcome of a share comes back through shareListener,
 * and onActivityResult hands results on to the share manager.
 */
package com.lanlatix.alrivio.medal

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.share2.ShareBuilder
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareCallback
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.share.data.ShareLinkSource
import com.lanlatix.alrivio.permission.PermissionUtils
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil
import databinding.ActivityMedalShareBinding

class MedalShareActivity : BaseActivity() {

    companion object

    /**
     * These six fields are filled from intent extras by MedalShareActivity_IBinder, and each stays
     * null when its extra is absent; onInitViews copies them into the views once, so later changes
     * are not shown.
     */
    var medalUrl: String? = null

    var medalName: String? = null

    var obtainDate: String? = null

    var ownerIcon: String? = null

    var ownerName: String? = null

    var ownerId: String? = null

    /**
     * The binding is inflated on first use without locking, which assumes it is only read from one
     * thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMedalShareBinding.inflate(layoutInflater)
    }

    private val viewModel: MedalViewModel by viewModels()

    override fun onPreCreate() {
        super.onPreCreate()
        // This runs in onPreCreate, ahead of onInitViews, which reads the medal and owner fields
        // into the views.
        Router.inject(this)
    }

    override fun onInitViews() {
        StatusBarUtil.setTranslucent(this)
        setContentView(binding.root)
        // setTranslucent lets content draw under the status bar, so the top bar is pushed down by
        // the status bar height to stay visible.
        binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarUtil.getStatusBarHeight(this@MedalShareActivity)
        }
        binding.ivMedal.setImageUrl(medalUrl)
        binding.tvMedalName.text = medalName
        binding.tvObtainDate.text = obtainDate
        binding.ivAvatar.setImageUrl(ownerIcon)
        binding.tvOwnerName.text = ownerName
        binding.tvOwnerId.text = "ID:$ownerId"
        binding.btnSave.setOnClickListener {
            onSaveImageClick(it)
        }
        binding.btnShare.setOnClickListener {
            onShareLinkClick(it)
        }
    }

    private fun onSaveImageClick(view: View) {
        saveImageWithPermission()
    }

    private fun onShareLinkClick(view: View) {
        showLoadingDialog()
        // The ViewModel works from the rendered share-content layout; on success the pair's second
        // value is the image URL given to ShareBuilder. The loading dialog is dismissed whatever
        // the outcome, and observe(this) ties the callback to this activity's lifecycle.
        viewModel.saveImgAndUpload(binding.clShareContent).observe(this) {
            dismissLoadingDialog()
            if (it.first) {
                ShareBuilder()
                    .setImageUrl(it.second)
                    .setText(ResourceUtils.getString(R.string.medal_title))
                    .setShareCallback(shareListener)
                    .setDeeplink("wenext://lama/main")
                    .setSource(ShareLinkSource.MedalShare.source)
                    .build()
                    ?.showDialog(supportFragmentManager)
            } else {
                Toaster.toastResource(R.string.toast_medal_share_fail_retry_again)
            }
        }
    }

    private fun showPermissionNoGrantedDialog() {
        // Any earlier dialog with the same tag is removed first, so repeated refusals leave a
        // single dialog on screen.
        supportFragmentManager.findFragmentByTag("storage_permission_dialog")?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        CommonDialog.CommonDialogBuilder()
            .setMessage(ResourceUtils.getString(R.string.toast_storage_permission_no_granted))
            .setOnConfirmClick {
                PermissionUtils.openAppSettings(this)
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .build()
            .show(supportFragmentManager, "storage_permission_dialog")
    }

    /**
     * The getter builds a new array on every read.
     */
    val permissions: Array<String>
        get() {
            return arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
        }

    fun saveImageWithPermission() {
        // From API 33 (TIRAMISU) the image is saved without checking or requesting
        // WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            saveImageToAlbum()
            return
        }
        val permissions = this.permissions
        if (PermissionUtils.hasPermissions(this, *permissions)) {
            saveImageToAlbum()
        } else {
            // The callback gets true when the permission is granted; false leads to the settings
            // dialog instead of saving.
            PermissionUtils.request(this).permissions(*permissions).callback {
                if (it) {
                    saveImageToAlbum()
                } else {
                    showPermissionNoGrantedDialog()
                }
            }
        }
    }

    fun saveImageToAlbum() {
        showLoadingDialog()
        // Same pattern as sharing: a loading dialog is shown, the pair's first value picks the
        // success or retry toast, and the dialog is dismissed either way.
        viewModel.saveImageToAlbum(binding.clShareContent).observe(this) {
            dismissLoadingDialog()
            if (it.first) {
                Toaster.toastResource(R.string.toast_medal_share_page_save_img_success)
            } else {
                Toaster.toastResource(R.string.toast_medal_share_fail_retry_again)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first, then every result is forwarded to the share manager so a share channel
        // can report its outcome.
        getShareManager().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every callback dismisses the loading dialog. onFailure shows a toast naming the channel
     * through ShareModule only for code 1; any other failure code closes the dialog silently.
     */
    private var shareListener: ShareCallback = object : ShareCallback {
        override fun onFailure(channel: ShareChannel, code: Int, message: String?) {
            dismissLoadingDialog()
            when (code) {
                1 -> {// 未安装
                    Toaster.toastText(
                        ResourceUtils.getString(
                            com.lanlatix.alrivio.R.string.common_no_install,
                            ShareModule.instance.getChannelName(channel)
                        )
                    )
                }
            }
        }

        override fun onCancel() {
            dismissLoadingDialog()
        }

        override fun onSuccess(channel: ShareChannel) {
            dismissLoadingDialog()
            Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_thanks_share))
        }
    }
}
