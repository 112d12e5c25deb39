package com.lanlatix.alrivio.operation

import com.google.gson.reflect.TypeToken
import opmessage.SupporterWhatsAppSource

/**
 * Subclass captures SupporterWhatsAppSource as the Gson target type here.
 */
internal class SupporterWhatsAppSourceToken : TypeToken<SupporterWhatsAppSource>() {

}
