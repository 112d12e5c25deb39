package handler

import android.util.Log
import app.log.Logger
import com.lanlatix.frame.game.LogReqData
import com.lanlatix.frame.game.MethodHandler
import com.lanlatix.frame.game.ResultCallback

/**
 * The game script's log call ("game2AppLog", CHOSEN): a line marked xlog goes to the app's log
 * (its log file), any other only to the platform log, under the game's tag.
 */
class Game2AppLog : MethodHandler<LogReqData, Any> {
    override val methodName: String = "game2AppLog"

    override fun handle(data: LogReqData, callback: ResultCallback<Any>) {
        if (data.xlog) Logger.info(data.tag, data.msg) else Log.d(data.tag, data.msg)
        callback.onSuccess(Any())
    }
}
