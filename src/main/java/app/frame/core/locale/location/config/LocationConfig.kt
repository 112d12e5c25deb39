package app.frame.core.locale.location.config

/** What a location provider is made with: [key] names the caller that uses it. */
data class LocationConfig(val key: String)
