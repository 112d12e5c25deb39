/*
 * Shows a store item as a hall-of-fame tag. It first writes the item's name padded with spaces.
 * When the goods extra type matches one of nine known tag types, it replaces that text with a
 * localized title, sets a matching background drawable on the icon and adds a thin text stroke.
 * The stroke color is shared in groups of three: the first three types use one color, the next
 * three a second and the last three a third. Each branch uses the same 0.5 stroke width, converted
 * through UnitConverter.
 */
package com.lanlatix.alrivio.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.HallOfFameTagBinding2 as HallOfFameTagBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.data.HonorHallTagType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import unitconvert.UnitConverter

class HallofFameTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * The binding is inflated and attached to this view during construction, so its children exist
     * before setData is called.
     */
    val binding = HallOfFameTagBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(goodInfo: StoreGoodsInfo) {
        // The padded name only stays on screen when the type is not recognized; every known type
        // overwrites it below.
        binding.name.text = "  ${goodInfo.name}  "
        // extraConfig may be absent, in which case null is passed straight to findByType.
        val tagType = HonorHallTagType.findByType(goodInfo.extraConfig?.goodsExtraType)
        when(tagType) {
            // Types with the color_FF2B0104 stroke: supreme tycoon, wealth magnate and emerging
            // affluent.
            HonorHallTagType.HONOR_HALL_TAG_SUPREME_TYCOON -> {
                binding.name.text = ResourceUtils.getString(R.string.supreme_tycoon)
                binding.icon.setBackgroundResource(R.drawable.hallo_fame_tag_supreme_tycoon)
                binding.name.setStroke(ResourceUtils.getColor(R.color.color_FF2B0104), UnitConverter.floatToFloat(0.5f))
            }
            HonorHallTagType.HONOR_HALL_TAG_WEALTH_MAGNATE -> {
                binding.name.text = ResourceUtils.getString(R.string.wealth_magnate)
                binding.icon.setBackgroundResource(R.drawable.hallo_fame_tag_wealth_magnate)
                binding.name.setStroke(ResourceUtils.getColor(R.color.color_FF2B0104), UnitConverter.floatToFloat(0.5f))
            }
            HonorHallTagType.HONOR_HALL_TAG_EMERGING_AFFLUENT -> {
                binding.name.text = ResourceUtils.getString(R.string.emerging_affluent)
                binding.icon.setBackgroundResource(R.drawable.hallo_fame_tag_emerging_affluent)
                binding.name.setStroke(ResourceUtils.getColor(R.color.color_FF2B0104), UnitConverter.floatToFloat(0.5f))
            }
            // Types with the color_FF092900 stroke: visionary philanthropist, mega philanthropist
            // and generous donor.
            HonorHallTagType.HONOR_HALL_TAG_VISIONARY_PHILANTHROPIST -> {
                binding.name.text = ResourceUtils.getString(R.string.visionary_philanthropist)
                binding.icon.setBackgroundResource(R.drawable.hallo_fame_tag_visionary_philanthropist)
                binding.name.setStroke(ResourceUtils.getColor(R.color.color_FF092900), UnitConverter.floatToFloat(0.5f))
            }
            HonorHallTagType.HONOR_HALL_TAG_MEGA_PHILANTHROPIST -> {
                binding.name.text = ResourceUtils.getString(R.string.mega_philanthropist)
                binding.icon.setBackgroundResource(R.drawable.hallo_fame_tag_mega_philanthropist)
                binding.name.setStroke(ResourceUtils.getColor(R.color.color_FF092900), UnitConverter.floatToFloat(0.5f))
            }
            HonorHallTagType.HONOR_HALL_TAG_GENEROUS_DONOR -> {
                binding.name.text = ResourceUtils.getString(R.string.generous_donor)
                binding.icon.setBackgroundResource(R.drawable.hallo_fame_tag_generous_donor)
                binding.name.setStroke(ResourceUtils.getColor(R.color.color_FF092900), UnitConverter.floatToFloat(0.5f))
            }
            // Types with the color_FF002C62 stroke: destiny champion, fortune mater and lucky
            // star.
            HonorHallTagType.HONOR_HALL_TAG_DESTINY_CHAMPION -> {
                binding.name.text = ResourceUtils.getString(R.string.destiny_champion)
                binding.icon.setBackgroundResource(R.drawable.hallo_fame_tag_destiny_champion)
                binding.name.setStroke(ResourceUtils.getColor(R.color.color_FF002C62), UnitConverter.floatToFloat(0.5f))
            }
            HonorHallTagType.HONOR_HALL_TAG_FORTUNE_MATER -> {
                binding.name.text = ResourceUtils.getString(R.string.fortune_mater)
                binding.icon.setBackgroundResource(R.drawable.hallo_fame_tag_fortune_mater)
                binding.name.setStroke(ResourceUtils.getColor(R.color.color_FF002C62), UnitConverter.floatToFloat(0.5f))
            }
            HonorHallTagType.HONOR_HALL_TAG_LUCKY_STAR -> {
                binding.name.text = ResourceUtils.getString(R.string.lucky_star)
                binding.icon.setBackgroundResource(R.drawable.hallo_fame_tag_lucky_star)
                binding.name.setStroke(ResourceUtils.getColor(R.color.color_FF002C62), UnitConverter.floatToFloat(0.5f))
            }
            else -> {}
        }
    }

}
