/*
 * Renders one medal row: the icon, the name, an expiry line for type 9 medals, and a button whose
 * look and action follow the medal's status. The holder fetches MedalViewModel once from its
 * hosting ComponentActivity when it is created. The equip, unequip and type-detail actions all go
 * through that view model. If no ComponentActivity is found, equip and unequip do nothing, and the
 * detail screen still opens but with an empty medal list. The companion Factory uses the row
 * layout id as the view type and builds this holder from an inflated binding.
 */
package com.lanlatix.alrivio.medal.viewbinder

import adapter.multitype.BaseViewHolder
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.activityOf
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.medal.R
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import com.lanlatix.alrivio.module.medal.data.MedalData
import databinding.LayoutMedalListItemBinding
import medalitem.MedalListItem
import app.view.ResourceUtils

class MedalItemViewBinder(
    mViewBinding: LayoutMedalListItemBinding
): BaseViewHolder<MedalListItem, LayoutMedalListItemBinding>(mViewBinding) {

    /**
     * Stays null until initViewModel finds a ComponentActivity; every use goes through ?., so
     * calls are skipped while it is null.
     */
    private var medalViewModel: MedalViewModel? = null

    override fun onViewHolderCreated() {
        super.onViewHolderCreated()
        initViewModel()
    }

    /**
     * A null context returns without navigating; otherwise the medals of the tapped medal's type
     * are copied into a new ArrayList and sent as a parcelable list extra, together with the type
     * and the tapped medal's id.
     */
    fun openMedalTypeDetail(activity: Context?, medal: MedalData) {
        if (activity == null) return
        val list = ArrayList<MedalData>()
        medalViewModel?.getMedalsByType(medal.type)?.forEach {
            list.add(it)
        }
        Router.build(activity, "/medal_type_detail")
            .putExtra("extra_medal_type", medal.type)
            .putExtra("extra_medal_selected", medal.medalId)
            .withParcelableArrayList("extra_medal_list", list)
            .start()
    }

    private fun equipMedal(medal: MedalData) {
        medalViewModel?.equipMedal(medal)
    }

    private fun unequipMedal(medal: MedalData) {
        medalViewModel?.unEquipMedal(medal)
    }

    private fun initViewModel() {
        // Ensures the ViewModelProvider lookup runs at most once per holder.
        if (medalViewModel != null) return
        // activityOf may give null or an activity that is not a ComponentActivity, and either case
        // leaves medalViewModel null.
        val activity = binding.root.activityOf() as? ComponentActivity ?: return
        medalViewModel = ViewModelProvider(activity).get(MedalViewModel::class.java)
    }

    override fun bindItem(data: MedalListItem, position: Int) {
        // The listener is set again on every bind, so a reused holder always opens the detail for
        // the item it currently shows.
        binding.root.setOnClickListener {
            openMedalTypeDetail(this.itemView.activityOf(), data.medal)
        }
        binding.ivMedal.setImageUrl(data.medal.url)
        binding.tvMedalName.text =  data.medal.name
        //有效期
        if (data.medal.type == 9L) {
            // The expiry line is shown only for type 9 and hidden otherwise, so a recycled holder
            // never keeps a previous row's text.
            binding.tvMedalProgress.show()
            val day = data.medal.expiredDays
            // An expiredDays of -1 selects the permanent text; any other value, e.g. 7, is
            // formatted into the common_days string.
            if (day == -1L) {
                binding.tvMedalProgress.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_expire_permanent)
            } else {
                binding.tvMedalProgress.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_days, day)
            }
        } else {
            binding.tvMedalProgress.hide()
        }
        // Status 1 offers equipping, status 2 offers cancelling, and any other value is shown
        // greyed out as not obtained. Each branch sets the filter, background, colours, button
        // text and listener so that no state carries over between reused rows.
        when(data.medal.status) {
            1 -> {
                // Clears any grey filter left from an earlier bind in the else branch.
                binding.ivMedal.colorFilter = null
                binding.ivMedalBg.setImageResource(R.drawable.bg_all_medal_un_equip)
                binding.tvMedalName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFD6A2))
                binding.tvMedalProgress.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFD6A2))
                binding.layoutMedalBtn.setBackgroundResource(R.drawable.bg_all_medal_equip_btn)
                binding.tvMedalBtn.setText(R.string.equip_medal)
                binding.tvMedalBtn.setOnClickListener {
                    equipMedal(data.medal)
                }
                binding.tvMedalBtn.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF95570a))
            }
            2 -> {
                binding.ivMedal.colorFilter = null
                binding.ivMedalBg.setImageResource(R.drawable.bg_all_medal_equip)
                binding.tvMedalName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFD6A2))
                binding.tvMedalProgress.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFD6A2))
                binding.layoutMedalBtn.setBackgroundResource(R.drawable.bg_all_medal_un_equip_btn)
                binding.tvMedalBtn.setText(R.string.cancel_equip_medal)
                binding.tvMedalBtn.setOnClickListener {
                    unequipMedal(data.medal)
                }
                binding.tvMedalBtn.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF8A503D))
            }
            else -> {
                val imageMatrix = ColorMatrix()
                // A saturation of 0 turns the medal icon grayscale.
                imageMatrix.setSaturation(0f)
                val grayColorFilter = ColorMatrixColorFilter(imageMatrix)
                binding.ivMedal.colorFilter = grayColorFilter
                binding.ivMedalBg.setImageResource(R.drawable.bg_all_medal_un_equip)
                binding.tvMedalName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_66FFFFFF))
                binding.tvMedalProgress.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_4DFFFFFF))
                binding.layoutMedalBtn.setBackgroundResource(R.drawable.bg_all_medal_not_obtained_btn)
                binding.tvMedalBtn.setText(R.string.not_obtained_medal)
                // A not-obtained medal has no button action, so the listener left by an earlier
                // bind is removed.
                binding.tvMedalBtn.setOnClickListener(null)
                binding.tvMedalBtn.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))

            }
        }

    }

    companion object {
        val Factory: ViewHolderFactory = object : ViewHolderFactory {
            override fun getViewType(): Int {
                // The layout resource id doubles as the view type, keeping it unique per layout.
                return R.layout.layout_medal_list_item
            }

            override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<*, *> {
                // attachToParent is false because the RecyclerView adds the item view itself.
                val binding = LayoutMedalListItemBinding.inflate(inflater, parent, false)
                return MedalItemViewBinder(binding)
            }
        }
    }


}
