package dialog

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.operation.tortaro.data.RewardPackage
import com.lanlatix.frame.base.Resource

/**
 * The recharge-gift activity dialog's view model (OperationModule.getDialogViewModel gives it;
 * operation's TortaRoViewModel implements it): the activity's end time, its coin value and its reward
 * packages for a region and activity config.
 */
interface DialogViewModel {
    val countdownLiveData: LiveData<Long>

    val coinValueLiveData: LiveData<String>

    fun getRewardConfig(region: String, activityConfigId: Long): LiveData<Resource<List<RewardPackage>>>
}
