package config

/** Where the app's framework services send their statistics events. */
interface HostConfig {
    fun reportEvents(events: Map<String, String>)
}
