package config

/** Where the anti-ban config is fetched from, and who asks: the uid and country pick the config. */
interface NetAntiBanSettings {
    val githubUrl: String
    val httpUrl: String
    val uid: Long
    val countryCode: String
}
