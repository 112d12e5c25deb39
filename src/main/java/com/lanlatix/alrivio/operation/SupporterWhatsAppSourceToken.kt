/*
 * Supplies MessageBodyInfo, aliased SupporterWhatsAppSource, so onMessageSent can parse the
 * message body.
 */
package com.lanlatix.alrivio.operation

import com.google.gson.reflect.TypeToken
import app.support.MessageBodyInfo as SupporterWhatsAppSource

internal class SupporterWhatsAppSourceToken : TypeToken<SupporterWhatsAppSource>() {

}
