/*
 * Builds operation-module view models by no-argument construction. create tests the requested
 * class against each known type and returns a fresh instance of the first match, cast to T.
 * Because the test is modelClass.isAssignableFrom(known), a branch matches when the requested
 * class is that type or one of its supertypes, so a request for ViewModel itself matches the first
 * branch and gets a RechargePackageViewModel.
 */
package app.operation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.operation.banner.BannerViewModel
import com.lanlatix.alrivio.operation.brironix.viewmodel.BriroNixViewModel
import com.lanlatix.alrivio.operation.guild.viewmodel.GuildViewModel
import com.lanlatix.alrivio.operation.homeaction.HomeActionViewModel
import com.lanlatix.alrivio.operation.rechargepackage.viewmodel.RechargePackageViewModel
import com.lanlatix.alrivio.operation.roomactivity.RoomActivityViewModel
import com.lanlatix.alrivio.operation.signinreward.viewmodel.SignInViewModel
import com.lanlatix.alrivio.operation.treasurechest.viewmodel.TreasureChestViewModel
import com.lanlatix.alrivio.operation.userreturn.viewmodel.UserReturnRewardViewModel
import room.RaisingViewModel

/**
 * Creates the view models of the operation module; checks run in a fixed order.
 */
class OperationViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    /**
     * The unchecked cast holds because each branch builds the very type it just found assignable
     * to modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for RoomActivityViewModel, for example, fails the first test and is built by
        // the second branch.
        return when {
            modelClass.isAssignableFrom(com.lanlatix.alrivio.operation.rechargepackage.viewmodel.RechargePackageViewModel::class.java) -> {
                com.lanlatix.alrivio.operation.rechargepackage.viewmodel.RechargePackageViewModel() as T
            }
            modelClass.isAssignableFrom(RoomActivityViewModel::class.java) -> {
                RoomActivityViewModel() as T
            }
            modelClass.isAssignableFrom(BannerViewModel::class.java) -> {
                BannerViewModel() as T
            }
            modelClass.isAssignableFrom(SignInViewModel::class.java) -> {
                SignInViewModel() as T
            }
            modelClass.isAssignableFrom(GuildViewModel::class.java) -> {
                GuildViewModel() as T
            }
            modelClass.isAssignableFrom(BriroNixViewModel::class.java) -> {
                BriroNixViewModel() as T
            }
            modelClass.isAssignableFrom(RaisingViewModel::class.java) -> {
                RaisingViewModel() as T
            }
            modelClass.isAssignableFrom(TreasureChestViewModel::class.java) -> {
                TreasureChestViewModel() as T
            }
            modelClass.isAssignableFrom(HomeActionViewModel::class.java) -> {
                HomeActionViewModel() as T
            }
            modelClass.isAssignableFrom(UserReturnRewardViewModel::class.java) -> {
                UserReturnRewardViewModel() as T
            }
            else -> {
                // Any requested class that none of the listed types can be assigned to ends here,
                // with its name in the message.
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
