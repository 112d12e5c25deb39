/*
 * Hosts the Okey 101 setup pages in one fragment container and leaves for the game route.
 * onInitViews sets the content view and shows the CREATE page. After that, each value from
 * pageLiveData goes through showConfigPage, which uses currentFragment both to skip repeats and to
 * decide on back-stack entries. A ClosedStatus or GameStateIdle from gameStateLiveData releases
 * the view model and, for MATCH games only, starts "/okey101/game". initCrashlytics asks for the
 * record-audio and then the bluetooth-connect permission, and stores a higher tip count after each
 * refusal.
 */
package com.lanlatix.alrivio.okey101

import android.Manifest
import android.os.Build
import androidx.activity.viewModels
import app.chat.MessageOpListener
import app.game.ClosedStatus
import app.game.FinishedStatus
import app.game.GameStateIdle
import app.game.GameStateLoading
import app.game.GameStateWithFlag
import app.okey101.binding.OkeyActivityBinding
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.datasource.local.ZalvoVoLocalService
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.okey101.data.Okey101GameType
import com.lanlatix.alrivio.okey101.data.Okey101ConfigPage
import com.lanlatix.alrivio.okey101.viewmodel.Okey101ConfigPageViewModel
import com.lanlatix.alrivio.permission.PermissionUtils

class Okey101Activity : BaseActivity(), MessageOpListener {

    /**
     * The lazy block takes no lock, so a first access from two threads at once could inflate
     * twice.
     */
    val binding: OkeyActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        OkeyActivityBinding.inflate(layoutInflater)
    }

    val viewModel: Okey101ConfigPageViewModel by viewModels()

    private var currentFragment: BaseFragment? = null

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        with(viewModel) {
            pageLiveData.observe(this@Okey101Activity) { page ->
                showConfigPage(page)
            }

            gameStateLiveData.observe(this@Okey101Activity) { state ->
                when (state) {
                    // ClosedStatus and GameStateIdle lead to the same call.
                    ClosedStatus -> {
                        navigateToMatchGame()
                    }

                    GameStateIdle -> {
                        navigateToMatchGame()
                    }

                    FinishedStatus -> {

                    }

                    is GameStateWithFlag -> {

                    }

                    is GameStateLoading -> {

                    }
                }
            }
        }
    }

    override fun initCrashlytics() {
        super.initCrashlytics()

        // Passing false makes the audio callback go on to the bluetooth request, so the two are
        // asked in sequence.
        requestRecordAudioPermission(false)
    }

    override fun onInitViews() {
        super.onInitViews()

        setContentView(binding.root)

        showConfigPage(Okey101ConfigPage.CREATE)
    }

    fun requestRecordAudioPermission(only: Boolean) {
        // The count is read once, before asking; after a refusal the callback stores that value
        // plus one, for example 2 becomes 3.
        val count = ZalvoVoLocalService.recordAudioPermissionTipCount
        PermissionUtils.requestPermission(this, Manifest.permission.RECORD_AUDIO, ResourceUtils.getString(R.string.common_record_audio_permission_tip), count) { _, isGranted ->
            if(!isGranted) {
                ZalvoVoLocalService.recordAudioPermissionTipCount = count + 1
            }
            // With only set to true, the chain stops after the audio request.
            if(!only) {
                requestBluetoothConnectPermission()
            }
        }
    }

    private fun requestBluetoothConnectPermission() {
        // The bluetooth connect permission only exists from Android 12 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }
        val count = ZalvoVoLocalService.bluetoothConnectPermissionTipCount
        PermissionUtils.requestPermission(this, Manifest.permission.BLUETOOTH_CONNECT, ResourceUtils.getString(R.string.common_bluetooth_connect_permission_tip), count) { _, isGranted ->
            if (!isGranted) {
                ZalvoVoLocalService.bluetoothConnectPermissionTipCount = count + 1
            }
        }
    }

    fun showConfigPage(page: Okey101ConfigPage) {
        // A page whose tag matches the shown fragment returns early, so the same page posted twice
        // commits nothing.
        if (currentFragment?.tag == page.tag) return
        // If init gives null, the current fragment and the container stay as they are.
        val fragment = page.init() ?: return
        // The first page commits with no back-stack entry. Each later page adds one, so Back pops
        // to the previous page.
        if (currentFragment == null) {
            supportFragmentManager.beginTransaction()
                .replace(com.lanlatix.alrivio.okey101.R.id.fcv, fragment, page.tag)
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(com.lanlatix.alrivio.okey101.R.id.fcv, fragment, page.tag)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
        // A fragment that is not a BaseFragment leaves this null, and the next page then commits
        // without a back-stack entry.
        currentFragment = fragment as? BaseFragment
    }

    private fun navigateToMatchGame() {
        // Release runs before the type check, so it happens for every game type, even when nothing
        // is started.
        viewModel.release()

        when (viewModel.gameType) {
            Okey101GameType.MATCH -> {
                Router.build(this,"/okey101/game")
                    .withBoolean("extra_create_and_match",true)
                    .start()
            }

            else -> {}
        }
    }
}
