/*
 * Callback invoked with the UserPackageInfo item chosen in a backpack.
 */
package gift.listener

import com.lanlatix.alrivio.module.backpack.UserPackageInfo

interface BackpackItemSelectListener {
    /**
     * 背包item选中监听
     */
    fun onBackpackItemSelected(item: UserPackageInfo)

}
