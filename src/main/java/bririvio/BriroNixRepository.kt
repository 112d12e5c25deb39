/*
 * Declares a data source that delivers one user's gift-wish info as Resource-wrapped LiveData,
 * plus wish counts keyed by Long ids.
 */
package bririvio

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.module.operation.brironix.data.UserBriroNixInfo

interface BriroNixRepository {
    fun getGiftWishes(uid: Long, enforceUpdate: Boolean): LiveData<Resource<UserBriroNixInfo>>

    fun getWishCounts():LiveData<Map<Long, Int>>
}
