/*
 * Gson model wrapping one token string, annotated Must and mutable.
 */
package app.room

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ChannelToken(@SerializedName("token") @Must var token: String)
