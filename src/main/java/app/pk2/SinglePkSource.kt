package app.pk2

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import com.lanlatix.alrivio.module.pk.data.SinglePKListInfo
import com.lanlatix.alrivio.module.pk.data.SinglePKRecords
import com.lanlatix.frame.base.Resource
import pknotify.SinglePkTimer

/**
 * The single (one to one) PKs of a room as the room's widgets and PK panel see them, handed out by
 * PKModule.getPkController:
 * - [singlePkOwner]: the room owner's current PK (null when none), asked for by [getSinglePkById];
 * - [singlePKInfo], [finishSinglePKDetail]: a PK to show as a new page, and a PK whose detail came;
 * - [singlePKFinishSubtitle], [singlePKFinishStatus]: ids of PKs that ended or were cancelled;
 * - [singlePkOpponent]: a PK that has its result;
 * - [showSinglePKEndHint]: the pages must be loaded again; [singlePkTitle]: the PK panel must hide;
 * - [singlePkTimer]: a running PK to announce in the headline.
 */
interface SinglePkSource {
    val singlePKInfo: LiveData<SinglePKInfo>
    val finishSinglePKDetail: LiveData<SinglePKInfo>
    val singlePKFinishSubtitle: LiveData<String>
    val singlePKFinishStatus: LiveData<String>
    val singlePkOpponent: LiveData<SinglePKInfo>
    val showSinglePKEndHint: LiveData<Unit>
    val singlePkTitle: LiveData<Unit>
    val singlePkOwner: LiveData<SinglePKInfo?>
    val singlePkTimer: LiveData<SinglePkTimer>
    fun getSinglePkById(uid: Long)
    fun finishSinglePKList(): LiveData<Resource<SinglePKListInfo>>
    fun finishSinglePKRecord(): LiveData<Resource<SinglePKRecords>>

    /** The background picture of the result screen for the self user's result code. */
    fun getLastDalviTec(result: Int): LiveData<Resource<String>>
}
