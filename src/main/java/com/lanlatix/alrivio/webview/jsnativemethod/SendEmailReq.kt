/*
 * Gson body for sendEmail. The four non-null strings are marked @Must, while filePath is nullable
 * and may be omitted; its value goes to extra_file_path.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class SendEmailReq(
    @Must
    @SerializedName("senderEmail")
    var senderEmail: String,

    @Must
    @SerializedName("senderPassword")
    var senderPassword: String,

    @Must
    @SerializedName("subject")
    var subject: String,

    @Must
    @SerializedName("description")
    var description: String,

    @SerializedName("filePath")
    var filePath: String?
)
