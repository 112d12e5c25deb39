package logconfig

import app.log.AppServices
import app.log.Logger
import com.lanlatix.frame.network.INetworkService
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.oss.OssUploader
import com.lanlatix.frame.oss.ossService

/** What the log service uses of the app: the network App made, its storage uploader, and the logger. */
class LogConfig : AppServices {
    override val network: INetworkService
        get() = NetworkService.innerService as INetworkService

    override val ossClient: OssUploader
        get() = ossService

    override fun logTrace(tag: String, msg: String) {
        Logger.i(tag, msg)
    }
}
