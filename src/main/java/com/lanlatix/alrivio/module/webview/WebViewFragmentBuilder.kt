/*
 * Collects options for a web dialog through chained setters and turns them into a
 * WebViewDialogFragment whose arguments Bundle carries them under fixed keys. Setters may be
 * called in any order and more than once, and the last value wins. Unset fields keep their
 * defaults: height 0, not transparent, hardware acceleration not disabled, and a null URL, game
 * info and scene. Each build call makes a new fragment from the current values.
 */
package com.lanlatix.alrivio.module.webview

import android.os.Bundle
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo
import com.lanlatix.alrivio.webview.WebViewDialogFragment

class WebViewFragmentBuilder {
    private var height = 0
    private var transparent = false
    private var loadingUrl: String? = null
    private var offlineH5GameInfo: OfflineH5GameInfo? = null
    private var disableHwAcc = false
    private var gameScene: IGameService.GameScene? = null

    fun setHeight(height: Int): WebViewFragmentBuilder {
        this.height = height
        return this
    }

    fun setTransparent(transparent: Boolean): WebViewFragmentBuilder {
        this.transparent = transparent
        return this
    }

    fun setLoadingUrl(loadingUrl: String?): WebViewFragmentBuilder {
        this.loadingUrl = loadingUrl
        return this
    }

    fun setOfflineH5GameInfo(offlineH5GameInfo: OfflineH5GameInfo?): WebViewFragmentBuilder {
        this.offlineH5GameInfo = offlineH5GameInfo
        return this
    }

    fun setDisableHwAcc(disableHwAcc: Boolean): WebViewFragmentBuilder {
        this.disableHwAcc = disableHwAcc
        return this
    }

    fun setGameScene(gameScene: IGameService.GameScene?): WebViewFragmentBuilder {
        this.gameScene = gameScene
        return this
    }

    fun build(): WebViewDialogFragment {
        val webViewFragment = WebViewDialogFragment()
        val args = Bundle().apply {
            putInt("height", height)
            putBoolean("extra_transparent", transparent)
            putString("extra_loading_url", loadingUrl)
            // These puts need OfflineH5GameInfo to be Parcelable and GameScene to be Serializable,
            // and a null value is stored as null.
            putParcelable("extra_offline_h5_game_info", offlineH5GameInfo)
            putBoolean("extra_h5_game_disable_hw_acc", disableHwAcc)
            putSerializable("extra_h5_game_scene", gameScene)
        }
        webViewFragment.arguments = args
        return webViewFragment
    }

}
