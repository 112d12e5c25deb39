/*
 * Checks that the store's buy path turns down a price above the coin balance straight away. The
 * test reads the first value that the returned live data gives to an observer on the test thread.
 */
package com.lanlatix.alrivio.store.viewmodel

import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.frame.base.Resource
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreViewModelTest {

    @Test
    fun `buying a good that costs more coins than the balance fails at once with CurrencyNotSufficientError`() {
        // The price is one coin more than the current balance, the smallest amount that cannot be
        // paid. For example, a balance of 500 gives a price of 501.
        val price = WalletModule.getBalance(Currency.Coin).toInt() + 1
        var result: Resource<Boolean>? = null
        StoreViewModel().buyGood(7L, price, StoreGoodType.CAR.type, false).observeForever { result = it }
        // The var is copied into a val so that the smart cast in the assertion compiles, because a
        // var captured by a lambda cannot be smart cast. The message prints the value if the
        // assertion fails.
        val failure = result
        assertTrue("$failure", failure is Resource.Failure && failure.error is CurrencyNotSufficientError)
    }
}
