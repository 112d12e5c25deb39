/*
 * Lets the signed-in user edit their own profile: it loads their user info, shows the name,
 * birthday, constellation, bio and photo wall, and submits an edited copy. onPreSetup observes the
 * load and calls fillViews on success, and onInitViews wires the clicks, text limits, avatar
 * picker and photo wall. saveProfile hands the copy, the new avatar path and the wall photos to
 * ProfileViewModel, and onPostSetup reacts to the save result by finishing on success or showing
 * dialogs on failure. Picked images arrive through the shared mediaPicker into
 * handleImageSelectResult, which routes them by source. userInfo, photoPath and constellation
 * carry the pending edits between these steps.
 */
package com.lanlatix.alrivio.profile.userprofile

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.ext.normalizeName
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.TimeUtils
import keyboard.KeyboardHelper
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.wheel.WheelBirthdayPickerDialogFragment
import com.lanlatix.alrivio.imageselect.clip.defaultClipParam as clipImageContract
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.imageselect.util.MediaPickerScenario
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.cover.ChooseMultiPhotoViewComp
import com.lanlatix.alrivio.profile.data.Constellation
import com.lanlatix.alrivio.profile.data.ProfileEditBirthdayLimitError
import com.lanlatix.alrivio.profile.datasource.local.ProfileLocalService
import com.lanlatix.alrivio.profile.userprofile.dialog.ConstellationCallback
import com.lanlatix.alrivio.profile.userprofile.dialog.SelectConstellationDialog
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource
import profile.binding.EditProfileBinding
import decoration.SpacingItemDecoration
import app.log.Logger
import app.profile.data.ProfileEditPhotoItemData
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import app.toast2.Toaster
import unitconvert.UnitConverter
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class EditProfileActivity : BaseActivity(), ConstellationCallback {

    /**
     * Inflated on first access. NONE skips locking, so the binding must only be touched from one
     * thread; here it is used only in lifecycle and UI callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { EditProfileBinding.inflate(layoutInflater) }
    private val profileViewModel: ProfileViewModel by viewModels { UserProfileViewModelFactory() }
    /**
     * Stays null until the load in onPreSetup succeeds, and saveProfile does nothing while it is
     * null.
     */
    private var userInfo: UserInfo? = null
    /**
     * One picker serves both the avatar and the photo wall. Its callback uses only the first
     * selected file and turns a null source into "".
     */
    private val mediaPicker = MediaPicker(
        this,
        source = "1",
        multiSelect = false,
        scenario = MediaPickerScenario.AVATAR,
    ) { mediaFiles ->
        val mediaFile = mediaFiles.firstOrNull() ?: return@MediaPicker
        handleImageSelectResult(mediaFile.source ?: "", mediaFile.filePath, mediaFile.uri.toString())
    }
    /**
     * Local path of a newly picked avatar. It stays null unless an avatar was picked, and it is
     * passed as-is to updateUserInfoWithText.
     */
    private var photoPath: String? = null
    /**
     * Constellation chosen in the dialog during this session. When it is non-null, saving shows a
     * warning first and the value is written into the saved copy.
     */
    private var constellation: Constellation? = null

    private var photoViewComp: ChooseMultiPhotoViewComp? = null
    override fun onPreSetup() {
        super.onPreSetup()
        // Results that are not a success are ignored, which leaves the views unfilled and userInfo
        // null.
        profileViewModel.getUidUserInfo(ProfileModule.instance.getSelfUserId(), false).observe(this) {
            if (it.isSuccess()) {
                // The cast relies on isSuccess matching only Resource.Success.
                userInfo = (it as Resource.Success<UserInfo>).data
                fillViews()
            }
        }
    }

    override fun onPostSetup() {
        // Emits after updateUserInfoWithText. Every emission dismisses the loading dialog that
        // saveProfile opened.
        profileViewModel.currentUserInfo.observe(this) {
            dismissLoadingDialog()
            if (it is Resource.Success) {
                Toaster.toastResourceFor(R.string.profile_save_success, 0)
                finish()
            } else if (it is Resource.Failure) {
                // Clearing the local flag makes checkBirthdayModify show a toast instead of the
                // picker. refreshBirthday then puts back the cached birthday in place of the one
                // that was rejected. The server-code dialogs below still run afterwards.
                if (it.error is ProfileEditBirthdayLimitError) {
                    //标记下
                    ProfileLocalService.userModifyBirthdayEnable = false
                    refreshBirthday()
                }
                when (it.error.serverCode) {
                    ServerCode.FUNCTION_LIMIT_FOR_SENSITIVE_WORD.code -> {
                        CommonDialog.CommonDialogBuilder()
                            .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.R.string.function_limit_for_sensitive_word))
                            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                            .setCancelable(false)
                            .build()
                            .show(supportFragmentManager)
                    }

                    ServerCode.HAS_SENSITIVE_WORD.code -> {
                        CommonDialog.CommonDialogBuilder()
                            .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.R.string.input_content_has_sensitive_word))
                            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                            .setCancelable(false)
                            .build()
                            .show(supportFragmentManager)
                    }

                    else -> {
                        Toaster.toastIfFailed(it)
                    }
                }
            } else {
                // Any Resource state other than Success or Failure ends up here.
                Toaster.toastResourceFor(R.string.profile_save_fail, 0)
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        binding.topBar.backCallback = {
            hideKeyboard()
            finish()
        }
        binding.clName.setOnClickListener {
            enterNameEdit()
        }
        binding.clBirthDay.setOnClickListener {
            checkBirthdayModify()
        }
        binding.tvSave.setOnClickListener {
            hideKeyboard()
            //有星座信息则显示弹窗警告
            if (constellation != null) {
                // The save is sent only from the positive callback, so cancelling this dialog
                // sends nothing.
                CommonDialog.CommonDialogBuilder()
                    .setMessage(ResourceUtils.getString(R.string.profile_constellation_set_limit))
                    .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_save))
                    .setPositiveCallback {
                        saveProfile()
                    }
                    .setCancelable(true)
                    .build()
                    .show(supportFragmentManager)
            } else {
                saveProfile()
            }
        }
        // Applies only on API 26 and 27.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O ||
            android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O_MR1) {
            binding.etName.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.etAddBio.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // The watchers cap the name at 28 characters and the bio at 280, and keep the counters in
        // step.
        binding.etName.addTextChangedListener(NameTextWatcher(this))
        binding.etAddBio.addTextChangedListener(BioTextWatcher(this))
        binding.clAvatarCover.setOnClickListener {
            // The source is reset to "1" on each click because the picker is shared with the photo
            // wall. That way the result takes the avatar branch of handleImageSelectResult.
            mediaPicker.setSource("1")
                .withClipParam(clipImageContract())
                .selectImages()
        }
        binding.photoRv.apply {
            photoViewComp = ChooseMultiPhotoViewComp(
                "2",
                mediaPicker,
                this@EditProfileActivity,
                this,
                UnitConverter.scaleIntToInt(80),
            ).apply {
                setGifEnabled(false)
            }
            // This cap of 9 matches the 9-photo cap applied in fillViews.
            photoViewComp?.setMaxPhotoCount(9)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    5f,
                    14f,
                    14f,
                )
            )
        }
        binding.clConstellation.setOnClickListener {
            showConstellationDialog()
        }

    }

    /**
     * Both fields are cleared and hidden, since either one may hold focus.
     */
    private fun hideKeyboard() {
        binding.etName.clearFocus()
        binding.etAddBio.clearFocus()
        KeyboardHelper.hideKeyboard(binding.etName)
        KeyboardHelper.hideKeyboard(binding.etAddBio)
    }

    private fun fillViews() {
        userInfo?.let {
            binding.ivAvatar.setImageUrl(it.url)
            binding.etName.setText(it.name)
            binding.ivEditName.visibility = View.VISIBLE
            // A birthday of 0 or less leaves the birthday text untouched.
            if (it.birthday > 0) {
                binding.tvBirthday.text = TimeUtils.formatDate(it.birthday)
            }
            // This local value shadows the field, so a stored constellation is shown but not
            // copied into this.constellation. The saved copy keeps the stored id through copy().
            val constellation = Constellation.findById(it.constellation)
            // A stored constellation disables the row at half alpha, so the dialog can't be opened
            // again.
            if (constellation != null) {
                binding.clConstellation.isEnabled = false
                binding.clConstellation.alpha = 0.5f
                binding.tvConstellation.text = constellation.getDisplayName()
            } else {
                binding.clConstellation.isEnabled = true
                binding.clConstellation.alpha = 1.0f
                binding.tvConstellation.text = ""
            }
            binding.etAddBio.setText(it.profile)
            // photoWall holds a JSON string array. A parse error or a null result becomes an empty
            // list.
            val photoWall = try {
                gson.fromJson<MutableList<String>>(
                    it.photoWall, object : TypeToken<MutableList<String>>() {}.type
                )
            } catch (e: Exception) {
                AppHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
                null
            } ?: mutableListOf()
            val datas = mutableListOf<ProfileEditPhotoItemData>()
            // The add-photo slot comes first only when fewer than 9 photos exist. For example, 3
            // URLs give 4 items with the slot first, while 12 URLs give no slot and only the first
            // 9 URLs.
            if (photoWall.size < 9) {
                datas.add(ProfileEditPhotoItemData(null, null, null, true))
            }
            val subList = if (photoWall.size > 9) photoWall.subList(0, 9) else photoWall
            subList.forEach { url ->
                datas.add(ProfileEditPhotoItemData(photoUrl = url))
            }
            photoViewComp?.addPhotos(datas)
        }
    }

    private fun saveProfile() {
        userInfo?.let { info ->
            val copy = info.copy()
            val name = binding.etName.text.toString()
            // An empty name is rejected first. A name that normalizeName reduces to empty is
            // rejected next with a different message.
            if (name.isEmpty()) {
                Toaster.toastResourceFor(R.string.profile_no_input_name, 0)
                return
            }
            if (name.normalizeName().isEmpty()) {
                Toaster.toastResourceFor(R.string.profile_input_name_invalid, 0)
                return
            }
            copy.profile = binding.etAddBio.text.toString()
            // The raw field text is saved, not its normalized form.
            copy.name = binding.etName.text.toString()
            constellation?.let {
                copy.constellation = it.id
            }
            showLoadingDialog()
            // If the wall component is missing, an empty photo list is sent.
            profileViewModel.updateUserInfoWithText(copy, photoPath, photoViewComp?.getPhotos() ?: emptyList())
        }
    }

    private fun enterNameEdit() {
        //重置到光标最后一位
        val text = binding.etName.text
        // NameTextWatcher ignores edits while etName is disabled, so enabling it here also turns
        // on the truncation and the counter.
        binding.etName.isEnabled = true
        binding.etName.setSelection(text.length)
        binding.etName.requestFocus()
        KeyboardHelper.showKeyboard(binding.etName)
        binding.ivEditName.visibility = View.INVISIBLE
        binding.tvEditNameNum.visibility = View.VISIBLE
        // The counter starts from the current length, for example "5" when the name has 5
        // characters.
        binding.tvEditNameNum.text = ResourceUtils.getString(R.string.profile_name_edit_num, text.length)
    }

    // Only afterTextChanged is handled, the other callbacks go to a no-op proxy
    private class NameTextWatcher(private val activity: EditProfileActivity) :
        TextWatcher by Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> }
        ) as TextWatcher {

        // Text over 28 characters is cut with setText, which calls this method again with 28
        // characters and takes the else branch. Pasting 30 characters therefore leaves 28, puts
        // the cursor at the end and shows 28 on the counter.
        override fun afterTextChanged(s: Editable) {
            if (!activity.binding.etName.isEnabled) return
            val len = if (s.length > 28) {
                activity.binding.etName.setText(s.subSequence(0, 28))
                Selection.setSelection(activity.binding.etName.text, 28)
                28
            } else {
                s.length
            }
            activity.binding.tvEditNameNum.text = ResourceUtils.getString(R.string.profile_name_edit_num, len)
        }

    }

    private class BioTextWatcher(private val activity: EditProfileActivity) :
        TextWatcher by Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> }
        ) as TextWatcher {

        // Works like the name watcher, but with a 280-character cap and the bio counter.
        override fun afterTextChanged(s: Editable) {
            if (!activity.binding.etAddBio.isEnabled) return
            val len = if (s.length > 280) {
                activity.binding.etAddBio.setText(s.subSequence(0, 280))
                Selection.setSelection(activity.binding.etAddBio.text, 280)
                280
            } else {
                s.length
            }
            activity.binding.tvAddBioNum.text = ResourceUtils.getString(R.string.profile_bio_edit_num, len)
        }

    }

    private fun checkBirthdayModify() {
        //检查生日修改
        if (ProfileLocalService.userModifyBirthdayEnable) {
            CommonDialog.CommonDialogBuilder()
                .setMessage(ResourceUtils.getString(R.string.profile_edit_birthday_limit))
                .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                .setCancelable(false)
                .setPositiveCallback { showBirthdayPicker() }
                .show(supportFragmentManager)
        } else {
            Toaster.toastIfFailed(Resource.Failure(ProfileEditBirthdayLimitError()))
        }
    }

    private fun refreshBirthday() {
        // Reverts to the cached self info, where 0 means none and clears the text. It also writes
        // that value back into userInfo so the next save does not resend the rejected date.
        val birthday = ProfileModule.instance.getSelfUserInfo()?.birthday ?: 0L
        userInfo?.birthday = birthday
        if (birthday > 0) {
            binding.tvBirthday.text = TimeUtils.formatDate(birthday)
        } else {
            binding.tvBirthday.text = null
        }
    }

    private fun showConstellationDialog() {
        SelectConstellationDialog.newInstance(
            (constellation ?: Constellation.Aquarius).id,
            this
        ).show(supportFragmentManager, "SelectConstellationDialog")
    }

    override fun onConstellationSelected(constellation: Constellation) {
        // The choice is only stored and shown here. It is sent when the profile is saved.
        this.constellation = constellation
        binding.tvConstellation.text = constellation.getDisplayName()
    }

    private fun showBirthdayPicker() {
        // The current time is used only when userInfo is null. A stored birthday of 0 is passed
        // through as 0.
        val birthday = userInfo?.birthday ?: System.currentTimeMillis()
        val birthdayPicker = WheelBirthdayPickerDialogFragment.newInstance(birthday)
        birthdayPicker.selectBirthdayCallback = WheelBirthdayPickerDialogFragment.BirthdaySelectedCallback { birthMilliseconds, birthText ->
            binding.tvBirthday.text = birthText
            // The choice is written straight into userInfo, which is where saveProfile's copy
            // takes it from.
            userInfo?.birthday = birthMilliseconds
        }
        birthdayPicker.show(supportFragmentManager, "WheelBirthdayPicker")
    }

    private fun handleImageSelectResult(source: String?, path: String?, contentUri: String?) {
        Logger.info("tag_profile", "onImageSelectResult, source$source, path:$path, uri:$contentUri")
        // A result missing either the path or the uri is dropped with no message.
        if (!path.isNullOrEmpty() && !contentUri.isNullOrEmpty()) {
            // Limit file size to 5M(5120)
            val sizeKb = FileUtils.getFileSize(File(path))
            // Following the comment above, the size is in KB: 5120 KB is 5 × 1024, so a 5121 KB
            // file is refused.
            if (sizeKb > 5120L) {
                Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_size_limited, "5M"))
                return
            }

            // Source "1" marks an avatar pick. Its path is kept for upload and the uri is shown as
            // a preview. Any other source goes to the photo wall.
            if (source == "1") {
                this.photoPath = path
                binding.ivAvatar.setImageUrl(contentUri)
            } else {
                photoViewComp?.addPhoto(source, path, contentUri)
            }
        }
    }
}
