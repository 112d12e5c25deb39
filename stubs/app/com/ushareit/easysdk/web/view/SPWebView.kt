/*
 * Stand-in for SHAREit's easy-SDK web view (not served by any registry): the SDK's WebView subclass
 * that the app's web views extend. It adds nothing of its own here: a plain android.webkit.WebView.
 */
package com.ushareit.easysdk.web.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

open class SPWebView : WebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
