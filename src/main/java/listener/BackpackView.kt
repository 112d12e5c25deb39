package listener

import com.lanlatix.alrivio.module.backpack.UserPackageInfo

/** Clicks of the backpack page's item cells (BackpackItemViewBinder), handled by BackpackFragment. */
interface BackpackView {

    /** The send button of an item: give it to another user. */
    fun onSendClick(packageInfo: UserPackageInfo)

    /** The use button of an item: use it (or its ID) after confirmation. */
    fun onUseClick(packageInfo: UserPackageInfo)
}
