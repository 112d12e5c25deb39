/*
 * Shows a fixed two-item rule list during the preparing phase of the game. The items are built
 * once in onCreate from string resources, and in each item the first string is coloured and bold.
 * Changes to mic game info or game status both re-check visibility through the shared
 * EldeViaViewModel. The status must be PREPARE or PREPARE_COUNT_DOWN, and updateVisibility then
 * also requires RoomModule.isSpeaking() and isUserPrepared().
 */
package com.lanlatix.alrivio.eldevia.comp

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.room.RoomModule
import app.lyric.databinding.RuleListBinding
import decoration.SpacingItemDecoration2
import app.view.ResourceUtils
import app.eldevia.rule.EldeViaRuleItemBinder
import app.eldevia.rule.EldeViaRuleItemData
import unitconvert.scaleIntToInt

class RuleComp(lifecycleOwner: LifecycleOwner, private val binding: RuleListBinding) :
    ViewComponent(lifecycleOwner) {
    /**
     * Uses the same store choice as HealthComp, so both components read one view model instance
     * under the same owner.
     */
    private val eldeViaViewModel: EldeViaViewModel by createViewModelLazy(
        EldeViaViewModel::class, { (getActivity() ?: viewModelStoreOwner).viewModelStore }, { EldeViaViewModelFactory() })
    private val adapter = MultiTypeAdapter()

    override fun onCreate() {
        super.onCreate()
        initRecycler()
        observeViewModel()
    }

    private fun initRecycler() {
        // The binder is registered before items are assigned, so the adapter can map
        // EldeViaRuleItemData to a view type.
        adapter.register(EldeViaRuleItemData::class.java, EldeViaRuleItemBinder())
        binding.rules.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            // The item spacing is 8 converted by scaleIntToInt.
            it.addItemDecoration(SpacingItemDecoration2(8.scaleIntToInt()))
            // The list is set once here; no observer replaces the items later.
            adapter.items = (
                listOf(
                    EldeViaRuleItemData(
                        buildHighlightedText(
                            ResourceUtils.getString(R.string.mic_grab_rule_1),
                            ResourceUtils.getString(R.string.mic_grab_rule_1_1)
                        )
                    ),
                    EldeViaRuleItemData(
                        buildHighlightedText(
                            ResourceUtils.getString(R.string.mic_grab_rule_2),
                            ResourceUtils.getString(R.string.mic_grab_rule_2_1)
                        )
                    )
                )
            )
        }
    }

    private fun observeViewModel() {
        // The emitted value is not read; an update only triggers a re-check against the current
        // game status.
        eldeViaViewModel.userMicGameInfoLiveData.observe(viewLifecycleOwner) {
            // Here both PREPARE and PREPARE_COUNT_DOWN keep the list eligible, as does the status
            // observer below.
            when (eldeViaViewModel.getGameStatus()) {
                EldeViaGameStatus.PREPARE,
                EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
                    // Set visible first, but updateVisibility may hide it again at once; its
                    // result decides the final state.
                    binding.root.visible()
                    updateVisibility()
                }

                else -> {
                    binding.root.gone()
                }
            }
        }
        eldeViaViewModel.resultNotifyEvent.observe(viewLifecycleOwner) {
            resetState()
        }
        eldeViaViewModel.getGameStatusLiveData().observe(viewLifecycleOwner) {
            // This observer tests the emitted status, while the info observer above queries
            // getGameStatus().
            if (it == EldeViaGameStatus.PREPARE || it == EldeViaGameStatus.PREPARE_COUNT_DOWN) {
                binding.root.visible()
                updateVisibility()
            } else {
                binding.root.gone()
            }
        }
    }

    private fun resetState() {

    }

    /**
     * Both conditions must hold: RoomModule.isSpeaking() and eldeViaViewModel.isUserPrepared().
     * Otherwise the root is gone.
     */
    private fun updateVisibility() {
        if (RoomModule.isSpeaking()) {
            if (eldeViaViewModel.isUserPrepared())
                binding.root.visible()
            else
                binding.root.gone()
        } else {
            binding.root.gone()
        }
    }

    /**
     * Joins text, a space and every otherText. For example, "Rule" and "abc" give "Rule abc", with
     * spans on indices 0 to 4. A null or empty text gives just the otherText strings joined, with
     * no leading space and no spans.
     */
    private fun buildHighlightedText(text: String?, vararg otherText: String): SpannableStringBuilder {
        val builder = StringBuilder()
        if (text != null && text.isNotEmpty()) {
            builder.append(text).append(" ")
        }
        otherText.forEach {
            builder.append(it)
        }
        // Spans go onto this copy; the plain builder is used only to find the highlight's index.
        val content = SpannableStringBuilder(builder)
        if (text != null && text.isNotEmpty()) {
            // indexOf returns 0 here because text was appended first.
            builder.indexOf(text).also {
                content.setSpanSafely(
                    ForegroundColorSpan(
                        ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFffC805)
                    ), it, it + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                content.setSpanSafely(StyleSpan(Typeface.BOLD), it, it + text.length,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return content
    }
}
