/*
 * Supplies, for each entrance type, a LiveData of the recharge package item shown there, which may
 * be null. It also offers a way to clear cached data.
 */
package app.recharge.entrance

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.operation.rechargepackage.data.EntranceType
import recharge.RechargePackageItem

interface RechargeEntranceProvider {
    /**
     * 获取各个入口数据
     */
    fun getEntranceLiveDataMap(): Map<EntranceType, LiveData<RechargePackageItem?>>

    /**
     * 清理缓存数据
     */
    fun clearCache()
}
