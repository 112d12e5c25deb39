package app.frame.base.stat

import com.lanlatix.frame.statistics.StatisticsConfig

/** The user's values every BaseStatEvent carries. */
interface StatConfig {
    val appChannel: String
    val uid: Long
    val languageCode: String
    val countryCode: String
    val deviceId: String
}

/** The app's statistics config (App's StatisticsConfigProvider) as BaseStatEvent reads it. */
class StatisticsStatConfig(private val config: StatisticsConfig) : StatConfig {
    override val appChannel: String get() = config.channel()
    override val uid: Long get() = config.uid
    override val languageCode: String get() = config.languageCode
    override val countryCode: String get() = config.country()
    override val deviceId: String get() = config.deviceId()
}
