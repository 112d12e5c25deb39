package careffect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.entereffect.data.CarBannerType
import com.lanlatix.alrivio.room.car.effect.CarEffectView
import effectinfo.BaseEffectInfo
import roomenter.DecorateItem

/**
 * A user's room entry as the car effect layer plays it (CarEffectView): the entry [notify] whose
 * user the banner shows, and with [showBanner] the banner alone (shown at the start side, then
 * hidden); otherwise the banner slides in around the car animation of the entry's effect url.
 */
class CarEnterEffect(
    val giftName: String,
    val notify: DecorateItem,
    val playGifUrl: String?,
    val playGif: Boolean,
    val bannerTopMargin: Int,
    val showBanner: Boolean,
    val type: CarBannerType,
) : BaseEffectInfo<CarEffectView>() {

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): CarEffectView =
        CarEffectView(ctx, attrs, defStyleAttr)
}
