package follow

import com.lanlatix.alrivio.follow.data.FollowBeBlack
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.network.data.ServerCode

/** Turns the server's follow error codes into the follow module's errors; any other error is kept. */
object FollowErrors {
    fun map(error: AppError): AppError = when (error.serverCode) {
        ServerCode.FOLLOW_BE_BLACK.code -> FollowBeBlack()
        else -> error
    }
}
