/*
 * Checks that ShareModule finds ShareServiceImpl after initService and hands out a ShareViewModel
 * for any ViewModelStoreOwner.
 */
package com.lanlatix.alrivio.share

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.share.viewmodel.ShareViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareServiceImplTest {

    @Test
    fun shareModuleFindsTheShareServiceAndHandsOutItsViewModel() {
        // Must run before getService, which the first assertion checks returns the implementation.
        ShareModule.initService()
        // A bare owner with an empty store is enough for the module to create the view model.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }

        assertTrue(ShareModule.getService() is ShareServiceImpl)
        assertTrue(ShareModule.getShareViewModel(owner) is ShareViewModel)
    }
}
