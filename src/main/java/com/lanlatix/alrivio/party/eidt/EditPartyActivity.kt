/*
 * Collects a party's kind, theme, description and start time, and enables Next only when all four
 * are set. In edit mode, onInitViews seeds the fields from statusInfo. The official config, once
 * loaded, supplies the selectable kinds and a default kind. Every change goes through
 * updateNextButton, and onNextClick either copies the old status with the new values or builds a
 * fresh one before routing on.
 */
package com.lanlatix.alrivio.party.eidt

import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.party.binding.EditPartyBinding
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.datepicker.CustomDatePicker
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout
import com.lanlatix.alrivio.commonui.widget.tags.TagsSelectListener
import com.lanlatix.alrivio.module.party.data.PartyActivityConfigInfo
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.module.party.data.PartyEditType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.viewmodel.PartyViewModel
import com.lanlatix.alrivio.party.viewmodel.PartyViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import statusbar.StatusBarUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * "/party/edit_party": the first step of creating a party ([PartyEditType.Create], from the party square) or of
 * editing one ([PartyEditType.Edit], from its detail page, with its [statusInfo]): kind, theme, description and
 * start time. Next hands the filled-in event to "/party/select_party_cover", which picks the cover and sends the
 * create or update request.
 */
class EditPartyActivity : BaseActivity(), TagsSelectListener {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { EditPartyBinding.inflate(layoutInflater) }

    private val partyViewModel by viewModels<PartyViewModel> { PartyViewModelFactory() }

    /**
     * Public JvmField fields with null defaults; a null editType counts as create, both for isEdit
     * and when routing on.
     */
    @JvmField var editType: Int? = null
    @JvmField var activityType: Int? = null
    @JvmField var statusInfo: PartyActivityStatusInfo? = null

    /** The chosen start, in seconds (the config's unit); 0 = not chosen yet. */
    private var startTime = 0L

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        StatusBarUtil.setImmersive(this)
        setContentView(binding.root)
        val isEdit = editType == PartyEditType.Edit.type
        binding.topBar.setTitle(if (isEdit) R.string.party_edit_title else R.string.party_create_title)
        binding.topBar.bindBackClick()
        // The event carries no duration: the row stays hidden.
        binding.clDuration.visibility = View.GONE
        // takeIf { isEdit } skips seeding in create mode even if a statusInfo was passed; in edit
        // mode the text, start time and kind come from its config.
        statusInfo?.configInfo?.takeIf { isEdit }?.let {
            binding.etActivityTheme.setText(it.topic)
            binding.etActivityDesc.setText(it.description)
            startTime = it.activityStartupTime
            activityType = it.activityType
        }
        binding.etActivityTheme.doAfterTextChanged { updateCounters() }
        binding.etActivityDesc.doAfterTextChanged { updateCounters() }
        binding.tagsLayout.setSelectTagsListener(this)
        binding.clStartTime.setOnClickListener { showStartTimePicker() }
        binding.btnNext.setOnClickListener { onNextClick() }
        // Called by hand because doAfterTextChanged fires only on later edits, and the setText
        // calls above ran before the listeners were added.
        updateCounters()
        updateStartTime()
        partyViewModel.getPartyActivityOfficialConfig(true).observe(this) {
            if (it is Resource.Success) {
                // A kind already held, from edit mode or an earlier pick, wins unless it is 0;
                // otherwise the config's default is used. For example, activityType null with
                // default 3 gives 3, while activityType 5 keeps 5.
                val selected = activityType?.takeIf { it != 0 } ?: it.data.defaultActivityType.typeId
                activityType = selected
                binding.tagsLayout.setTags(it.data.selectiveActivityType.map { type ->
                    TagsLayout.TagItem(type.typeId, "", type.typeName, type.typeId == selected)
                })
                updateNextButton()
            }
        }
    }

    override fun onTagsSelected(selectTags: List<TagsLayout.TagItem>) {
        // Takes the first selected tag; an empty selection sets activityType to null, which
        // disables Next.
        activityType = selectTags.firstOrNull()?.id
        updateNextButton()
    }

    private fun showStartTimePicker() {
        val now = System.currentTimeMillis()
        // The picker's range runs from now to START_DAYS_AHEAD days later, both in epoch
        // milliseconds.
        CustomDatePicker.newInstance(now, now + TimeUnit.DAYS.toMillis(START_DAYS_AHEAD), true).apply {
            setMCallback(object : CustomDatePicker.Callback {
                override fun onTimeSelected(timeInMillis: Long) {
                    // For example, 1700000000123 ms becomes 1700000000 s; the leftover
                    // milliseconds are dropped.
                    startTime = TimeUnit.MILLISECONDS.toSeconds(timeInMillis)
                    updateStartTime()
                }
            })
        }.show(supportFragmentManager, CustomDatePicker.TAG)
    }

    private fun updateCounters() {
        // Each counter formats the current length with its limit, for example 12 and 30 for the
        // theme; both counters refresh on every edit to either field.
        binding.tvEditThemeNum.text = getString(R.string.party_edit_text_count, binding.etActivityTheme.length(), THEME_MAX_LENGTH)
        binding.tvEditDescNum.text = getString(R.string.party_edit_text_count, binding.etActivityDesc.length(), DESC_MAX_LENGTH)
        updateNextButton()
    }

    private fun updateStartTime() {
        // A startTime of 0 shows the prompt text; a positive value is converted back to
        // milliseconds and formatted in the device's default locale and time zone.
        binding.tvStartTime.text = if (startTime > 0) {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(TimeUnit.SECONDS.toMillis(startTime)))
        } else {
            getString(R.string.party_edit_select_start_time)
        }
        updateNextButton()
    }

    private fun updateNextButton() {
        // Text made only of whitespace counts as empty, so such a theme or description keeps Next
        // disabled.
        binding.btnNext.isEnabled = activityType != null && startTime > 0 &&
            binding.etActivityTheme.text.isNotBlank() && binding.etActivityDesc.text.isNotBlank()
    }

    private fun onNextClick() {
        val type = activityType ?: return
        val old = statusInfo
        val topic = binding.etActivityTheme.text.toString().trim()
        val description = binding.etActivityDesc.text.toString().trim()
        // Edit mode with a status keeps every other field of the old status, its id included, and
        // replaces only the kind, theme, description and start time in its config.
        val info = if (editType == PartyEditType.Edit.type && old != null) {
            old.copy(configInfo = old.configInfo.copy(activityType = type, topic = topic, description = description,
                activityStartupTime = startTime))
        } else {
            // A new event: no id, cover or banner yet (the next page picks them); the signed-in user hosts it.
            val me = ProfileModule.getMyUserInfo()
            // If the signed-in user's info is null, the host fields fall back to 0 and empty
            // strings.
            PartyActivityStatusInfo(0L, 0, PartyActivityConfigInfo(type, topic, description, "", startTime, null, false),
                0L, false, 0, 0, 0L, true, me?.uid ?: 0L, me?.shortId ?: 0L, me?.name.orEmpty(), me?.gender ?: 0, me?.url.orEmpty())
        }
        // A null editType is sent as Create.
        Router.build(this, "/party/select_party_cover")
            .withInt("extra_edit_type", editType ?: PartyEditType.Create.type)
            .withParcelable("extra_activity_status_info", info)
            .start()
    }

    private companion object {
        /**
         * The two length limits appear in the counters; START_DAYS_AHEAD bounds the picker's
         * range.
         */
        const val THEME_MAX_LENGTH = 30
        const val DESC_MAX_LENGTH = 200
        const val START_DAYS_AHEAD = 7L
    }
}
