package activity.balance.api

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.Resource as Resource2

/**
 * The balance is a Long wrapped in Resource2, so observers also see loading and error states.
 */
interface BalanceSource {

    /**用户余额*/
    val balanceLiveData: LiveData<Resource2<Long>>

}
