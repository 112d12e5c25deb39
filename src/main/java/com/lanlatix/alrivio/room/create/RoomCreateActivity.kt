/*
 * Lets the user pick a cover image and type a room name, then asks RoomCreateViewModel to create
 * the room and opens the room screen when it succeeds. The picker callback stores the chosen file
 * in coverPath and selectedImagePath. submit checks both inputs, shows a loading dialog and calls
 * createRoom. The observer registered in onPostSetup dismisses that dialog, navigates or shows a
 * toast, and sends a click stat event for every result it receives. Every picked file path is
 * deleted on an IO dispatcher when the activity is destroyed.
 */
package com.lanlatix.alrivio.room.create

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.imageselect.clip.defaultClipParam as clipImageContract
import com.lanlatix.alrivio.imageselect.util.MediaData
import com.lanlatix.alrivio.imageselect.util.MediaPicker
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.constant.RoomAlreadyCreate
import com.lanlatix.alrivio.room.create.stat.RoomCreateStatEvent
import com.lanlatix.alrivio.room.create.viewmodel.RoomCreateViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success
import com.lanlatix.frame.base.LazyFactory
import app.room.binding.RoomCreateBinding
import app.log.Logger
import app.view.ResourceUtils
import stat.events.CreateRoomEvent
import app.toast2.Toaster
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.LazyThreadSafetyMode

class RoomCreateActivity : BaseActivity() {

    // 封面地址
    private var coverPath: String? = null
    // 图片选择
    private val mediaPicker: MediaPicker = MediaPicker(
        this,
        clipParam = clipImageContract()
    ) { result: List<MediaData> ->
        if (result.isEmpty()) return@MediaPicker
        // Only the first picked item is used, and showCover ignores it unless both its file path
        // and its uri string are non-empty.
        result.firstOrNull()?.also { media ->
            showCover(media.filePath, media.uri.toString())
        }
    }

