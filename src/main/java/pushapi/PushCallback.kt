package pushapi

import com.lanlatix.frame.network.NetworkService
import pushdata.PushMessage

/**
 * What the push service asks of the app (App.InitPush hands it PushCallbackImpl): the network
 * service to report its token through, whether someone is logged in, and where messages and new
 * tokens go.
 */
interface PushCallback {
    val network: NetworkService

    val isLoggedIn: Boolean

    fun onPushMessageReceived(pushMessage: PushMessage)

    fun onNewToken(token: String)
}
