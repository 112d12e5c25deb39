/*
 * Gates entry into a lucky game from a route request. Constructing the object runs a six-step
 * check chain at once, and the outcome is reported through one of the two optional callbacks. The
 * checks run in a coroutine on the activity's lifecycle scope while a loading dialog is shown. A
 * failed step or an exception ends in onFailed, and passing every step calls onPassed.
 */
package com.lanlatix.alrivio.room.chatroom.interceptor

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.base.DownloadError
import app.log.Logger
import route.RouteRequest
import app.view.ResourceUtils
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.ProgressDialog
import com.lanlatix.alrivio.module.room.data.RoomLuckyGamePermissionError
import com.lanlatix.alrivio.room.chatroom.interceptor.checker.EnterGameCheckerChain
import com.lanlatix.alrivio.room.chatroom.interceptor.checker.GameRoomConfigChecker
import com.lanlatix.alrivio.room.chatroom.interceptor.checker.GameTypeMappingChecker
import com.lanlatix.alrivio.room.chatroom.interceptor.checker.ReviewVersionChecker
import com.lanlatix.alrivio.room.chatroom.interceptor.checker.ShowConfigChecker
import com.lanlatix.alrivio.room.chatroom.interceptor.checker.UserGameSwitchChecker
import com.lanlatix.alrivio.room.chatroom.interceptor.checker.UserLevelChecker
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 进入幸运游戏 URI 拦截器
 * 负责执行所有检查
 */
class EnterLuckyGameUriInterceptor(
    private val request: RouteRequest,
    private val onPassed: (() -> Unit)?,
    private val onFailed: ((DownloadError) -> Unit)?
) {
    /**
     * Kotlin runs property initializers and init blocks in source order, so this must stay above
     * the init block or intercept() would read it before it is set. Insertion order is run order,
     * so after a failure in an earlier checker the later ones are never called.
     */
    private val checkerChain = EnterGameCheckerChain().apply {
        // 添加所有检查器（按顺序执行，失败时短路）
        addChecker(GameRoomConfigChecker())           // 1. 游戏房间配置
        addChecker(GameTypeMappingChecker())          // 2. 游戏类型映射
        addChecker(UserLevelChecker())                // 3. 用户等级
        addChecker(ShowConfigChecker())               // 4. Show Config
        addChecker(UserGameSwitchChecker())           // 5. 用户游戏开关
        addChecker(ReviewVersionChecker())            // 6. 提审版本
    }

    /**
     * Construction alone starts the checks. onFailed can fire synchronously inside the constructor
     * when the context is not a FragmentActivity.
     */
    init {
        intercept()
    }

    /**
     * 执行拦截逻辑
     */
    private fun intercept() {
        val activity = request.context as? FragmentActivity
        if (activity == null) {
            Logger.e(TAG, "intercept: activity is null")
            onFailed?.invoke(CommonDataNullError())
            return
        }

        activity.lifecycleScope.launch(Dispatcher.main()) {
            val progressDialog = ProgressDialog.Builder()
                .message(ResourceUtils.getString(R.string.common_loading))
                .build()
            progressDialog.show(activity.supportFragmentManager)

            // 执行所有检查
            val result = try {
                checkerChain.check()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.e(TAG, "intercept: check error, ${e.message}")
                null
            }
            progressDialog.dismiss()
            // A null result from an exception and a failed result both land in the else branch.
            // Every failure maps to the same RoomLuckyGamePermissionError, and the reason only
            // appears in the log.
            if (result?.passed == true) {
                Logger.i(TAG, "intercept: all checks passed")
                onPassed?.invoke()
            } else {
                Logger.e(TAG, "intercept: check failed, reason=${result?.reason}")
                onFailed?.invoke(RoomLuckyGamePermissionError())
            }
        }

    }

    companion object {
        private const val TAG = "tag_room_enter_lucky_game_uri_interceptor"
    }
}
