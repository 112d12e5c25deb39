/*
 * Copies a push message's fields into mutable properties tagged with a channel id, reading the
 * large icon URL live from extras.
 */
package app.push

import pushdata.PushMessage

class PushNotification(pushMessage: PushMessage, val channelId: String) {

    var timestamp = pushMessage.timestamp

    var expireTime = pushMessage.expireTime

    var title = pushMessage.title

    var content = pushMessage.content

    var iconUrl = pushMessage.externJs

    val largeIconUrl
        get() = extras?.get("large_icon_url")

    var extras = pushMessage.extras
}
