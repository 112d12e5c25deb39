/*
 * Supplies the statistics framework's configuration by answering each query from app state at call
 * time. Country, profile, room, account, language, channel and device-id values are read on every
 * call, so they follow the current login and room. The report types are a fixed FIREBASE and
 * WENEXT list. The log upload URL depends on the production-environment check, and a listener
 * passed in is ignored.
 */
package stat.events

import android.content.Context
import app.channel.ChannelHelper
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.StatisticsConfig
import com.lanlatix.frame.statistics.StatisticsListener
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.constant.ProductFlavor
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.attribution.AttributionModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import country.CountryProvider
import app.AppHolder
import okhttp3.OkHttpClient

class StatisticsConfigProvider : StatisticsConfig {

    private val reportTypes: List<ReportType> = listOf(ReportType.FIREBASE, ReportType.WENEXT)

    override fun country(): String = CountryProvider.getCountry()
    override fun localUid(): String = ProfileModule.getLocalUid()
    /**
     * This is null when RoomModule returns no mic mode pair.
     */
    override fun micMode(): Int? = RoomModule.getMicModePair()?.first?.modeId

    override fun httpClient(): OkHttpClient {
        return App.instance.networkService.getStatHttpClient()
    }

    override fun reportTypeList(): List<ReportType> {
        return reportTypes
    }

    override fun flavorCode(): String {
        // fromFlavor is given the literal "lama". The when covers both flavors, mapping LAMA to
        // "0" and LITE to "1".
        return when (ProductFlavor.fromFlavor("lama")) {
            ProductFlavor.LAMA -> "0"
            ProductFlavor.LITE -> "1"
        }
    }

    override fun logUploadUrl(): String {
        return if (AppHolder.isProdEnv()) {
            "https://api-log-upload.example/api/log"
        } else {
            "https://client-upload-test.example/api/log"
        }
    }

    override val languageCode: String
        get() = App.instance.languageManager.languageCode

    /**
     * Inverts the module flag, so true means attribution is off.
     */
    override fun isAttributionDisabled(): Boolean = !AttributionModule.isEnabled()

    override fun context(): Context {
        return App.instance
    }

    override fun setListener(listener: StatisticsListener?) {
    }

    override fun channel(): String = ChannelHelper.getChannelName()

    override fun roomOwnerUid(): Long? = RoomModule.getOwnerUid()

    /**
     * This is null when getMyUserInfo returns null.
     */
    override fun gender(): Int? = ProfileModule.getMyUserInfo()?.gender

    override val uid: Long
        get() = AccountModule.getUid()

    override fun deviceId(): String {
        return App.instance.deviceIdService.getDeviceId()
    }
}
