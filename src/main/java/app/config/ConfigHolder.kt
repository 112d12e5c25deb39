/*
 * Holds a fixed tag string and a changeable key string.
 */
package app.config

class ConfigHolder {

    val tag = "YOUR_APP_TAG"
    var key = "YOUR_API_KEY"
}
