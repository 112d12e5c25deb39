/*
 * Contract for loading, caching, selecting and sending the user's backpack packages, with results
 * delivered as LiveData wrapping Resource.
 */
package backpack

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.backpack.BackPackScene
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.frame.base.Resource

interface BackpackProvider {
    fun resetCache()
    fun getUserPackages(): LiveData<Resource<List<UserPackageInfo>?>?>

    /**
     * The selection is a package paired with an Int. Its type is nullable, so null can be stored
     * and returned as the selection.
     */
    fun setSelectedPackage(selectedPackage: Pair<UserPackageInfo, Int>?)
    fun getSelectedPackage(): Pair<UserPackageInfo, Int>?
    fun batchSendMyPackage(
        count: Long,
        packageInfo: UserPackageInfo,
        giftNum: Int,
        targetUids: List<Long>,
        roomId: Long? = null,
        sendScene: Long? = null,
        associatedActivityId: Int? = 0
    ): LiveData<Resource<Any>>

    fun getMyBackpack(scene: BackPackScene = BackPackScene.UserPackage)
}
