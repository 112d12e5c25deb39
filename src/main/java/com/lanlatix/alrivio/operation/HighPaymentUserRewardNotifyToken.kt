/*
 * Supplies the HighPaymentUserRewardNotify type, used to parse the message body handled by
 * sendMessage.
 */
package com.lanlatix.alrivio.operation

import com.google.gson.reflect.TypeToken
import app.support.HighPaymentUserRewardNotify

internal class HighPaymentUserRewardNotifyToken : TypeToken<HighPaymentUserRewardNotify>(){

}
