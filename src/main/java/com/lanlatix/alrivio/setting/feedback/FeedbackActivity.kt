/*
 * Runs the feedback form. The user picks an issue type, writes a description of 5 to 300
 * characters, attaches up to five images and a contact, then submits. Picked images pass from
 * mediaPicker into addImageItem, which keeps the images list the adapter renders, with an
 * add-button item at the front while there is room. Submitting uploads a user log and hands the
 * type, texts and images to FeedbackViewModel, whose feedbackResult closes the loading dialog and
 * shows a toast. The description watcher and selectIssueType both recompute whether submit is
 * enabled, and picked files are deleted when the activity is destroyed.
 */
package com.lanlatix.alrivio.setting.feedback

import android.graphics.Rect
import android.text.Editable
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.ImagePreviewRouter
import app.toast2.Toaster
import app.userdata.FeedbackPhotoItemData
import app.view.ResourceUtils
import logupload.LogUploadReason
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.frame.log.data.UserLogType
import com.lanlatix.frame.log.viewmodel.LogViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.FileUtils
import keyboard.KeyboardHelper
import com.lanlatix.alrivio.commonui.BaseActivity
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.setting.data.FeedBackIssueType
import com.lanlatix.alrivio.setting.R
import com.lanlatix.alrivio.setting.SettingViewModelFactory
import com.lanlatix.alrivio.setting.data.FeedbackPhotoPartlyUploadError
import com.lanlatix.alrivio.setting.stat.FeedbackStatEvent
import com.lanlatix.alrivio.setting.viewmodel.FeedbackViewModel
import factory.LogViewModelFactory
import statusbar.StatusBarUtil
import com.lanlatix.frame.base.Resource
import setting.binding.FeedbackBinding
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import decoration.SpacingItemDecoration

class FeedbackActivity : BaseActivity(), FeedbackPhotoAdapter.PhotoActionListener {

