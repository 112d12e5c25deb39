/*
 * Supplies a RoomSupplier with app-level dependencies: the current user id from ProfileModule, the
 * App instance as context, a media service and a stat reporter. The stat reporter turns
 * join-channel outcomes into RoomQualityStatEvent records and sends them. The media service is
 * read from App.instance only on the first getMediaService call, and that value is then reused.
 */
package com.lanlatix.alrivio.room.sdk.supplier

import android.content.Context
import com.lanlatix.frame.media.MediaService2
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.stat.RoomQualityStatEvent
import com.lanlatix.frame.base.Resource
import report.QualityStatReporter
import supplier.RoomSupplier

internal class AppSupplier : RoomSupplier {
    /**
     * Deferred so App.instance.mediaService is not touched when the supplier is constructed; the
     * first value read is cached for later calls.
     */
    private val mediaService: Lazy<MediaService2> = lazy { App.instance.mediaService }
    private val statReporter: QualityStatReporter = JoinChannelStatReporter()
    override fun getCurrentUserId(): Long {
        return ProfileModule.getUid()
    }

    override fun getAppContext(): Context {
        return App.instance
    }

    override fun getMediaService(): MediaService2 {
        return mediaService.value
    }

    override fun getStatReporter(): QualityStatReporter {
        return statReporter
    }

    private class JoinChannelStatReporter : QualityStatReporter {
        override fun onJoinChannel(channelName: String, costMs: Long, joinId: Long, rlt: Resource<*>) {
            val event = RoomQualityStatEvent.create(RoomQualityStatEvent.Action.JOIN_CHANNEL)
            // Any Resource other than Success is recorded as FAILED, but an error code is attached
            // only when it is a Failure.
            event.result.set(if (rlt is Resource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            if (rlt is Resource.Failure) {
                event.errorCode.set(rlt.error.statError)
            }
            event.duration.set(costMs)
            event.joinId.set(joinId)
            event.channelName.set(channelName)
            event.send()
        }
    }
}
