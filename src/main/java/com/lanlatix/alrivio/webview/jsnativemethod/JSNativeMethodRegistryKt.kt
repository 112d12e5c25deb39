/*
 * Extension that fills a JsBridge with every native method the embedded page may call. The list
 * has no conditions, so each call registers all handlers in the order written. Every handler is
 * built anew on each call, so running this twice on one bridge registers fresh instances. Handlers
 * constructed with the webView argument hold that host, so those instances are tied to this one
 * web view; the others are built with no arguments.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.LogHandler
import app.webview.bridge.KvStorageSetHandler
import app.webview.bridge.StatHandler
import com.lanlatix.alrivio.zalvovo.method.DeeplinkJsMethod
import com.lanlatix.alrivio.webview.WebViewWrapper as WebViewHost
import webbridge.JsBridge

/**
 * 注册JS交互接口
 */
fun JsBridge.registerJsNativeMethods(webView: WebViewHost) {
    registerMethod(LogHandler())
    registerMethod(StatHandler())
    registerMethod(GetTokenMethod())

    registerMethod(CloseWindowJSNativeMethod(webView))
    registerMethod(GoRechargeMethod(webView))
    registerMethod(RewardMethod())
    registerMethod(OpenFullPageWebViewMethod(webView))
    registerMethod(SwitchGoogleChannelMethod(webView))
    registerMethod(GoFeedbackMethod(webView))
    registerMethod(CommonMethodJSNativeMethod(webView))
    registerMethod(IsDeeplinkSupportJSNativeMethod())
    registerMethod(ReportEventMethod())
    registerMethod(OpenAppSettingsMethod())
    registerMethod(UserRebateInviteNowJSNativeMethod(webView))
    registerMethod(SetImmersionModeMethod(webView))
    registerMethod(GetDeviceInfoMethod())
    registerMethod(LaunchGooglePayJSNativeMethod(webView))
    registerMethod(IsHighPotentialVibrationOpenJSNativeMethod())
    registerMethod(SwitchHighPotentialVibrationJSNativeMethod())
    registerMethod(SearchUsersJSNativeMethod())
    registerMethod(HideNavigationBarJSNativeMethod(webView))
    registerMethod(GameSkin())
    registerMethod(SaveToExcelJSNativeMethod())
    registerMethod(SendEmailMethod())
    registerMethod(GetJoinedRoomIdMethod())
    registerMethod(SetNavigationBarModeMethod(webView))
    registerMethod(ReportWebInfoMethod())
    registerMethod(IsUserOnMicMethod())
    registerMethod(ReportAfBackEventMethod())
    registerMethod(RoomSupportAddUserDialogJSNativeMethod(webView))
    registerMethod(ShowWheelDatePickerJSNativeMethod(webView))
    registerMethod(OpenPageMethod(webView))
    registerMethod(PlaySoundJSNativeMethod(webView))
    registerMethod(GetAppInfoMethod())
    registerMethod(GetMyUserInfoHandler())

    // The get handler is this package's KVStorageGetJSNativeMethod, which builds its key from the
    // scope; the set handler comes from app.webview.bridge.
    registerMethod(KVStorageGetJSNativeMethod())
    registerMethod(KvStorageSetHandler())

    // DeeplinkJsMethod comes from another package but, like the host-bound handlers above, takes
    // the same web view host.
    registerMethod(DeeplinkJsMethod(webView))
    registerMethod(NetworkRequestMethod2())
    registerMethod(GoShareMethod())

    registerMethod(OpenInPhoneBrowserHandler(webView))
    registerMethod(SaveImageJSNativeMethod(webView))
    registerMethod(ShareLinkJSNativeMethod(webView))
    registerMethod(LocaleInfoHandler())
    registerMethod(CopyToClipBoardJSNativeMethod(webView))
    registerMethod(GetStatusBarHeightHandler())
    registerMethod(GetSelectPayChannelCountryHandler())
    registerMethod(PerformanceHelperHandler())
    registerMethod(ShowShareToFriendsDialogHandler())
    registerMethod(PlaySoundAvailableHandler())
    registerMethod(StopSoundHandler())
}