    /**
     * Left public and mutable; onPreCreate converts it through toIssueType right after Router.bind
     * runs.
     */
    var issueTypeValue: Int = FeedBackIssueType.APP_ERROR.value

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FeedbackBinding.inflate(layoutInflater)
    }
    /**
     * The type sent with the feedback; after onPreCreate only selectIssueType changes it.
     */
    private var issueType: FeedBackIssueType = FeedBackIssueType.APP_ERROR
    private val feedbackViewModel by viewModels<FeedbackViewModel>(factoryProducer = { SettingViewModelFactory() })
    private val logViewModel by viewModels<LogViewModel>(factoryProducer = { LogViewModelFactory() })

    /**
     * Only the first picked item is used; a null source drops the pick silently.
     */
    private val mediaPicker = MediaPicker(this) { source ->
        if (source.isNotEmpty()) {
            val selected = source.firstOrNull() ?: return@MediaPicker
            addImageItem(selected.source ?: return@MediaPicker, selected.filePath, selected.uri?.toString())
        }
    }

    /**
     * Every file path ever added, kept even after its image is deleted from the list, so onDestroy
     * can remove them all.
     */
    private val selectedImagePaths by lazy { mutableListOf<String>() }

    private val adapter = MultiTypeAdapter()
    /**
     * The list handed to adapter.items in onInitViews; each edit here is followed by a notify call
     * so the RecyclerView redraws.
     */
    private val images = mutableListOf<FeedbackPhotoItemData>()

    private fun clearInputFocus() {
        binding.etProblemDesc.clearFocus()
        binding.etContact.clearFocus()
        KeyboardHelper.hideKeyboard(binding.etProblemDesc)
        KeyboardHelper.hideKeyboard(binding.etContact)
    }

    override fun onInitViews() {
        StatusBarUtil.setupStatusBar(this)
        setContentView(binding.root)

        binding.topBar.backCallback = {
            clearInputFocus()
            finish()
        }

        binding.tvAppError.setOnClickListener {
            selectIssueType(FeedBackIssueType.APP_ERROR)
        }
        binding.tvRecharge.setOnClickListener {
            selectIssueType(FeedBackIssueType.RECHARGE)
        }
        binding.tvSuggestion.setOnClickListener {
            selectIssueType(FeedBackIssueType.SUGGESTION)
        }
        binding.tvAppeal.setOnClickListener {
            selectIssueType(FeedBackIssueType.ACCOUNT_APPEAL)
        }

        // On every edit, caps the text at 300 characters, updates the counter and re-evaluates the
        // submit button.
        binding.etProblemDesc.addTextChangedListener(LengthLimitWatcher(this))

        adapter.register(FeedbackPhotoItemData::class.java, FeedbackPhotoAdapter(this))
        binding.photoRv.apply {
            adapter = this@FeedbackActivity.adapter
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(5f, 16f, 16f))
        }
        // Starts with only the add-button item (last flag true), so the first image lands after
        // it.
        images += FeedbackPhotoItemData(null, null, null, true)
        adapter.items = images
        adapter.notifyDataSetChanged()

        binding.btnComplete.setOnClickListener {
            logViewModel.uploadLog(LogUploadReason.UserLog(UserLogType.FEEDBACK))
            showLoadingDialog()
            // images is passed as it is, including the add-button item when one is present.
            feedbackViewModel.submitFeedback(issueType, binding.etProblemDesc.text.toString(), images, binding.etContact.text.toString())
            FeedbackStatEvent(CommonEventValue.Action.BTN_CLICK).apply { btnParam.setValue(FeedbackStatEvent.Btn.COMPLETE) }.send()
        }
        // Marks the default chip; selectIssueType in onPreSetup later resets all four chips to the
        // real type.
        binding.tvAppError.isSelected = true
    }

    override fun onPreSetup() {
        super.onPreSetup()
        selectIssueType(issueType)
    }

    override fun onPostSetup() {
        // Each result closes the loading dialog opened by the submit click. A partial photo upload
        // failure gets its own message, and any other non-success gets the generic failure toast.
        feedbackViewModel.feedbackResult.observe(this) { result ->
            dismissLoadingDialog()
            when (result) {
                is Resource.Success -> {
                    Toaster.toastResourceFor(R.string.setting_toast_feedback_success, 0)
                }
                is Resource.Failure -> {
                    if (result.error is FeedbackPhotoPartlyUploadError) {
                        Toaster.toastResourceFor(R.string.setting_photo_partly_upload_fail, 0)
                    } else {
                        Toaster.toastResourceFor(R.string.setting_send_feedback_failed, 0)
                    }
                }
                else -> {
                    Toaster.toastResourceFor(R.string.setting_send_feedback_failed, 0)
                }
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.bind(this)
        // Runs after Router.bind, so the value it set is the one mapped.
        issueType = toIssueType(issueTypeValue)
    }

    /**
     * Clears all four chips before marking the chosen one, so at most one stays selected; the
     * submit state is refreshed as well.
     */
    private fun selectIssueType(type: FeedBackIssueType) {
        binding.tvAppError.isSelected = false
        binding.tvRecharge.isSelected = false
        binding.tvSuggestion.isSelected = false
        binding.tvAppeal.isSelected = false
        issueType = type
        refreshSubmitEnabled()
        when(type) {
            FeedBackIssueType.APP_ERROR -> binding.tvAppError.isSelected = true
            FeedBackIssueType.RECHARGE -> binding.tvRecharge.isSelected = true
            FeedBackIssueType.SUGGESTION -> binding.tvSuggestion.isSelected = true
            FeedBackIssueType.ACCOUNT_APPEAL -> binding.tvAppeal.isSelected = true
            else -> {

            }
        }
    }

    private fun addImageItem(source: String, filePath: String?, uri: String?) {
        // A pick needs both a path and a uri; otherwise nothing is recorded or shown.
        if (filePath.isNullOrEmpty() || uri.isNullOrEmpty()) {
            return
        }
        selectedImagePaths += filePath
        val size = images.size
        // With the add button at index 0, new images go to index 1, newest first. Example: [add] →
        // [add, A] → [add, B, A]. At five items, [add, D, C, B, A], the next pick replaces the add
        // button, leaving five images and no add button.
        if (size < 5) {
            if (images.size == 1) {
                images += FeedbackPhotoItemData(null, uri, filePath)
            } else {
                images.add(1, FeedbackPhotoItemData(null, uri, filePath))
            }
            adapter.notifyDataSetChanged()
        } else if (size == 5) {
            // List is full: the add button at the front gives way to the new image
            images.removeAt(0)
            images.add(0, FeedbackPhotoItemData(null, uri, filePath))
            adapter.notifyDataSetChanged()
        }
    }

    override fun onAddPhoto() {
        mediaPicker.selectImages()
    }

    override fun onDeletePhoto(position: Int) {
        // True when index 0 is an image, which means the list was full with no add button;
        // deleting one then puts the button back at the front.
        val hasAddButton = images.getOrNull(0)?.let { !it.isAddBtn } ?: false
        images.removeAt(position)
        adapter.notifyItemRemoved(position)
        // Bring the add button back once there is room again
        if (hasAddButton) {
            images.add(0, FeedbackPhotoItemData(null, null, null, true))
            adapter.notifyItemInserted(0)
        }
    }

    /**
     * Null or unknown values, such as 99, fall back to APP_ERROR.
     */
    private fun toIssueType(value: Int?): FeedBackIssueType {
        return when(value) {
            FeedBackIssueType.APP_ERROR.value -> FeedBackIssueType.APP_ERROR
            FeedBackIssueType.RECHARGE.value -> FeedBackIssueType.RECHARGE
            FeedBackIssueType.SUGGESTION.value -> FeedBackIssueType.SUGGESTION
            FeedBackIssueType.ACCOUNT_APPEAL.value -> FeedBackIssueType.ACCOUNT_APPEAL
            else -> FeedBackIssueType.APP_ERROR
        }
    }

    override fun onPhotoClick(position: Int) {
        val imageList = arrayListOf<String>()
        // The preview gets only real images, preferring the url over the uri, with an empty string
        // when both are null.
        images.filterNot { it.isAddBtn }.forEach {
            imageList.add(it.photoUrl ?: it.photoUri ?: "")
        }
        // The add button at the front shifts the image positions by one
        ImagePreviewRouter.openImagePreview(this, imageList, if (images.first().isAddBtn) (position - 1) else position)
    }

    override fun onDestroy() {
        super.onDestroy()
        val filesToDelete = selectedImagePaths
        // Deletion runs on the IO executor after super.onDestroy, off the main thread.
        Dispatcher.ioExecutor().execute {
            filesToDelete.forEach { FileUtils.delete(it) }
        }
    }

    /**
     * On a touch down outside the focused EditText's on-screen bounds, the field loses focus and
     * the keyboard is hidden; the event is still dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            val focusedView = currentFocus
            if (focusedView is EditText) {
                val inputRect = Rect()
                focusedView.getGlobalVisibleRect(inputRect)
                // 判断触摸点是否在输入框外
                if (inputRect.contains(ev.rawX.toInt(), ev.rawY.toInt()).not()) {
                    // Turning focusability off drops the focus; re-enabling touch-mode focus lets
                    // a later tap focus the field again.
                    focusedView.isFocusable = false
                    focusedView.isFocusableInTouchMode = true
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun refreshSubmitEnabled() {
        val length = binding.etProblemDesc.text.length
        // At least 5 characters are needed to submit, matching the red counter mark in the
        // watcher.
        binding.btnComplete.isEnabled = length >= 5
    }

    // The other TextWatcher callbacks go to a no-op proxy
    private class LengthLimitWatcher(
        private val activity: FeedbackActivity
    ) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
    ) as TextWatcher) {

        override fun afterTextChanged(editable: Editable) {
            var length = editable.length
            // Example: pasting up to 305 characters cuts the text to 300, puts the cursor at the
            // end and shows 300 in the counter. The setText call fires this watcher again with 300
            // characters, which passes without cutting.
            if (length > 300) {
                activity.binding.etProblemDesc.setText(editable.subSequence(0, 300))
                Selection.setSelection(activity.binding.etProblemDesc.text, 300)
                length = 300
            }

            val str = ResourceUtils.getString(R.string.setting_problem_edit_num, length)
            val sb = SpannableStringBuilder(str)
            // Below 5 characters, the first character of the counter text is colored as a warning.
            if (length < 5) {
                closeLengthLimit(sb)
            }

            activity.binding.tvProblemDescNum.text = sb
            activity.refreshSubmitEnabled()
        }

        private fun closeLengthLimit(sb: SpannableStringBuilder) {
            sb.safeSetSpan(ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFE1B58)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

    }

}
