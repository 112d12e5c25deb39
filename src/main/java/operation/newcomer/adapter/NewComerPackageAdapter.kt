/*
 * Binds new-comer package items into a MultiType list. Each row shows the package's preview image
 * and its valid period as a localized day count.
 */
package operation.newcomer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.operation.newcomerpackage.data.NewComerPackageInfo
import app.binding.NewComerPackageItemBinding
import app.view.ResourceUtils

class NewComerPackageAdapter : ItemViewBinder<NewComerPackageInfo, NewComerPackageAdapter.NewComerPackageViewHolder>() {

    inner class NewComerPackageViewHolder(binding: NewComerPackageItemBinding) :
        BindingViewHolder<NewComerPackageItemBinding>(binding) {

        /**
         * The day count comes from validPeriod treated as seconds: it is multiplied by 1000 into
         * milliseconds and then converted to days.
         */
        fun bind(data: NewComerPackageInfo) {
            binding.ivIcon.setImageUrl(data.previewUrl)
            // For example, a validPeriod of 172800 becomes 172800000 ms before it goes to
            // TimeUtils.msToDays and fills the common_days string.
            binding.tvDuration.text = ResourceUtils.getString(
                R.string.common_days,
                TimeUtils.msToDays(data.validPeriod * 1000L)
            )
        }
    }

    override fun onBindViewHolder(holder: NewComerPackageViewHolder, item: NewComerPackageInfo) {
        holder.bind(item)
    }

    /**
     * The row is inflated with attachToParent false because the RecyclerView attaches it.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NewComerPackageViewHolder {
        return NewComerPackageViewHolder(NewComerPackageItemBinding.inflate(inflater, parent, false))
    }
}
