/*
 * One Robolectric test feeds RechargePackageViewModel the recharge package config twice through
 * onConfigLoaded and reads its LiveData after idling the main looper each time. An entry with type
 * 1 and key "2" must fill the GIFT_PANEL entrance, and an entry with type 2 and an empty key must
 * land in the package list. A second load with an empty list must clear the entrance, empty the
 * list and turn hasPackages false.
 */
package com.lanlatix.alrivio.operation.rechargepackage

import android.os.Looper
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.operation.rechargepackage.data.EntranceType
import com.lanlatix.alrivio.operation.rechargepackage.viewmodel.RechargePackageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RechargePackageViewModelTest {

    @Test
    fun `entrances go to the entrance their key names, resources to the package list, an empty config clears them`() {
        val viewModel = RechargePackageViewModel()
        viewModel.onConfigLoaded(
            GlobalConfigType.GLOBAL_RECHARGE_PACKAGE,
            listOf(
                """{"id":1,"type":1,"key":"2","imageUrl":"gift.png"}""",
                """{"id":2,"type":2,"key":"","imageUrl":"package.png"}""",
            )
        )
        // Values reach the LiveData only after the main looper runs its pending tasks.
        shadowOf(Looper.getMainLooper()).idle()
        // The map is read once and reused after the second load, so the same LiveData objects must
        // be cleared, not swapped for new ones.
        val entrances = viewModel.getEntranceLiveDataMap()
        assertEquals(1L, entrances[EntranceType.GIFT_PANEL]!!.value!!.id)
        // No entry names WALLET_COIN, so its LiveData holds null.
        assertNull(entrances[EntranceType.WALLET_COIN]!!.value)
        assertEquals(listOf(2L), viewModel.packageList.value!!.map { it.id })
        assertEquals(true, viewModel.hasPackages.value)

        // An empty config resets every output, including the entrance filled by the first load.
        viewModel.onConfigLoaded(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(entrances[EntranceType.GIFT_PANEL]!!.value)
        assertTrue(viewModel.packageList.value!!.isEmpty())
        assertEquals(false, viewModel.hasPackages.value)
    }
}
