/*
 * Bottom dialog where the user picks a race mode and a battle duration, then starts or closes a
 * gifter battle through an activity-scoped view model. initViews wires the clicks and adapts the
 * layout when starting is not allowed. It also installs a tag listener that turns each fixed tag
 * into a millisecond duration or opens a custom time picker. loadData fills the race list and the
 * time tags, and observeViewModel keeps the music icon in step with the battle state. The chosen
 * race mode and duration live in fields and are read when start is tapped, after the room mic mode
 * and game availability checks pass.
 */
package com.lanlatix.alrivio.pk.gifterbattle.dialog

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.visibleOrGone
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout
import com.lanlatix.alrivio.commonui.widget.tags.TagsSelectListener
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.GameType
import com.lanlatix.alrivio.module.game.dialog.adapter.PKSelectTimeDialog
import com.lanlatix.alrivio.module.game.dialog.adapter.TimeSelectListener
import com.lanlatix.alrivio.module.pk.data.RaceMode
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.pk.R
import pk.jalnenor.PkRuleDialogBinding as DialogCreateGifterBattleBinding
import com.lanlatix.alrivio.pk.datasource.local.GifterBattleLocalService
import com.lanlatix.alrivio.pk.gifterbattle.viewModel.GifterBattleViewModel
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
import game.viewmodel.GameAvailabilityProvider
import race.RaceItemClickListener
import adapter2.RaceItemAdapter
import racedata.RaceItem
import app.view.ResourceUtils
import resource.resString
import app.toast2.toastIfFailed
import app.toast2.toastResource
import app.toast2.toastResult
import unitconvert.scaleIntToInt

/**
 * PK弹窗
 */
class GifterBattleDialog : BottomDialogFragment(R.layout.pk_rule_dialog), RaceItemClickListener {
    private val binding by viewBinding(DialogCreateGifterBattleBinding::bind)

    /**
     * May be null; startGifterBattle then does nothing after the mic-mode check, because the
     * availability call is made through safe calls.
     */
    private val gameViewModel: GameAvailabilityProvider? by fastLazy { GameModule.createMenuController(this) }
    /**
     * Activity-scoped, so this dialog shares one view model instance with other fragments of the
     * same activity.
     */
    private val gifterBattleViewModel: GifterBattleViewModel by activityViewModels { PKViewModelFactory() }

    private val listAdapter: MultiTypeListAdapter<RaceItem> by fastLazy { MultiTypeListAdapter() }

    /**
     * Starts from the last saved race mode and falls back to SPORTS_CAR when valueFrom returns
     * null.
     */
    private var selectRaceMode: RaceMode = RaceMode.valueFrom(GifterBattleLocalService.getLastSelectedRaceMode()) ?: RaceMode.SPORTS_CAR
    /**
     * Milliseconds; 40 * 1000 matches the 40s tag, which is preselected.
     */
    private var duration = 40 * 1000L
    /**
     * Custom duration last chosen in the picker; 0 means none yet, so the picker opens from the
     * current duration instead.
     */
    private var lastEditDuration = 0L

    private val whiteTimeEditIc by fastLazy { ResourceUtils.getDrawableUri(AppR.drawable.game_pk_time_edit_white_ic).toString()  }
    private val blueTimeEditIc by fastLazy { ResourceUtils.getDrawableUri(AppR.drawable.game_pk_time_edit_blue_ic).toString() }

    /**
     * Mutated in place (text and icon) and pushed back with updateTag, so the same instance must
     * stay inside selectTimeTags.
     */
    private val editTimeTag = TagsLayout.TagItem(SelectTimeTagId.EDIT_TIME.id, whiteTimeEditIc, "", false)
    /**
     * The four fixed durations plus the custom tag; only the 40s tag starts selected, in line with
     * the initial duration.
     */
    private val selectTimeTags = arrayListOf(
        TagsLayout.TagItem(SelectTimeTagId.FORTY_SECOND.id,  "", "40s", true),
        TagsLayout.TagItem(SelectTimeTagId.TWO_MIN.id, "", "2m", false),
        TagsLayout.TagItem(SelectTimeTagId.FIVE_MIN.id,  "", "5m", false),
        TagsLayout.TagItem(SelectTimeTagId.FIFTEEN_MIN.id, "", "15m", false),
        editTimeTag
    )

    private val defaultRaceModeList = listOf(RaceMode.SPORTS_CAR, RaceMode.MOTOR)
    private var raceList = listOf<RaceItem>()
    private var canStart = false

    override val height: Int = ViewGroup.LayoutParams.MATCH_PARENT


