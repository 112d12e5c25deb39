/*
 * Gson model pairing a message's text with its title.
 */
package app.support

import com.google.gson.annotations.SerializedName

data class MessageBodyInfo(@SerializedName("text") var text: String, @SerializedName("title") var title: String)
