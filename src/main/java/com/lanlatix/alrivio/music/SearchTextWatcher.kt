/*
 * Ends the fragment's search once the search box holds no visible text.
 */
package com.lanlatix.alrivio.music

import android.text.Editable
import android.text.TextWatcher
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

// Answers every call with Unit, so the callbacks not overridden below do nothing
private object NoOpInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any = Unit
}

/**
 * Delegating to a dynamic proxy supplies beforeTextChanged and onTextChanged, so only
 * afterTextChanged needs a body.
 */
class SearchTextWatcher(private val fragment: MusicFragment) : TextWatcher by
Proxy.newProxyInstance(
    TextWatcher::class.java.classLoader,
    arrayOf(TextWatcher::class.java),
    NoOpInvocationHandler
) as TextWatcher {
    override fun afterTextChanged(e: Editable) {
        // Whitespace-only text counts as empty, so "   " also ends the search.
        if (e.toString().trim().isEmpty()) {
            fragment.finishSearch()
        }
    }
}
