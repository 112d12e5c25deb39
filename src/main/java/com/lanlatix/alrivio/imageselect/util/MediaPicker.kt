/*
 * Wraps one BaseMediaPicker that is created when the host reaches onCreate. The older
 * ImageSelectPicker is used when the debug flag is set or the device is below Android 13;
 * otherwise PickVisualMediaPicker is used. Settings live in this wrapper's own fields and are
 * copied into the implementation when it is built, and each setter updates both, so setters work
 * before and after creation. The select calls forward to the implementation, so they need onCreate
 * to have run first. Companion helpers compare the user's SVIP level with a scenario's required
 * level.
 */
package com.lanlatix.alrivio.imageselect.util

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.imageselect.clip.ClipParamData
import com.lanlatix.alrivio.module.profile.ProfileModule

/**
 * The primary constructor is private; the public constructors wrap a Fragment or an
 * AppCompatActivity into a host and pass the settings through unchanged.
 */
class MediaPicker private constructor(
    private val host: ImageSelectHost,
    private var cacheKey: String?,
    private var source: String,
    private var maxCount: Int,
    private var clipParam: ClipParamData?,
    private var multiSelect: Boolean,
    private var scenario: MediaPickerScenario, //业务场景，判断SVIP等级
    private var onMediaPicked: (List<MediaData>) -> Unit,
) : MediaPickActions, DefaultLifecycleObserver {
    /**
     * Assigned only in initMediaPicker; reading it before the host's onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaPickerImpl: BaseMediaPicker

    constructor(
        fragment: Fragment,
        cacheKey: String? = null,
        source: String = "",
        maxCount: Int = 1,
        clipParam: ClipParamData? = null,
        multiSelect: Boolean = false,
        scenario: MediaPickerScenario = MediaPickerScenario.OTHER,
        onMediaPicked: (List<MediaData>) -> Unit,
    ) : this(
        ImageSelectHost.FragmentHost(fragment),
        cacheKey,
        source,
        maxCount,
        clipParam,
        multiSelect,
        scenario,
        onMediaPicked
    )

    constructor(
        activity: AppCompatActivity,
        cacheKey: String? = null,
        source: String = "",
        maxCount: Int = 1,
        clipParam: ClipParamData? = null,
        multiSelect: Boolean = false,
        scenario: MediaPickerScenario = MediaPickerScenario.OTHER,
        onMediaPicked: (List<MediaData>) -> Unit,
    ) : this(
        ImageSelectHost.ActivityHost(activity),
        cacheKey,
        source,
        maxCount,
        clipParam,
        multiSelect,
        scenario,
        onMediaPicked
    )

    init {
        // A lifecycle brings a newly added observer up to its current state, so onCreate still
        // arrives if the host is already created.
        host.lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Throws if called before onCreate has built the implementation; the same holds for
     * selectImages and selectVideos.
     */
    override fun selectAll() {
        mediaPickerImpl.selectAll()
    }

    override fun selectImages() {
        mediaPickerImpl.selectImages()
    }

    override fun selectVideos() {
        mediaPickerImpl.selectVideos()
    }

    private fun initMediaPicker() {
        // 处于调试状态，采用原有方案
        mediaPickerImpl = if (DebugPrefs.backupMediaPicker || !isPhotoPickerAvailable()) {
            // The lambda reads the onMediaPicked field at delivery time, so a callback replaced
            // later through setOnMediaPicked still receives results.
            ImageSelectPicker(host, cacheKey) { onMediaPicked(it) }
        } else {
            PickVisualMediaPicker(host, cacheKey) { onMediaPicked(it) }
        }
        // Scenario has no setter, so this copy is the only place the implementation gets it.
        mediaPickerImpl.source = source
        mediaPickerImpl.maxCount = maxCount
        mediaPickerImpl.clipParam = clipParam
        mediaPickerImpl.isMultiSelect = multiSelect
        mediaPickerImpl.scenario = scenario
    }

    private fun isPhotoPickerAvailable(): Boolean {
        // TIRAMISU is API 33.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Same as setClipParam, kept as a chainable alias.
     */
    fun withClipParam(data: ClipParamData?): MediaPicker {
        return setClipParam(data)
    }

    fun setClipParam(clipParam: ClipParamData?): MediaPicker {
        this.clipParam = clipParam
        // Before onCreate only the field changes; initMediaPicker copies it into the
        // implementation later.
        if (this::mediaPickerImpl.isInitialized) {
            mediaPickerImpl.clipParam = clipParam
        }
        return this
    }

    fun setMultiSelect(multiSelect: Boolean): MediaPicker {
        this.multiSelect = multiSelect
        if (this::mediaPickerImpl.isInitialized) {
            mediaPickerImpl.isMultiSelect = multiSelect
        }
        return this
    }

    fun setMaxCount(maxCount: Int): MediaPicker {
        this.maxCount = maxCount
        if (this::mediaPickerImpl.isInitialized) {
            mediaPickerImpl.maxCount = maxCount
        }
        return this
    }

    /**
     * No forwarding is needed, because the implementation's lambda calls through this field.
     */
    fun setOnMediaPicked(onMediaPicked: (List<MediaData>) -> Unit): MediaPicker {
        this.onMediaPicked = onMediaPicked
        return this
    }

    fun setSource(source: String): MediaPicker {
        this.source = source
        if (this::mediaPickerImpl.isInitialized) {
            mediaPickerImpl.source = source
        }
        return this
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Builds the implementation and applies the stored settings in one step.
        initMediaPicker()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    companion object {
        fun canUseScenario(scenario: MediaPickerScenario): Boolean {
            // Missing user info counts as level 0. For example, sVipLevel 2 against a scenario
            // level of 3 gives false, and an equal level gives true.
            return (ProfileModule.instance.getSelfUserInfo()?.sVipLevel ?: 0) >= scenario.level
        }

        /**
         * For AVATAR, the tip depends on the user's level and is formatted with the required
         * level; every other scenario gets the same fixed string whatever the user's level.
         */
        fun getScenarioTip(scenario: MediaPickerScenario): String {
            val tip = when (scenario) {
                MediaPickerScenario.AVATAR -> {
                    val svipLevel = ProfileModule.instance.getSelfUserInfo()?.sVipLevel ?: 0
                    if (svipLevel >= scenario.level) "" // 满足条件时不显示温馨提示
                    else ResourceUtils.getString(R.string.common_gif_upload_tips, scenario.level)
                }

                else -> ResourceUtils.getString(R.string.common_gif_connot_upload)
            }
            return tip
        }
    }
}
