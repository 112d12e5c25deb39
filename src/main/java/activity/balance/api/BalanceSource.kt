package activity.balance.api

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.Resource

/**
 * The balance is a Long wrapped in Resource, so observers also see loading and error states.
 */
interface BalanceSource {

    /**用户余额*/
    val balanceLiveData: LiveData<Resource<Long>>

}
