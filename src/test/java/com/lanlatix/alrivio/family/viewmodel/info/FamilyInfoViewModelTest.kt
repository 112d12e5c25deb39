package com.lanlatix.alrivio.family.viewmodel.info

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.family.manager.FamilyManagerObserver
import com.lanlatix.alrivio.module.family.FamilyModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The messages tab's family row: FamilyModule's observer (the family info view model) passes on the
 * owner's count of join requests to handle; no count (not an owner, or the request failed) passes on as none, which
 * the tab skips (it shows the row only for a count, or for the owner of a family).
 */
@RunWith(RobolectricTestRunner::class)
class FamilyInfoViewModelTest {

    @Test
    fun `the messages tab gets the unhandled join requests, and none when there is no count`() {
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val observer = FamilyModule.getFamilyObserver(owner)!!
        val counts = mutableListOf<Int?>()
        observer.onlineCount.observeForever { counts += it }

        (observer as FamilyManagerObserver).onFamilyLevelChanged(3)
        observer.onFamilyLevelChanged(null)

        assertEquals(listOf(3, null), counts)
        owner.viewModelStore.clear()
    }
}
