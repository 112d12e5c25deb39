/*
 * Resolves the distribution channel name by trying the channel embedded in the installed package
 * first, then the Google service channel, then the literal "gp".
 */
package app.channel

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ChannelHelper {
    fun getChannelName(): String {
        val str = ChannelReaderUtil.getChannel(AppUtil.getContext())
        // A null or empty package channel falls through to the Google service, and an empty value
        // there gives "gp".
        return if (str.isNullOrEmpty()) {
            val googleChannel = App.getInstance().googleService.getChannel()
            if (googleChannel.isEmpty()) "gp" else googleChannel
        } else {
            str
        }
    }
}
