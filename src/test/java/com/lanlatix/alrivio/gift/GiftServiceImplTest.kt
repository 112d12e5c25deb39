/*
 * Checks that GiftModule hands out a GiftViewModel once initService has run. The test calls
 * initService before getViewModel, and passes an owner whose ViewModelStore is new and empty.
 */
package com.lanlatix.alrivio.gift

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.module.gift.GiftModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftServiceImplTest {

    @Test
    fun giftModuleHandsOutTheGiftViewModelOnceItsServiceIsFound() {
        GiftModule.initService()
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }

        assertTrue(GiftModule.getViewModel(owner) is GiftViewModel)
    }
}
