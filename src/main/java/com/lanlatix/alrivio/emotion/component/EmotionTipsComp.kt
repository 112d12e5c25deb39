/*
 * Shows at most one tip view inside the given container, chosen from the package and emotion pair
 * currently selected in the shared emotion view model. onCreate subscribes to that pair and to the
 * tab list, and each emission reruns updateTips. updateTips picks a CP tip for a disabled CP
 * package, a send-gift progress tip for a locked emotion with a nonzero gift status, or nothing. A
 * view is reused when the container's first child already has the right class. The gift tip also
 * loads an animation path asynchronously through fetchEmotionAnimPath, which keeps only one
 * LiveData observer registered at a time.
 */
package com.lanlatix.alrivio.emotion.component

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.emotion.data.EmotionTipsType
import com.lanlatix.alrivio.emotion.view.CpEmotionTipsLandscapeView
import com.lanlatix.alrivio.emotion.view.CpEmotionTipsView
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionPackageMark
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.emotion.view.SendGiftEmotionProgressView
import com.lanlatix.frame.base.createLazy
import kotlinx.coroutines.launch

/**
 * isLandscape picks between the two CP tip view classes, and scene decides which progress UI type
 * the gift tip uses.
 */
class EmotionTipsComp(
    lifecycleOwner: LifecycleOwner,
    private val container: FrameLayout,
    private val scene: SendEmotionScene,
    private val isLandscape: Boolean
) : ViewComponent(lifecycleOwner) {

    // The panel and its pages share the activity's emotion view model: the selected package is set there.
    private val emotionViewModel by createLazy {
        EmotionModule.getEmotionViewModel(requireActivity())
    }

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
        // Here dismiss only asks the view model to refresh its emotions; it removes no view.
        dismiss()
    }

    // ViewModel状态观察
    private fun observeViewModel() {
        // The view model is nullable: when it is null, no observer is registered and nothing here
        // ever triggers updateTips.
        with(emotionViewModel) {
            // 观察表情包
            this?.observePackageEmotion()?.observe(lifecycleOwner) {
                updateTips()
            }
            // 观察表情列表
            this?.observeEmotionTabs()?.observe(lifecycleOwner) {
                updateTips()
            }
        }
    }

    private fun dismiss() {
        emotionViewModel?.refreshEmotions()
    }

    private var removePathObserver: (() -> Unit)? = null

    fun fetchEmotionAnimPath(
        emotion: EmotionInfo?,
        pathCallback: (path: String?) -> Unit
    ) {
        // Dropping the previous call's observer first keeps at most one registered; coroutines
        // that observer already launched still run and call their callback.
        removePathObserver?.invoke()
        removePathObserver = null
        if (emotion != null) {
            val liveData = emotionViewModel?.loadEmotionInfo(emotion.id)
            if (liveData != null) {
                // Each emission of this LiveData runs the callback again, in a coroutine tied to
                // this component's lifecycle. Only the latest call's observer stays registered.
                val observer = Observer<Any?> {
                    lifecycleScope.launch {
                        // The emitted value is ignored; the path always comes from
                        // EmotionModule.getEmotionName for the captured emotion.
                        val path = EmotionModule.getEmotionName(emotion)
                        pathCallback(path)
                    }
                }
                liveData.observe(lifecycleOwner, observer)
                removePathObserver = { liveData.removeObserver(observer) }
                return
            }
        }
        // Reached when emotion is null or the view model gives no LiveData; the callback then runs
        // at once with null.
        pathCallback(null)
    }

    /**
     * Type shown by the last updateTips call; it is compared with the new type to decide whether
     * the container must be emptied.
     */
    private var tipsType: EmotionTipsType? = null

    fun updateTips() {
        with(emotionViewModel) {
            // With no view model or no selection, both halves are null, so no tip is shown.
            val (pkg, entry) = this?.observePackageEmotion()?.value ?: Pair(null, null)
            val progress = entry?.let { data ->
                this?.observeEmotionTabs()?.value?.find { it.emotionId == data.id }
            }

            // CP is checked first, so a disabled CP package whose emotion is locked with
            // giftStatus 1 still shows CP_TIPS.
            val newTipsType = when {
                pkg != null && pkg.mark == EmotionPackageMark.CP.mark && pkg.disable -> {
                    EmotionTipsType.CP_TIPS
                }

                progress != null && progress.locked && progress.giftStatus != 0 -> {
                    EmotionTipsType.SEND_GIFT_TIPS
                }

                else -> null
            }

            // Clearing only on a type change lets a tip of the same kind keep its view, which the
            // firstChild casts below then reuse.
            if (tipsType != newTipsType) {
                container.removeAllViews()
            }
            tipsType = newTipsType

            if (newTipsType == null) {
                return
            }
            val firstChild = container.getChildAt(0)

            // The fallback order is the component's context, then the container's, then the
            // application context.
            val context = context ?: container.context ?: AppUtil.getAppContext()
            var realView: ConstraintLayout? = null
            when (newTipsType) {
                EmotionTipsType.CP_TIPS -> {
                    // bind runs on every call, so a reused view still shows the current package.
                    realView = if (isLandscape) {
                        ((firstChild as? CpEmotionTipsLandscapeView)
                            ?: CpEmotionTipsLandscapeView(context)).apply {
                            bind(pkg)
                        }
                    } else {
                        ((firstChild as? CpEmotionTipsView) ?: CpEmotionTipsView(context)).apply {
                            bind(pkg)
                        }
                    }
                }

                EmotionTipsType.SEND_GIFT_TIPS -> {
                    val it = ((firstChild as? SendGiftEmotionProgressView)
                        ?: SendGiftEmotionProgressView(context))
                    realView = it
                    // Progress is applied only once the path arrives, and again after each later
                    // emission of that emotion's LiveData.
                    fetchEmotionAnimPath(entry) { path ->
                        if (entry?.id != emotionViewModel?.observePackageEmotion()?.value?.second?.id) {
                            // 当前处于切换显示表情进度的状态,过滤掉
                            return@fetchEmotionAnimPath
                        }
                        // Only the MIC and ROOM_CHAT scenes get EMOTION_TO_GIFT; every other scene
                        // gets EMOTION_TO_GIFT_HIDE_BTN.
                        val type = if (scene in listOf(
                                SendEmotionScene.MIC,
                                SendEmotionScene.ROOM_CHAT
                            )
                        ) {
                            SendGiftEmotionProgressView.UIType.EMOTION_TO_GIFT
                        } else {
                            SendGiftEmotionProgressView.UIType.EMOTION_TO_GIFT_HIDE_BTN
                        }

                        // The trailing lambda is handed to the view. When it runs, it dismisses
                        // the host fragment only if that fragment is a DialogFragment.
                        it.updateProgress(
                            type,
                            SendGiftEmotionProgressView.SendGiftEmotionProgressData(entry, progress, path)
                        ) {
                            // 关闭所在的弹窗
                            val dialogFragment = fragment as? DialogFragment ?: return@updateProgress
                            dialogFragment.dismiss()
                        }
                    }
                }
            }
            // A reused view is still attached, and adding it again would throw; only a newly built
            // view reaches addView.
            if (realView?.parent != null) {
                return
            }
            container.addView(realView ?: return)
        }
    }
}
