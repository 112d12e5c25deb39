package report

import com.lanlatix.frame.base.Resource

/** Reports how the room's voice channel join went (the room SDK's quality stats). */
interface QualityStatReporter {
    fun onJoinChannel(channelName: String, costMs: Long, joinId: Long, rlt: Resource<*>)
}
