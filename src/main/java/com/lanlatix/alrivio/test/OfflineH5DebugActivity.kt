/*
 * A debug screen that wires buttons and inputs to the offline H5 manager and the global config
 * manager, and mirrors several manager flows into text views. observeViewModel starts one
 * lifecycleScope collector per flow. The download-list collector also stores h5Entries, which the
 * package dialog reads later. The offline switch shows only
 * GlobalConfigLocalService.offlineH5LoadEnable2; configListener refreshes it on each
 * GLOBAL_BASE_ENABLE_SWITCH_CONFIG load, is registered in onInitViews and is removed in onDestroy.
 */
package com.lanlatix.alrivio.test

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.cynerix.manifest.OfflinePackageEntity
import app.ui.binding.OfflineH5DebugBinding
import app.cynerix.manifest.PackageLoadResult
import com.lanlatix.frame.cynerix.offlineH5Manager as getOfflineH5Manager
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.widget.CommonBottomListDialog
import com.lanlatix.alrivio.commonui.widget.ConfigSwitchItem
import com.lanlatix.alrivio.config.GlobalConfigCallback
import com.lanlatix.alrivio.config.GlobalConfigLocalService
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class OfflineH5DebugActivity : BaseActivity() {

    /**
     * Unsynchronized lazy, because the binding is only touched from activity callbacks and
     * main-scope coroutines; onCreate forces inflation through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { OfflineH5DebugBinding.inflate(layoutInflater) }

    /**
     * Stays empty until the first observeDownloadList emission, so the delete dialog has no items
     * before then.
     */
    private var h5Entries: List<OfflinePackageEntity> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onInitViews() {
        super.onInitViews()
        // 测试匹配按钮
        binding.testMatchButton.setOnClickListener {
            testUrlMatching(binding.urlInput.text.toString())
        }

        binding.triggerUpdateAllButton.setOnClickListener {
            // When the switch is checked, setAutoUpdate receives false; when unchecked, it
            // receives true.
            val skipDebounce = binding.skipDebounceSwitch.isChecked
            getOfflineH5Manager().setAutoUpdate(!skipDebounce)
        }

        binding.deletePackageButton.setOnClickListener {
            val dialog = CommonBottomListDialog.Builder<Pair<String, String>>()
                .setItems(h5Entries.map {
                    // Each item is labelled "packageId_version", starts unchecked, and carries the
                    // same pair as its payload for the click handler.
                    ConfigSwitchItem("${it.packageId}_${it.version}", false, it.packageId to it.version)
                }).setOnItemClickListener { _, data, _ ->
                    data.payload?.let {
                        (packageId, version) ->
                        getOfflineH5Manager().recordH5Entry(packageId, version)
                    }
                }.build()
            // The dialog is shown only when build returns non-null.
            dialog?.show(supportFragmentManager)
        }

        binding.btnLruClear.setOnClickListener {
            // Empty or non-numeric input falls back to 200, so the value passed on is 200 * 1024 *
            // 1024 = 209715200.
            val maxSize = binding.maxSize.text.toString().toLongOrNull() ?: 200L
            getOfflineH5Manager().setExpireTime(maxSize * 1024 * 1024L)
        }

        // The switch only reflects the config state and ignores touches
        binding.offlineSwitch.setOnTouchListener { _, _ -> true }
        binding.offlineSwitch.isChecked = GlobalConfigLocalService.offlineH5LoadEnable2

        binding.updateSwitchButton.setOnClickListener {
            getGlobalConfigManager().setConfigEnabled(true, GlobalConfigType.GLOBAL_BASE_ENABLE_SWITCH_CONFIG)
        }
        getGlobalConfigManager().addConfigCallback(GlobalConfigType.GLOBAL_BASE_ENABLE_SWITCH_CONFIG, configListener)
    }

    /**
     * A property initializer, so it already exists when onInitViews registers it, and the same
     * instance is later passed to removeConfigCallback.
     */
    val configListener = object : GlobalConfigCallback {
        override fun onConfigLoaded(
            configType: GlobalConfigType,
            config: List<String>
        ) {
            when (configType) {
                GlobalConfigType.GLOBAL_BASE_ENABLE_SWITCH_CONFIG -> {
                    // Ignores the config list and rereads the stored flag.
                    binding.offlineSwitch.isChecked = GlobalConfigLocalService.offlineH5LoadEnable2
                }
                else -> {}
            }
        }
    }



    override fun observeViewModel() {
        super.observeViewModel()
        lifecycleScope.launch {
            // The when covers three result kinds. testUrlMatching also writes matchResultText, so
            // whichever write comes last is what stays on screen.
            getOfflineH5Manager().observeManagerState().collect {
                // 更新状态显示
                binding.matchResultText.text = when (it) {
                    is PackageLoadResult.LoadedPackage.PrimaryPackage -> "Matched: ${it.packageId}_${it.packageVersion}"
                    is PackageLoadResult.LoadedPackage.FallbackPackage -> "Fallback: ${it.packageId}_${it.packageVersion}"
                    is PackageLoadResult.LoadFailure -> "Error: ${it.reason}"
                }
            }
        }

        lifecycleScope.launch {
            getOfflineH5Manager().observeH5Manifest().collect {
                binding.sniffResultText.text = "Manifest: $it"
            }
        }

        lifecycleScope.launch {
            getOfflineH5Manager().observeCachedH5Packages().collect {
                binding.downloadListText.text = "Downloading packages: ${it.values.joinToString { "${it.id}_${it.version}" }}"
                // The hint divides the summed sizes by 1024 twice, the inverse of the megabyte
                // conversion used for the maxSize input.
                binding.maxSize.hint = "当前c：${it.values.sumOf { it.size }/1024/1024}MB"
            }
        }

        lifecycleScope.launch {
            getOfflineH5Manager().observeH5Packages().collect {
                binding.waitWifiDownloadListText.text = "Upate packages: ${it.keys}"
            }
        }

        lifecycleScope.launch {
            getOfflineH5Manager().observeDownloadList().collect {
                // Kept for the delete dialog, which maps these entries into its items when it is
                // opened.
                h5Entries = it
                binding.installedPackagesText.text = "Installed packages: ${it.joinToString { "${it.packageId}_${it.version}" }}"
            }
        }
    }

    private fun testUrlMatching(url: String) {
        // Blank input is reported at once and never reaches the manager.
        if (url.isBlank()) {
            binding.matchResultText.text = "URL 不能为空"
            return
        }
        
        lifecycleScope.launch {
            binding.matchResultText.text = "正在匹配: $url..."

            try {
                // The callback does nothing, so this coroutine writes matchResultText again only
                // when the call throws.
                getOfflineH5Manager().matchOfflinePackage(url) { }
            } catch (e: Exception) {
                binding.matchResultText.text = "匹配发生异常: ${e.message}"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onInitViews, so configListener is no longer called for
        // this destroyed activity.
        getGlobalConfigManager().removeConfigCallback(GlobalConfigType.GLOBAL_BASE_ENABLE_SWITCH_CONFIG, configListener)
    }

}