    /**
     * NONE skips synchronization. Every shown access comes from UI callbacks: setup, click
     * handlers, the observer and the text watcher.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RoomCreateBinding.inflate(
            this.layoutInflater
        )
    }
    private val viewModel: RoomCreateViewModel by viewModels {
        ViewModelFactory()
    }
    /**
     * One event instance is reused for every submit attempt. submit sets roomName, and the
     * observer sets the remaining fields before sending it.
     */
    private val createBtnClickStat by LazyFactory.create {
        RoomCreateStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.set(RoomCreateStatEvent.Btn.CREATE_ROOM)
        }
    }

    /**
     * Collects every path that was ever picked, not just the current cover, so that onDestroy can
     * delete replaced picks too.
     */
    private val selectedImagePath: MutableList<String> by lazy {
        mutableListOf<String>()
    }

    override fun onPostSetup() {
        // 创建房间的结果回调
        viewModel.createRoomResult.observe(this) { result ->
            Logger.info("tag_room_create", "observeViewModel", result)
            // 创建房间的结果
            dismissLoadingDialog()
            // isSuccess stays false for Failure and for any other Resource type. In the else case
            // the stat event is sent with the defaults below: code 200, empty reason and error,
            // and roomId 0.
            val isSuccess = result is Success<Pair<Long, String>>
            var code: Int = 200
            var picReason: String = ""
            var error: String? = ""
            var roomId: Long = 0L
            when (result) {
                is Success -> {
                    roomId = result.data.first
                    picReason = result.data.second
                    Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_success))
                    Router.open(this@RoomCreateActivity, "/room")
                        .withExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.ROOM_CREATE.from))
                        .withBoolean("extra_success_finish_activity", true)
                        .navigate()
                    CreateRoomEvent().send()
                }

                is Failure -> {
                    // The pic reason is taken from the error data only when that data is a String,
                    // otherwise it is empty. For example, a Failure with serverCode 500 is
                    // reported as FAILED with code 500 and roomId 0.
                    picReason = result.error.data as? String ?: ""
                    code = result.error.serverCode
                    error = result.error.statError
                    // When the server says a room was already created, the user is sent into that
                    // existing room instead of seeing a toast. If roomId is null, nothing happens
                    // beyond the stat event.
                    if (result.error is RoomAlreadyCreate) {
                        val exception = result.error as? RoomAlreadyCreate
                        val roomIdLong = exception?.roomId?.toLong()
                        if (roomIdLong != null) {
                            Router.open(this@RoomCreateActivity, "/room")
                                .withExtra("extra_enter_room_info", EnterRoomInfo(roomIdLong, JoinRoomFrom.ROOM_CREATE.from))
                                .withBoolean("extra_success_finish_activity", true)
                                .navigate()
                        }
                    } else {
                        Toaster.toastIfFailed(result)
                    }
                }

                else -> {}
            }
            // This runs after every branch, so each emission of createRoomResult sends exactly one
            // click event.
            createBtnClickStat.apply {
                pic.set(picReason)
                this.result.set(if (isSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                this.roomId.set(roomId)
                this.code.set(code)
                this.error.set(error)
            }.send()
        }
    }

    // 提交创建房间
    private fun submit() {
        // The cover is checked before the name, so when both are missing only the cover toast is
        // shown.
        if (coverPath.isNullOrEmpty()) {
            Toaster.toastText(ResourceUtils.getString(R.string.room_create_cover_empty))
            return
        }
        // Because of trim, a name made only of spaces counts as empty, and the trimmed text is
        // what gets sent.
        val name = binding.nameEdit.text.toString().trim()
        if (name.isEmpty()) {
            Toaster.toastText(ResourceUtils.getString(R.string.room_create_name_empty))
            return
        }
        showLoadingDialog()
        createBtnClickStat.roomName.set(name)
        // coverPath was checked non-empty at the top of this method.
        viewModel.createRoom(coverPath!!, name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list reference is captured so the IO task can still iterate it after the activity is
        // gone.
        val list = selectedImagePath
        Dispatcher.io().execute {
            for (path in list) {
                FileUtils.deleteFile(path)
            }
        }
    }

    override fun initCrashlytics() {
        super.initCrashlytics()
        RoomCreateStatEvent(CommonEventValue.Action.SHOW)
            .apply { page.set(RoomCreateStatEvent.Page.CREATE_ROOM) }
            .send()
    }

    override fun onInitViews() {
        this.setNavigationBarColor2(com.lanlatix.alrivio.R.color.black)
        setContentView(binding.root)
        binding.titleBackButton.setOnClickListener {
            RoomCreateStatEvent(CommonEventValue.Action.BTN_CLICK)
                .apply { btn.set(RoomCreateStatEvent.Btn.RETURN) }
                .send()
            finish()
        }
        binding.roomCover.setOnClickListener {
            mediaPicker.selectImages()
        }
        binding.nameEdit.addTextChangedListener(NameTextWatcher(this))
        binding.createButton.setOnClickListener {
            submit()
        }
    }

    /**
     * Nothing changes unless both values are non-empty. The path is recorded for deletion at the
     * same moment it becomes the cover.
     */
    private fun showCover(filePath: String?, coverUrl: String?) {
        if (!filePath.isNullOrEmpty() && !coverUrl.isNullOrEmpty()) {
            selectedImagePath.add(filePath)
            coverPath = filePath
            binding.cameraIcon.setImageResource(com.lanlatix.alrivio.R.drawable.common_gray_camera_ic)
            binding.roomCover.setImageUrl(coverUrl)
        }
    }

    // Handler for the proxy that backs the TextWatcher methods not overridden below; does nothing
    private object NoOpInvocationHandler : InvocationHandler {
        /**
         * TextWatcher methods return void, so this Unit result is discarded for beforeTextChanged
         * and onTextChanged.
         */
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any = Unit
    }

    /**
     * Only afterTextChanged is overridden. The watcher holds the activity through its field so it
     * can reach the binding.
     */
    private class NameTextWatcher(val activity: RoomCreateActivity) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // When the field is empty the pen icon is shown, and the counter is hidden but keeps
            // its layout space. Otherwise the counter is formatted with the text length, so "abc"
            // formats room_name_edit_num with 3.
            if (s.isEmpty()) {
                activity.binding.nameEditPenIcon.isVisible = true
                activity.binding.nameEditNum.isInvisible = true

            } else {
                activity.binding.nameEditPenIcon.isVisible = false
                activity.binding.nameEditNum.isVisible = true
                activity.binding.nameEditNum.text = ResourceUtils.getString(R.string.room_name_edit_num, s.length)
            }
        }
    }
}
