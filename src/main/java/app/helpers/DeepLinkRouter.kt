/*
 * Sends a link string to one of four openers based on its prefix: web links go to a WebView
 * screen, and app-scheme links go either to a dialog fragment (when they contain open_dialog) or
 * to an in-app ACTION_VIEW intent. Links starting with openGame go to the lucky-game launcher.
 * Each opener reads its options from the link's query parameters, and open is an alias for
 * openLink.
 */
package app.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.toQueryMap
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.webview.WebViewFragmentBuilder
import app.AppHolder

object DeepLinkRouter {
/**
 * 按链接类型分发：
 * http(s) 链接打开网页
 * 应用 scheme 且带 open_dialog 的链接打开弹窗
 * 其余应用 scheme 链接交给 Intent 处理
 * openGame 开头的链接打开游戏
 * */
fun openLink(context: Context?, entry: String?) {
    if (context == null || entry.isNullOrEmpty()) return
    // Any exception thrown by an opener, such as a failed cast or no activity for the intent, is
    // caught and dropped here, so the call simply returns.
    try {
        if (entry.startsWith("http") || entry.startsWith("https")) {
            openWebFragment(context, entry)
        } else if (entry.startsWith(AppHolder.linkPrefix()) && entry.contains("open_dialog")) {
            openDialogFragment(context, entry)
        } else if (entry.startsWith(AppHolder.linkPrefix())) {
            openExternalIntent(context, entry)
        } else if (entry.startsWith("openGame")) {
            openGameLink(context, entry)
        }
    } catch (e: Exception) {
    }
}

/**
 * 以 ACTION_VIEW 打开链接，只交给本应用处理
 */
fun openExternalIntent(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        // Limiting the intent to this package means only this app's own activities can resolve the
        // link.
        setPackage(context.packageName)
    }
    context.startActivity(intent)
}


fun openDialogFragment(context: Context, link: String) {
    // A context that is not a FragmentActivity cannot show a dialog, so the link is ignored.
    val fragmentActivity = context as? FragmentActivity ?: return

    val uri = Uri.parse(link)
    val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
    val pageIdentifier = params["page"]
    // The route is made absolute: page=gift_dialog becomes "/gift_dialog", while "/gift_dialog"
    // stays unchanged.
    val page = if (pageIdentifier?.startsWith("/") == false) "/$pageIdentifier" else pageIdentifier

    if (page.isNullOrEmpty()) return

    // A null fragment stops here; a fragment of another type makes the cast throw.
    val dialogFragment = Router.createFragment(page) as BaseDialogFragment? ?: return

    // Every non-null query parameter, including page itself, is passed to the dialog as a string
    // argument.
    val bundle = Bundle().apply {
        for ((key, value) in params) {
            value?.let {
                putString(key, it)
            }
        }
    }
    dialogFragment.arguments = bundle
    dialogFragment.show(fragmentActivity.supportFragmentManager)
}

fun openGameLink(context: Context, url: String) {
    val params = Uri.parse(url).toQueryMap()
    val gameName = params["game"]
    if (gameName.isNullOrEmpty()) {
        return
    }
    // A game name with no DecorType match gets a toast saying it is not supported.
    val gameId = DecorType.fromGameName(gameName)
    if (gameId != null) {
        GameModule.launchLuckyGame(LuckyGameType.fromDecorType(gameId))
        return
    }
    Toaster.toastText(ResourceUtils.getString(R.string.zalvovo_un_support_tip))
}

fun openWebFragment(context: Context, url: String) {
    val params = Uri.parse(url).toQueryMap()
    val aspectRatio = params["aspect_ratio"]
    val activity = context as? FragmentActivity
    val ratio = aspectRatio?.toFloatOrNull()
    val isDisableHwAcc = "true" == params["disableHwAcc"]
    val gameScene = IGameService.GameScene.parse(params["gameScene"])
    // The full-screen route is used when there is no FragmentActivity or when aspect_ratio is
    // missing, unparsable, zero, negative or NaN.
    if (activity == null || ratio == null || !(ratio > 0)) {
        Router.build(context, "/web/full_screen")
            .withString("extra_url", url)
            .withBoolean("extra_h5_game_disable_hw_acc", isDisableHwAcc)
            .withSerializable("extra_h5_game_scene", gameScene)
            .start()
    } else {
        // The height follows the screen width: ratio 1.5 on a 1080 px wide screen gives 1620 px.
        val height = ratio * ScreenUtils.getScreenWidth()
        val fragment = WebViewFragmentBuilder()
            .setHeight(height.toInt())
            .setDisableHwAcc(isDisableHwAcc)
            .setGameScene(gameScene)
            .build()
        fragment?.showUrl(activity.supportFragmentManager, url)
    }
}

fun open(context: Context?, entry: String?) = openLink(context, entry)
}
