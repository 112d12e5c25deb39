/*
 * Gives Gson the BigRMysteryPackageInfo type, used to parse the message body handled by
 * onMessageReceived.
 */
package com.lanlatix.alrivio.operation

import com.lanlatix.alrivio.module.operation.bigrmysterypackage.data.BigRMysteryPackageInfo
import com.google.gson.reflect.TypeToken

internal class BigRMysteryPackageInfoToken : TypeToken<BigRMysteryPackageInfo>() {
    // empty
}
