package com.lanlatix.alrivio.account.login.phone

import android.text.TextWatcher
import java.lang.reflect.Proxy

// A TextWatcher whose methods all do nothing.
internal fun noOpTextWatcher(): TextWatcher {
    // Every TextWatcher call lands in NoOpInvocationHandler and does nothing.
    return Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader, arrayOf(TextWatcher::class.java), NoOpInvocationHandler,
    ) as TextWatcher
}