    override fun initViews() {
        super.initViews()
        // A missing arguments bundle or missing key both give false.
        canStart = arguments?.getBoolean("extra_can_start") ?: false
        binding.canStartGroup.visibleOrGone(canStart)
        // Without start rights the panel is shorter: the background is swapped, the ratio becomes
        // 750:602 and the rule text moves 50 scaled units down. Each params object is assigned
        // back so the view lays out again.
        if (!canStart) {
            binding.contentLayout.setBackgroundResource(R.drawable.gifter_battle_dialog_bg_no_start)
            val layoutParams = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "750:602"
            binding.contentLayout.layoutParams = layoutParams
            val rank = binding.tvRule.layoutParams as ConstraintLayout.LayoutParams
            rank.topMargin = 50.scaleIntToInt()
            binding.tvRule.layoutParams = rank
        }
        // Label and action are chosen once here from the open state and are not refreshed while
        // the dialog stays visible.
        if (gifterBattleViewModel.isGifterBattleOpen()) {
            binding.tvStart.text = AppR.string.common_close.resString()
            binding.tvStart.setOnClickListener {
                closeGifterBattle()
            }
        } else {
            binding.tvStart.text = AppR.string.common_start.resString()
            binding.tvStart.setOnClickListener {
                startGifterBattle()
            }
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // A tap on the dimmed area dismisses; the empty listener on contentLayout consumes taps
        // inside the panel so they do not reach the root.
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.contentLayout.setOnClickListener {
            // 拦截
        }
        // The rank dialog is shown on the parent manager before dismissing, so it outlives this
        // one; if the router result is not a BaseDialogFragment, nothing is shown but this dialog
        // still closes.
        binding.ivRank.setOnClickListener {
            (Router.getFragment("/pk/gifter_battle/rank") as? BaseDialogFragment)?.show(parentFragmentManager)
            dismiss()
        }

        // The RaceItem binder is registered before the adapter is attached so rows can be bound on
        // the first layout.
        listAdapter.register(RaceItem::class.java, RaceItemAdapter(this))
        binding.rvScenarios.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
        }
        // Initial icon comes from isBattleActive; later changes come from the getBattleVisible
        // observer.
        if (gifterBattleViewModel.isBattleActive()) {
            binding.ivMusic.setImageResource(AppR.drawable.gifter_battle_music_open)
        } else {
            binding.ivMusic.setImageResource(AppR.drawable.gifter_battle_music_close)
        }
        // Calls stopGiftBattle on every tap, whatever the current icon shows.
        binding.ivMusic.setOnClickListener {
            gifterBattleViewModel.stopGiftBattle()
        }
        binding.timeTagsLayout.setSelectTagsListener(object : TagsSelectListener {
            override fun onTagsSelected(selectTags: List<TagsLayout.TagItem>) {
                // An empty selection is ignored, and only the first selected tag is used.
                if (selectTags.isEmpty()) return
                val id = selectTags[0].id
                if (id == SelectTimeTagId.FORTY_SECOND.id) {
                    // 40s
                    duration = 40 * 1000L
                    showWhiteTimeEditIc()
                } else if (id == SelectTimeTagId.TWO_MIN.id) {
                    // 2min
                    duration = 2 * 60 * 1000L
                    showWhiteTimeEditIc()
                } else if (id == SelectTimeTagId.FIVE_MIN.id) {
                    // 5min
                    duration = 5 * 60 * 1000L
                    showWhiteTimeEditIc()
                } else if (id == SelectTimeTagId.FIFTEEN_MIN.id) {
                    // 15min
                    duration = 15 * 60 * 1000L
                    showWhiteTimeEditIc()
                } else if (id == SelectTimeTagId.EDIT_TIME.id) {
                    // 自定义时间
                    showSelectTimeDialog()
                }
            }
        })
    }

