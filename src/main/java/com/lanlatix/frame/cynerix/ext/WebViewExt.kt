/*
 * Loads a URL in a WebView after first trying to match it to a downloaded offline H5 package. The
 * URL may be rewritten by the redirect utility, and then the offline manager matches it
 * asynchronously. Back on the main thread, if the view still lives and a package was loaded, two
 * asset loaders are built and handed to the caller before the page is loaded through actualLoad. A
 * visual-state callback then times the first render and reports a LOAD stat event saying whether
 * the page came from a primary package, a fallback package or the network.
 */
package com.lanlatix.frame.cynerix.ext

import android.net.Uri
import android.os.SystemClock
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewAssetLoader.InternalStoragePathHandler
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.lanlatix.frame.cynerix.offlineH5Manager
import com.lanlatix.frame.cynerix.stat.OfflineH5StatEvent
import com.lanlatix.frame.cynerix.util.OfflineH5IndexPathHandler
import com.lanlatix.frame.cynerix.util.WebUrlRedirectUtil
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnMainThread
import app.AppHolder
import app.offlinecache.OfflineH5Cache
import app.cynerix.manifest.PackageLoadResult
import java.io.File

/**
 * The callback gets the page-domain loader first and the CDN loader second, and runs only on a
 * package match; actualLoad runs for every match result whenever checkWebViewAlive returns true.
 */
fun WebView.loadUrlWithOfflinePackageMatch(
    url: String,
    actualLoad: (String) -> Unit,
    callback: (WebViewAssetLoader, WebViewAssetLoader) -> Unit, // 要加在返回上层方法callback
    checkWebViewAlive: () -> Boolean) {

    var finalUrl = url

    if (WebUrlRedirectUtil.isWebUrl(url)) {
        // A null redirect keeps the original url.
        finalUrl = WebUrlRedirectUtil.redirectUrl(url) ?: finalUrl
    }


    offlineH5Manager().matchPackage(finalUrl) { matchResult ->
        runOnMainThread {
            // Matching finishes later, so the view may be gone by now; this check stops both the
            // loader setup and the load on a dead view.
            if (checkWebViewAlive()) {
                val networkConfig = offlineH5Manager().getNetworkConfig()
                val uri = Uri.parse(finalUrl)
                val domain = uri.host
                val path = uri.path

                // Any missing piece (no network config, a url without host or path, or no loaded
                // package) skips interception and the page loads online.
                if (matchResult is PackageLoadResult.LoadedPackage
                    && networkConfig != null
                    && domain != null
                    && path != null) {

                    // Serves every path on the page's own host from the main package's entry file,
                    // so the HTML itself comes from disk.
                    val mainPackageLoader = WebViewAssetLoader.Builder()
                        .setHttpAllowed(true)
                        .setDomain(domain)
                        .addPathHandler(
                            "/", OfflineH5IndexPathHandler(
                                File(matchResult.mainPackageDir.second, matchResult.mainEntry)
                            )
                        )
                        .build()

                    // This loader mounts each package directory under /h5-prod/<first>/ or
                    // /h5-test/<first>/, e.g. the pair ("common", dir) serves
                    // cdnHost/h5-prod/common/app.js from dir/app.js.
                    val builder = WebViewAssetLoader.Builder()
                        .setHttpAllowed(true)
                        .setDomain(networkConfig.cdnHost)

                    val envStr = if (AppHolder.isProd()) {
                        "h5-prod"
                    } else {
                        "h5-test"
                    }
                    matchResult.dependencyPackageDirs.forEach { dependencyDir ->
                        builder.addPathHandler(
                            "/${envStr}/${dependencyDir.first}/",
                            InternalStoragePathHandler(
                                AppUtil.getAppContext(),
                                File(dependencyDir.second)
                            )
                        )
                    }
                    builder.addPathHandler(
                        "/${envStr}/${matchResult.mainPackageDir.first}/",
                        InternalStoragePathHandler(
                            AppUtil.getAppContext(),
                            File(matchResult.mainPackageDir.second)
                        )
                    )
                    val assetLoader = builder.build()
                    callback(mainPackageLoader, assetLoader)
                }

                // Taken before actualLoad, so the reported duration spans the whole load up to the
                // first drawn frame.
                val start = SystemClock.elapsedRealtime()
                // true when this url has not been loaded before in this process
                val isFromRefreshBtn = !OfflineH5Cache.loadedUrls.contains(finalUrl)
                OfflineH5Cache.loadedUrls = OfflineH5Cache.loadedUrls + finalUrl
                if (WebViewFeature.isFeatureSupported(WebViewFeature.VISUAL_STATE_CALLBACK)) {
                    // Without this WebView feature no LOAD event is sent; the request id passed
                    // here is never read by the callback.
                    WebViewCompat.postVisualStateCallback(
                        this, System.currentTimeMillis()
                    ) {
                        val frameRenderedTime = SystemClock.elapsedRealtime()
                        val event = OfflineH5StatEvent(OfflineH5StatEvent.Action.LOAD)
                        event.webUrlKey.set(finalUrl)

                        val duration = frameRenderedTime - start
                        event.durationKey.set(duration)
                        event.int2Key.set(
                            if (isFromRefreshBtn)
                                CommonEventValue.Bool.TRUE
                            else
                                CommonEventValue.Bool.FALSE
                        )

                        // Only these three result kinds set the type and package fields; any other
                        // result reports with those keys unset.
                        when {
                            matchResult is PackageLoadResult.LoadedPackage.PrimaryPackage -> {
                                event.typeKey.set(OfflineH5StatEvent.LoadType.OFFLINE)
                                event.str2Key.set(matchResult.packageId)
                                event.str3Key.set(matchResult.packageVersion)
                                event.int3Key.set(CommonEventValue.Bool.FALSE)
                            }
                            matchResult is PackageLoadResult.LoadedPackage.FallbackPackage -> {
                                event.typeKey.set(OfflineH5StatEvent.LoadType.OFFLINE)
                                event.str2Key.set(matchResult.packageId)
                                event.str3Key.set(matchResult.packageVersion)
                                event.int3Key.set(CommonEventValue.Bool.TRUE)
                            }
                            matchResult is PackageLoadResult.LoadFailure -> {
                                event.typeKey.set(OfflineH5StatEvent.LoadType.ONLINE)
                            }
                        }
                        event.report()
                        AppHolder.getLogger().d("tag_offline_h5_load_match_url","finalUrl: $finalUrl，renderTime: ${duration}ms")
                    }
                }
                actualLoad(finalUrl)
            }
        }
    }

}
