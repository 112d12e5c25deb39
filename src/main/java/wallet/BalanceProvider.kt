package wallet

import androidx.lifecycle.LiveData
import billing.ChargeNotify
import java.math.BigDecimal
import com.lanlatix.frame.base.Resource

/**
 * The amount is a nullable BigDecimal, so a Resource may carry no value.
 */
public interface BalanceProvider {
    public fun observeBalanceAmount(): LiveData<Resource<BigDecimal?>>

    public fun observeBalanceCount(): LiveData<Resource<Long>>

    public fun observeRankEntries(): LiveData<Resource<List<ChargeNotify>>>

    public fun load()

    public fun clearBalance()

    public fun refresh()
}
