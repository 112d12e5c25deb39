/*
 * Lists share targets, each with a channel name, an app package and a request code, and maps a
 * request code back to its channel.
 */
package com.lanlatix.frame.share.data

enum class ShareChannel (val channelName: String, val packageName: String, val requestCode: Int) {
    FB("facebook", "com.facebook.katana", 0),
    WHATSAPP("whatsapp", "com.whatsapp", 3001),
    VK("vkontakte","com.vkontakte.android", 3002),

    //use system share
    SYSTEM("system",  "", 3003),
    MOMENT("moment",  "", 3004);

    companion object {
        //get channel type by requestCode
        @JvmStatic
        fun getChannelByRequestCode(requestCode: Int): ShareChannel? {
            // Returns the first entry with a matching code, or null; FB's code is 0, so a request
            // code of 0 resolves to FB.
            return entries.find { it.requestCode == requestCode }
        }
    }
}
