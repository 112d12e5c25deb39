/*
 * Holds the gift a page has selected and its list position in public vars; the default sortGift
 * only hides the soft keyboard, and subclasses extend it.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.annotation.LayoutRes
import com.lanlatix.frame.ext.hideInputMethod
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.gift.data.GiftInfo

abstract class BaseGiftPageFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {

    companion object {
        /**
         * GiftPageFragment_IBinder reads the page type from arguments under this same key.
         */
        const val EXTRA_PAGE_TYPE = "extra_page_type"
    }

    var selectGift: GiftInfo? = null

    var selectGiftPosition: Int = 0

    open fun sortGift(position: Int) {
        hideInputMethod()
    }

}
