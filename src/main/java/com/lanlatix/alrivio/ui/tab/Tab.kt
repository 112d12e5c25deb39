/*
 * Describes one home tab: its kind, a mutable icon and skin, and a fragment factory.
 */
package com.lanlatix.alrivio.ui.tab

import android.graphics.drawable.Drawable
import com.lanlatix.alrivio.commonui.BaseFragment

data class Tab(
    val type: HomeTab,
    var icon: Drawable?,
    var skin: TabSkin? = null,
    val fragmentBuilder: () -> BaseFragment
)
