package operation.signin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.SignInRewardItemBinding
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.module.operation.signinreward.data.DailySignInRewardsInfo
import com.lanlatix.alrivio.module.operation.signinreward.data.SignInStatus

/**
 * One day of the sign-in reward grid (SignRewardDialog): its day number, the reward's picture and
 * text; a signed day is ticked and dimmed, today's carries the badge and, until signed, the shine.
 */
class DailySignInRewardAdapter : ItemViewBinder<DailySignInRewardsInfo, DailySignInRewardAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(SignInRewardItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: DailySignInRewardsInfo) {
        val signed = item.status == SignInStatus.SIGNED_IN.status
        with(holder.binding) {
            tvDayNum.text = (holder.bindingAdapterPosition + 1).toString()
            ivReward.setImageUrl(item.url)
            tvRewardDesc.text = item.rewardDesc
            ivHadSignedInTick.isVisible = signed
            vMask.isVisible = signed
            ivBadge.isVisible = item.today
            ivFlash.isVisible = item.today && !signed
        }
    }

    class ViewHolder(binding: SignInRewardItemBinding) : BindingViewHolder<SignInRewardItemBinding>(binding)
}
