package wallet

import androidx.lifecycle.LiveData
import billing.ChargeNotify
import java.math.BigDecimal
import com.lanlatix.frame.base.Resource as Resource2

/**
 * The amount is a nullable BigDecimal, so a Resource2 may carry no value.
 */
public interface BalanceProvider {
    public fun observeBalanceAmount(): LiveData<Resource2<BigDecimal?>>

    public fun observeBalanceCount(): LiveData<Resource2<Long>>

    public fun observeRankEntries(): LiveData<Resource2<List<ChargeNotify>>>

    public fun load()

    public fun clearBalance()

    public fun refresh()
}
