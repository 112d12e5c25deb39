package room.callback2

/** Receives the code of the country the user taps in the country list. */
interface TextCallback {
    fun showText(countryCode: String)
}