    /**
     * Splits the start value into hours and minutes, e.g. 5 400 000 ms gives hour 1 and minute 30.
     */
    private fun showSelectTimeDialog() {
        val currentSelectTime = if (lastEditDuration > 0) lastEditDuration else duration
        val hour = currentSelectTime / 3600000L  // 计算小时数
        val minute = (currentSelectTime % 3600000L) / 60000L  // 计算剩余的分钟数
        val selectTimeDialog = PKSelectTimeDialog.newInstance(hour.toInt(), minute.toInt(), object : TimeSelectListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                var selectMin = minute
                // With hour 0 the picker minute is raised by one, e.g. 0h 4 gives 5 minutes, 300
                // 000 ms.
                if (hour == 0) {
                    selectMin++
                }
                duration = hour * 3600000L + selectMin * 60000L
                // Kept so reopening the picker starts from the custom value even after a fixed tag
                // changed duration.
                lastEditDuration =   duration
                if (duration == 0L) {
                    editTimeTag.text = ""
                    editTimeTag.icon = whiteTimeEditIc
                } else {
                    // Label such as "1h 30m", with the blue icon marking a custom value.
                    editTimeTag.text = "${hour}h ${selectMin}m"
                    editTimeTag.icon = blueTimeEditIc
                }
                binding.timeTagsLayout.updateTag(editTimeTag)
            }
        })
        // Shown on the child manager so the picker belongs to this dialog.
        selectTimeDialog.show(childFragmentManager, "GifterBattleSelectTimeDialog")
    }

    /**
     * Picking a fixed tag only resets the icon to white; the custom label text is left as it was.
     */
    private fun showWhiteTimeEditIc() {
        editTimeTag.icon = whiteTimeEditIc
        binding.timeTagsLayout.updateTag(editTimeTag)
    }

    /**
     * One RaceItem per default mode, flagged when it equals selectRaceMode; if the saved mode is
     * not in the default list, no row starts selected.
     */
    override fun loadData() {
        super.loadData()
        val addRaceList = mutableListOf<RaceMode>()
        addRaceList.addAll(defaultRaceModeList)
        raceList = addRaceList.map {
            RaceItem((it == selectRaceMode), it)
        }
        listAdapter.updateItems(raceList)
        binding.timeTagsLayout.setTags(selectTimeTags)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to the view lifecycle so updates stop once the view is destroyed.
        gifterBattleViewModel.getBattleVisible().observe(viewLifecycleOwner) {
            if (it) {
                binding.ivMusic.setImageResource(AppR.drawable.gifter_battle_music_open)
            } else {
                binding.ivMusic.setImageResource(AppR.drawable.gifter_battle_music_close)
            }
        }
    }

    /**
     * Given [SPORTS_CAR selected, MOTOR] and a click on MOTOR: index 0 is cleared and recorded; at
     * index 1 the clicked item is flagged, selectRaceMode becomes MOTOR and 1 is recorded. A click
     * on the selected row returns early.
     */
    override fun onRaceItemClick(item: RaceItem) {
        if (item.isSelected) return
        val changedPositions = mutableListOf<Int>()
        listAdapter.currentList.forEachIndexed { index, any ->
            if (any is RaceItem) {
                if (any.isSelected) {
                    any.isSelected = false
                    changedPositions.add(index)
                } else {
                    // The item.isSelected guard lets the clicked item be flagged at most once
                    // during the loop.
                    if (!item.isSelected) {
                        item.isSelected = true
                        selectRaceMode = item.raceMode
                        changedPositions.add(index)
                    }
                }
            }
        }
        // 逐一刷新
        changedPositions.forEach {
            // Items are changed in place, so only the recorded rows are redrawn instead of the
            // whole list.
            listAdapter.notifyItemChanged(it)
        }
    }

    /**
     * A null mic-mode pair gives a null mode, which also counts as not normal and shows the toast.
     */
    private fun startGifterBattle() {
        val roomMicModePair = RoomModule.getMicModePair()
        val mode = roomMicModePair?.first
        if (mode != RoomMicMode.ROOM_MIC_NORMAL) {
            // 切换超级麦状态，无法开启pk
            toastResource(R.string.pk_cannot_open_room_mode)
            return
        }
        // Only Success starts the battle, with the current duration and selectRaceMode; loading
        // and other states are ignored.
        gameViewModel?.observeGameAvailability(GameType.GIFTER_BATTLE)?.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> {
                    // Dismisses on any emission of the start result and toasts that result,
                    // whether it succeeded or failed.
                    gifterBattleViewModel.startGifterBattle(duration,selectRaceMode).observe(viewLifecycleOwner) { res ->
                        dismiss()
                        res.toastResult()
                    }
                }
                is Resource.Failure -> {
                    res.toastIfFailed()
                }
                else -> {}
            }
        }
    }

    private fun closeGifterBattle() {
        // Dismisses only on success; on failure the toast shows and the dialog stays open.
        gifterBattleViewModel.closeGifterBattle().observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> {
                    dismiss()
                    res.toastResult()
                }
                is Resource.Failure -> {
                    res.toastIfFailed()
                }
                else -> {}
            }
        }
    }

    /**
     * Ids compared in the tag listener; each must be unique and match the ids given to the tag
     * items.
     */
    enum class SelectTimeTagId(val id: Int) {
        FORTY_SECOND(1),
        TWO_MIN(2),
        FIVE_MIN(3),
        FIFTEEN_MIN(4),
        EDIT_TIME(5)
    }

}
