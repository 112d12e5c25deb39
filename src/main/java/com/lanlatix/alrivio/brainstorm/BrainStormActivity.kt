/*
 * Hosts the brainstorm game in one fragment container and swaps pages as the launch intent or the
 * view model's page LiveData directs. The intent's extras pick the first page: create, resume a
 * saved game, or auto-start and then match. When the channel state turns CHANNEL_IN, it asks for
 * the microphone permission, mutes the self user if that is denied, and then asks for Bluetooth
 * connect. Key presses reach the current fragment before the activity.
 */
package com.lanlatix.alrivio.brainstorm

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.fragment.app.commit
import binding.BrainstormBinding
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.brainstorm.data.BrainStormGamePage
import com.lanlatix.alrivio.brainstorm.viewmodel.BrainStormViewModel
import com.lanlatix.alrivio.zalvovo.data.PlayerGameInfo
import com.lanlatix.alrivio.zalvovo.datasource.local.ZalvoVoLocalService
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.newludo.data.LudoGameFrom
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.permission.PermissionUtils
import kotlin.LazyThreadSafetyMode
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils

class BrainStormActivity : BaseActivity() {

    /**
     * Built without synchronization; it is first read in onInitViews through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { BrainstormBinding.inflate(layoutInflater) }

    private val viewModel: BrainStormViewModel by viewModels()

    /**
     * Lets switchFragment skip repeats and onKeyDown forward keys; it stays null when the page's
     * fragment is not a BaseFragment.
     */
    private var currentFragment: BaseFragment? = null

    override fun observeViewModel() {
        super.observeViewModel()
        // Page changes from the view model, including MATCH after auto-start, reach the container
        // only through this observer.
        viewModel.gamePageLiveData.observe(this) {
            switchFragment(it)
        }
        viewModel.channelStateLiveData.observe(this) {
            // 频道进入时判断是否需要申请录音权限
            if (it == ChannelState.CHANNEL_IN) {
                requestRecordAudioPermission {
                    // 申请不到麦克风权限，将自身麦位状态为哑麦
                    if (!it) {
                        // The mute request's LiveData is observed with an empty observer, so its
                        // result is ignored here.
                        viewModel.switchUserMute(ProfileModule.instance.getSelfUserId(), true).observe(this) { }
                    } else {
                        // 重新激活媒体，让麦克风可以被使用
                        if (App.instance.mediaService.isLocalAudioEnabled()) {
                            // Toggling off and then on happens only when local audio is already
                            // enabled, restarting it now that the permission is granted.
                            App.instance.mediaService.enableLocalAudio(false)
                            App.instance.mediaService.enableLocalAudio(true)
                        }
                    }
                }
            }
        }
    }

    private fun initByIntent(intent: Intent?) {
        if (intent == null) return
        // A missing extra falls back to INITIATIVE, so a bare launch opens the create page.
        val fromType = LudoGameFrom.fromValue(intent.getIntExtra("extra_game_from", LudoGameFrom.INITIATIVE.from))
        // A missing or different parcelable becomes null through the safe cast, which sends
        // ABNORMAL_BACK to CREATE.
        val gameInfo = intent.getParcelableExtra<Parcelable>("extra_game_info") as? PlayerGameInfo
        when (fromType) {
            // 主动进入
            LudoGameFrom.INITIATIVE -> {
                switchFragment(BrainStormGamePage.CREATE)
            }
            // 断线重连
            LudoGameFrom.ABNORMAL_BACK -> {
                if (gameInfo == null) {
                    switchFragment(BrainStormGamePage.CREATE)
                } else {
                    // Restores the saved game in the view model, then shows the game page
                    // directly.
                    viewModel.enterGame(gameInfo)
                    switchFragment(BrainStormGamePage.GAME)
                }
            }
            // 新用户奖励
            LudoGameFrom.NEW_USER_REWARD -> {
                showLoadingDialog()
                // Success sets MATCH through the view model, whose page observer does the switch;
                // any other value switches straight to CREATE. The dialog is dismissed on each
                // emission.
                viewModel.autoStartGame().observe(this) {
                    if (it is Resource.Success) {
                        // 创建房间成功，跳转到匹配页
                        viewModel.setGamePage(BrainStormGamePage.MATCH)
                    } else {
                        // 创建失败默认跳转到创建页
                        switchFragment(BrainStormGamePage.CREATE)
                    }
                    dismissLoadingDialog()
                }
            }
            else -> {}
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        setNavigationBarColor2(R.color.black)
        setContentView(binding.root)
        // Runs after setContentView so the fcv container exists before the first fragment commit.
        initByIntent(intent)
    }

    private fun requestBluetoothConnectPermission() {
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S), so earlier versions
        // return without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        // Read once before the request; a negative result stores it plus one, e.g. 2 becomes 3.
        val bluetoothConnectPermissionTipCount = ZalvoVoLocalService.bluetoothConnectPermissionTipCount
        PermissionUtils.requestPermission(
            this,
            "android.permission.BLUETOOTH_CONNECT",
            ResourceUtils.getString(R.string.common_bluetooth_connect_permission_tip),
            bluetoothConnectPermissionTipCount
        ) { _, result ->
            if (!result) {
                ZalvoVoLocalService.bluetoothConnectPermissionTipCount = bluetoothConnectPermissionTipCount + 1
            }
        }
    }

    /**
     * When only is true, the follow-up Bluetooth request is skipped; callback gets granted, while
     * the tip count follows result.
     */
    private fun requestRecordAudioPermission(only: Boolean = false, callback: (Boolean) -> Unit) {
        val recordAudioPermissionTipCount = ZalvoVoLocalService.recordAudioPermissionTipCount
        PermissionUtils.requestPermission(
            this,
            "android.permission.RECORD_AUDIO",
            ResourceUtils.getString(R.string.common_record_audio_permission_tip),
            recordAudioPermissionTipCount
        ) { granted, result ->
            if (!result) {
                ZalvoVoLocalService.recordAudioPermissionTipCount = recordAudioPermissionTipCount + 1
            }
            callback(granted)
            // 请求完麦克风权限再请求蓝牙权限
            if (!only) requestBluetoothConnectPermission()
        }
    }

    /**
     * 切换[page]
     */
    private fun switchFragment(page: BrainStormGamePage) {
        // The same tag as the current fragment is a no-op, so a repeated page value does not
        // recreate it; a null from init also changes nothing.
        if (currentFragment?.tag == page.tag) return
        val newFragment = page.init() ?: return
        currentFragment = newFragment as? BaseFragment
        // allowStateLoss lets a late LiveData result commit after state is saved, at the risk that
        // the swap is lost on restore.
        supportFragmentManager.commit(allowStateLoss = true) {
            replace(com.lanlatix.alrivio.brainstorm.R.id.fcv, newFragment, page.tag)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A fragment returning true consumes the key; otherwise default handling, such as back,
        // runs.
        if (currentFragment?.onKeyDown(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
