/*
 * Provides a bottom-sheet dialog for composing room chat messages, sending either text with
 * embedded spans and a colour, or a picked image. initViews wires the buttons and panels, loadData
 * fills the editor from a saved draft plus an optional @-mention, and observeViewModel reacts to
 * send results and colour changes. Images move from MediaPicker through checkImageSize and
 * onImageSelectResult, then processing, upload and send. The emotion panel, the colour panel and
 * the soft keyboard take turns through two shared flags, and onDismiss saves the unsent text back
 * to chatMessageManager as a draft.
 */
package com.lanlatix.alrivio.room.chat.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import app.chat.message.ChatMessage
import app.chat.message.ImageMsgContent
import app.chat.message.TextContent
import app.log.Logger
import databinding.DialogChatMessageInputBinding
import app.spans.AtUserSpan
import app.spans.DataBindingSpan
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.parseColor
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.ext.isUIValid
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.removeCallbacks as removeRunnable
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.isGif
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.ext.visibleIf
import com.lanlatix.alrivio.commonui.text.DataBindingSpanHelper
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.alrivio.imageselect.processor.CompressProcessor
import com.lanlatix.alrivio.imageselect.processor.ImageProcessor
import com.lanlatix.alrivio.imageselect.processor.ImageProcessorViewModel
import com.lanlatix.alrivio.imageselect.processor.ResizeProcessor
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.imageselect.viewmodel.ImageSelectViewModelFactory
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.manager.chatMessageManager
import com.lanlatix.alrivio.room.chat.stat.InputBoxStatEvent
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import stat.events.RoomMessageEvent
import keyboard.KeyboardHelper
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class ChatInputDialog : KeyboardBottomDialogFragment(R.layout.dialog_chat_message_input) {
    private val binding: DialogChatMessageInputBinding by ViewBindingDelegates.viewBinding(this, DialogChatMessageInputBinding::bind)
    override val fgTag: String
        get() = TAG

    /**
     * At most one of this and showSelectColorPanel is true, because every show method sets both
     * flags together; when both are false, the text keyboard mode is active.
     */
    private var showEmotionKeyboard: Boolean = false
    private var showSelectColorPanel: Boolean = false
    /**
     * Public, but loadData overwrites it from the "extra_at_uid" argument, defaulting to 0 when no
     * argument is given.
     */
    var atUid: Long = 0L
    var atName: String? = null
    private var gifLimit: Int = 0//Gif大小限制(KB)
    private var gifLevel: Int = 0//Gif等级限制

    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { ViewModelFactory() }
    private val imageProgressViewModel by viewModels<ImageProcessorViewModel> { ImageSelectViewModelFactory() }

    private val userRegionConfigViewModel by LazyFactory.create {
        ProfileModule.getGiftViewModel(this)
    }

    private val wealthLevelViewModel by LazyFactory.create {
        WealthLevelModule.getLevelProgress(requireActivity())
    }

    /**
     * Multi-select is enabled, yet only the first picked item is used; an empty result gives empty
     * paths, which onImageSelectResult treats as no selection.
     */
    private val mediaPicker = MediaPicker(fragment = this, multiSelect = true) {
        val filePath = it.firstOrNull()?.filePath ?: ""
        val uriPath = it.firstOrNull()?.uri?.toString() ?: ""
        checkImageSize(filePath, uriPath)
    }

    override fun initViews() {
        super.initViews()

        DataBindingSpanHelper.attach(binding.editText)

        // Delegating to a dynamic proxy whose handler returns Unit for every call makes
        // beforeTextChanged and onTextChanged no-ops, so only afterTextChanged needs a body.
        binding.editText.addTextChangedListener(object : TextWatcher by (Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> Unit }
        ) as TextWatcher) {
            override fun afterTextChanged(s: Editable?) {
                if (!this@ChatInputDialog.isFragmentAlive()) {
                    return
                }

                // Text made only of whitespace counts as empty here, matching the trim check in
                // doSendMessage.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    updateBtnSendAlpha(false)
                } else {
                    updateBtnSendAlpha(true)
                }
            }
        })
        binding.sendButton.setOnClickListener {
            doSendMessage()
        }
        binding.chooseImageButton.setOnClickListener {
            // The region config is fetched on each click, and gifLevel and gifLimit are refreshed
            // from it before the picker opens, so checkImageSize reads the latest limits.
            userRegionConfigViewModel?.getRegionConfig()?.observe(viewLifecycleOwner) {
                it ?: return@observe
                gifLevel = it.gifLevel
                // The config value is multiplied by 1024 and stored, so checkImageSize can compare
                // it directly with a file size: a config of 2 becomes 2048.
                gifLimit = it.gifLimit * 1024
                val showImageLevel = it.pictureTextLevel
                //检查图片权限
                val selfUserInfo = ProfileModule.selfUserInfo
                // A user with no profile counts as level 0, so they pass only when
                // pictureTextLevel is 0 or lower; otherwise a non-cancelable dialog shows the
                // required level.
                if ((selfUserInfo?.level
                        ?: 0) >= showImageLevel
                ) {
                    if (LevelModule.isLevelShowing()) return@observe
                    KeyboardHelper.hideKeyboard(binding.editText)
                    mediaPicker.selectImages()
                } else {
                    val commonDialog = CommonDialog.CommonDialogBuilder()
                        .setContent(ResourceUtils.getString(R.string.room_chat_img_limit, showImageLevel))
                        .setCancelable(false)
                        .build()
                    commonDialog.show(childFragmentManager)
                }
            }
        }
        binding.keyboardButton.setOnClickListener {
            if (showEmotionKeyboard) {
                showTextKeyboard()
            } else {
                showEmotionKeyboard()
            }
        }
        // The colour button appears only when the wealth level module is ready, the same condition
        // loadData and observeViewModel use before touching wealthLevelViewModel.
        binding.btnSelectColor.visibleIf(WealthLevelModule.isReady())
        binding.btnSelectColor.setOnClickListener {
            if (showSelectColorPanel) {
                showTextKeyboard()
            } else {
                showSelectColorPanel()
            }
        }
        // Focusing the editor switches back to text mode without asking for focus again, since the
        // view already holds it.
        binding.editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showTextKeyboard(false)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The saved draft is appended first and the mention after it, so a restored draft "hi"
        // with atName "Ann" yields "hi" followed by the rendered @Ann span.
        val builder = SpannableStringBuilder()
        val editableText = chatMessageManager.getInputText()
        editableText?.let {
            builder.append(it)
        }
        atUid = arguments?.getLong("extra_at_uid", 0L) ?: 0L
        atName = arguments?.getString("extra_at_name", null)
        // A mention is added only when the uid is non-zero and the name is non-empty.
        if (atUid != 0L && !atName.isNullOrEmpty()) {
            builder.append(DataBindingSpanHelper.render(AtUserSpan(atUid, atName ?: "")))
        }
        binding.editText.setText(builder)
        // Places the cursor at the end of the restored text.
        binding.editText.setSelection(binding.editText.text?.length ?: 0)
        if (WealthLevelModule.isReady()) {
            wealthLevelViewModel?.reset()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMessageViewModel.sendResult.observe(viewLifecycleOwner) { result ->
            val success = result is Resource.Success<*>
            if (success) {
                // The text is cleared before dismiss, so onDismiss saves an empty draft after a
                // successful send.
                binding.editText.setText(null)
                RoomMessageEvent().report()
                dismiss()
            } else if (result is Resource.Failure) {
                Toaster.toastIfFailed(result)
            }
            Logger.logResult("tag_room_chat", "observeViewModel", result)
            InputBoxStatEvent.create(CommonEventValue.Action.BTN_CLICK).apply {
                btnKey().setValue(InputBoxStatEvent.Btn.SEND_MESSAGE)
                resultKey().setValue(if (success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                report()
            }
        }
        if (WealthLevelModule.isReady()) {
            val defaultTextColor = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_222222)
            wealthLevelViewModel?.observeMessage()?.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    // A parse result of -1 is taken as unusable and falls back to the default
                    // colour, as does an empty colour string.
                    val color = it.parseColor()
                    if (color != -1) {
                        binding.editText.setTextColor(color)
                    } else {
                        binding.editText.setTextColor(defaultTextColor)
                    }
                } else {
                    binding.editText.setTextColor(defaultTextColor)
                }
            }
        }
    }

    fun onKeyboardChange(isKeyboardShowing: Boolean, keyboardHeight: Int) {
    }

    /**
     * Only the alpha changes, so the button stays clickable on empty text, and doSendMessage runs
     * its own empty check.
     */
    private fun updateBtnSendAlpha(isTextNotEmpty: Boolean) {
        binding.sendButton.setAlpha(
            if (isTextNotEmpty) 1f else 0.3f
        )
    }

    override fun onResume() {
        super.onResume()
        // If the editor gains focus here, its focus listener returns the dialog to text mode.
        binding.editText.requestFocus()
    }

    private fun doSendMessage() {
        val editStr = binding.editText.text.toString()
        if (editStr.trim().isEmpty()) {
            Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_input_empty))
            return
        }
        // Sending is silently skipped while the level UI is showing; the same check guards the
        // image picker.
        if (LevelModule.isLevelShowing()) {
            return
        }
        val textContent = TextContent(editStr)
        //收集span及其位置
        val editSpanStr = binding.editText.text
        var spanBuilder: SpannableStringBuilder? = null
        // Span positions can only be read when the editor's Editable is a SpannableStringBuilder;
        // otherwise textContent keeps no spans.
        if (editSpanStr is SpannableStringBuilder) {
            spanBuilder = editSpanStr
        }
        val spanLists = binding.editText.text?.getSpans(
            0,
            binding.editText.text?.length ?: 0,
            DataBindingSpan::class.java
        )
        val spanList = mutableListOf<DataBindingSpan>()
        if (spanBuilder != null && spanLists != null && spanLists.isNotEmpty()) {
            for (span in spanLists) {
                val start = spanBuilder.getSpanStart(span)
                val end = spanBuilder.getSpanEnd(span)
                // A span that getSpanStart or getSpanEnd reports as -1 is no longer attached, so
                // it is left out. Attached spans get their current offsets written onto the span
                // object itself.
                if (start != -1 && end != -1) {
                    span.start = start
                    span.end = end
                    spanList.add(span)
                }
            }

            textContent.spans = spanList
        }
        //颜色拼接
        val color = wealthLevelViewModel?.observeMessage()?.value ?: ""
        textContent.color = color
        // Disabled to prevent double sends, and re-enabled when the returned LiveData emits,
        // whether the send succeeded or not.
        binding.sendButton.setEnabled(false)
        val chatMessage = ChatMessage.factory.create(MessageType.TEXT, textContent)
        val result = chatMessageViewModel.sendChatMessage(chatMessage)
        result.observe(viewLifecycleOwner) {
            binding.sendButton.setEnabled(true)
        }
    }

    //查看图片大小,合格则继续
    private fun checkImageSize(filePath: String, uriPath: String) {
        // Only GIFs face the level and size limits; every other file goes straight to
        // onImageSelectResult.
        if (filePath.isGif()) {
            // A gifLevel of 0 or less turns the level check off, and a gifLimit of 0 turns the
            // size check off.
            if (gifLevel > 0) {
                val selfUserInfo = ProfileModule.selfUserInfo
                if ((selfUserInfo?.level ?: 0) < gifLevel) {
                    Toaster.toastText(
                        ResourceUtils.getString(
                            R.string.room_chat_gif_level, gifLevel
                        )
                    )
                    return
                }
            }
            if (gifLimit != 0) {
                val size = FileUtils.getFileSize(File(filePath))
                if (size > gifLimit) {
                    // Builds the size text for the toast: with a config of 2048, gifLimit is
                    // 2097152, which is above 1048576, so it shows "2M". With a config of 2,
                    // gifLimit is 2048, so it shows "2KB". A limit of exactly 1048576 shows
                    // "1024KB".
                    val spl =
                        if (gifLimit > 1024 * 1024) "${gifLimit / 1024 / 1024}M" else "${gifLimit / 1024}KB"
                    Toaster.toastText(
                        ResourceUtils.getString(
                            com.lanlatix.alrivio.R.string.common_size_limited,
                            spl
                        )
                    )
                    return
                }
            }
            onImageSelectResult(filePath, uriPath)
        } else {
            onImageSelectResult(filePath, uriPath)
        }
    }

    private fun onImageSelectResult(filePath: String?, uriPath: String?) {
        val fragment = this
        if (!fragment.isFragmentAlive()) {
            return
        }
        // An empty path means nothing usable was picked, so the keyboard is restored unless the
        // emotion panel is open.
        if (filePath.isNullOrEmpty() || uriPath.isNullOrEmpty()) {
            if (!showEmotionKeyboard) {
                KeyboardHelper.showKeyboard(binding.editText, 0)
            }
            return
        }
        val isGif = filePath.isGif()
        val picProcessList = mutableListOf<ImageProcessor>()
        // GIFs get an empty processor list, while other images run ResizeProcessor and then
        // CompressProcessor, in that order.
        if (!isGif) {
            picProcessList.addAll(
                listOf(
                    ResizeProcessor(750, 1334),
                    CompressProcessor(500, 50),
                )
            )
        }
        showLoading()
        val result = imageProgressViewModel.processImage(filePath, picProcessList)
        result.observe(viewLifecycleOwner) { processResult ->
            val uploadRes = chatMessageViewModel.uploadAndCheckChatImage(processResult.outputPath)
            uploadRes.observe(viewLifecycleOwner) { res ->
                dismissLoading()
                // Intermediate files are removed whatever the upload outcome, before the message
                // is built.
                deleteProcessedImage(filePath, processResult.processedPaths)
                if (res is Resource.Success) {
                    // The message type follows the original file's GIF check, and the width and
                    // height come from the processing result.
                    val messageType = if (isGif) MessageType.GIF else MessageType.IMAGE
                    val imageMessage = ImageMsgContent(
                        imageUrl = res.data,
                        imageWidth = processResult.width,
                        imageHeight = processResult.height
                    )
                    val chatMessage = ChatMessage.factory.create(messageType, imageMessage)
                    chatMessageViewModel.sendChatMessage(chatMessage)
                } else if (res is Resource.Failure) {
                    Toaster.toastIfFailed(res)
                }
            }
        }
    }

    /**
     * Runs on the IO executor so file deletion stays off the main thread, and skips any path equal
     * to the original so the user's own picked file is never deleted.
     */
    private fun deleteProcessedImage(originPath: String, imageList: List<String>) {
        Dispatcher.ioExecutor().execute {
            imageList.forEach {
                if (originPath != it) {
                    FileUtils.deleteFile(it)
                }
            }
        }
    }

    /**
     * Resets both panel flags and hides both panel containers. reqFocus controls only whether the
     * soft keyboard is requested.
     */
    private fun showTextKeyboard(reqFocus: Boolean = true) {
        showEmotionKeyboard = false
        showSelectColorPanel = false
        updateKeyboardIcon()
        binding.fvBottom.gone()
        binding.fvColorSelect.gone()
        if (reqFocus) {
            KeyboardHelper.showKeyboard(binding.editText, 0)
        }
    }

    private fun showEmotionKeyboard() {
        showEmotionKeyboard = true
        showSelectColorPanel = false
        updateKeyboardIcon()
        // Clearing focus first keeps the focus listener from switching back to text mode. The
        // panel is posted 50 ms later rather than shown at once, after the keyboard is asked to
        // hide.
        binding.editText.clearFocus()
        KeyboardHelper.hideKeyboard(binding.editText)

        runDelayed(showEmotionPanelRunnable, 50)
    }

    private fun showSelectColorPanel() {
        showSelectColorPanel = true
        showEmotionKeyboard = false
        updateKeyboardIcon()
        binding.editText.clearFocus()
        KeyboardHelper.hideKeyboard(binding.editText)
        binding.fvBottom.gone()
        binding.fvColorSelect.visible()

        // The colour panel is swapped in immediately with no delay. If the router returns no
        // fragment, the method returns with the container already shown and the flags already set.
        val path = "/room/chat_input_select_color_panel"
        val chatInputSelectColorPanel = Router.getFragment(path) as BaseDialogFragment? ?: return
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fv_color_select,
                chatInputSelectColorPanel,
                "ChatInputSelectColorPanel"
            )
            .commit()
    }

    private fun updateKeyboardIcon() {
        // While the emotion panel is open, the button shows the keyboard icon to offer a way back;
        // in every other mode it shows the emotion icon.
        val res = if (showEmotionKeyboard) {
            R.drawable.room_chat_keyboard
        } else {
            R.drawable.room_chat_emotion
        }
        binding.keyboardButton.setImageResource(res)
    }

    private val showEmotionPanelRunnable = Runnable {
        // The check is needed because the runnable fires later, when the view may already be gone.
        if (!isUIValid()) {
            return@Runnable
        }

        binding.fvColorSelect.gone()
        binding.fvBottom.visible()

        val emotionPanel = Router.getFragment("/emotion") as BaseDialogFragment?
        if (emotionPanel == null) return@Runnable
        val args = Bundle()
        // The panel is told it is embedded and that it is used for room chat before it is placed
        // in fv_bottom.
        args.putBoolean("extra_is_embed", true)
        args.putSerializable("extra_scene", SendEmotionScene.ROOM_CHAT)
        emotionPanel.arguments = args
        childFragmentManager.beginTransaction()
            .replace(R.id.fv_bottom, emotionPanel, "EmotionPanel")
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending emotion-panel runnable so it cannot fire after the fragment is
        // destroyed.
        removeRunnable(showEmotionPanelRunnable)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isUIValid()) {
            return
        }
        // Saves the current text, spans included, as the draft that loadData restores next time,
        // then clears the editor. Saving has to happen before clearing, or the draft would be
        // lost.
        chatMessageManager.setInputText(binding.editText.text)
        binding.editText.setText(null)
    }

    companion object {
        const val TAG = "ChatInputDialog"
    }
}
