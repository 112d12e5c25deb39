/*
 * Exposes a network client, an OSS uploader and a trace-logging call through a single interface.
 */
package app.log

import com.lanlatix.frame.network.INetworkService as NetworkClient
import com.lanlatix.frame.oss.OssUploader

interface AppServices {

    val network: NetworkClient

    val ossClient: OssUploader

    fun logTrace(tag: String, msg: String)

}
