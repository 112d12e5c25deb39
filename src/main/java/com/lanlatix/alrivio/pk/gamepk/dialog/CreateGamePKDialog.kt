/*
 * Shows a bottom sheet where the user picks a game type from a grid and a match length, then
 * starts a game PK. loadData calls dismissGamePK for the room owner uid, if there is one.
 * observeViewModel fills the grid and auto-selects the first game item through onEntranceClick.
 * Time tags and the custom-time picker write the shared duration. checkStartButtonState enables
 * Start only when a game is selected and duration is positive. Start first checks game
 * availability, then calls startGamePK, and dismisses this dialog on success.
 */
package com.lanlatix.alrivio.pk.gamepk.dialog

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import pk.melsatia.PkEntranceListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.setOnDebounceClickListener as throttleClick
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout
import com.lanlatix.alrivio.commonui.widget.tags.TagsSelectListener
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.GameType
import com.lanlatix.alrivio.module.game.dialog.adapter.PKSelectTimeDialog
import com.lanlatix.alrivio.module.game.dialog.adapter.TimeSelectListener
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RoomNotifyMarker as OpenFullPageReq
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.gamepk.viewmodel.GamePKViewModel
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
import diff.DiffCallback
import diff.ListItemFactory
import app.pk.model.GamePKSelectType as GamePkTypeItem
import dalvitec.EntranceAdapter
import app.view.ResourceUtils
import app.toast2.toastIfFailed
import pk.jalnenor.PkGameSetupBinding as DialogCreateGamePkBinding

class CreateGamePKDialog: BottomDialogFragment(R.layout.pk_game_setup) , PkEntranceListener {

    private val binding by viewBinding(DialogCreateGamePkBinding::bind)

    private val gamePKViewModel by viewModels<GamePKViewModel> { PKViewModelFactory() }

    private val gameViewModel by lazyFactory { GameModule.createMenuController(this) }

    /**
     * Match length in milliseconds. The default of 600,000 ms (10 minutes) matches the TEN_MINUTE
     * tag, which starts selected.
     */
    private var duration = 10 * 60 * 1000L
    private val listAdapter: MultiTypeListAdapter<DiffCallback> by lazyFactory { MultiTypeListAdapter(ListItemFactory()) }
    /**
     * Reused buffer: each list emission clears and refills it before it is submitted to
     * listAdapter.
     */
    private var playCenterDataList = mutableListOf<OpenFullPageReq>()

    private val grayTimeEditIc by lazyFactory { ResourceUtils.getResUri(com.lanlatix.alrivio.R.drawable.game_pk_time_edit_black_ic).toString() }
    private val whiteTimeEditIc by lazyFactory { ResourceUtils.getResUri(com.lanlatix.alrivio.R.drawable.game_pk_time_edit_white_ic).toString() }
    /**
     * A single shared tag object. Its icon and text are changed in place, and then updateTag
     * pushes the change to the layout. It starts gray, with no text and not selected.
     */
    private val editTimeTag = TagsLayout.TagItem(SelectTimeTagId.EDIT_TIME.id, grayTimeEditIc, "", false)
    /**
     * Only the 10-minute tag starts selected, so the tags agree with the default duration.
     */
    private val selectTimeTags = arrayListOf(
        TagsLayout.TagItem(SelectTimeTagId.TEN_MINUTE.id, "", ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_mins, 10), true),
        TagsLayout.TagItem(SelectTimeTagId.TWENTY_MINUTE.id, "", ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_mins, 20), false),
        TagsLayout.TagItem(SelectTimeTagId.THIRTY_MINUTE.id, "", ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_mins, 30), false),
        editTimeTag,
    )
    private var lastEditDuration = 0L // 最后编辑过的时长，单位是毫秒

    // 当前选中的游戏类型
    private var selectGamePKType = 0
    // 当前选中的游戏项目
    private var selectedGame: GamePkTypeItem? = null

    // 判断开启按钮Enabled
    private fun checkStartButtonState() {
        // A null selectedGame or a zero duration leaves Start disabled.
        binding.startBtn.isEnabled = selectedGame != null && duration > 0
    }

    // 设置需要编辑的时间Icon 灰色TINT
    private fun showGrayTimeEditIc() {
        // Runs when a preset tag is chosen. Only the icon goes back to gray, so the last custom
        // label text stays on the tag.
        editTimeTag.icon = grayTimeEditIc
        binding.timeTagsLayout.updateTag(editTimeTag)
    }

    // 打开编辑时间的DIALOG
    private fun showSelectTimeDialog() {
        // Pre-fills the picker from the last custom time, or else from the current duration. For
        // example, 5,400,000 ms gives 5,400,000 / 3,600,000 = 1 hour and (5,400,000 % 3,600,000) /
        // 60,000 = 30 minutes.
        val (defaultHour, defaultMinute) = if (lastEditDuration > 0) {
            // 先用最近一次的编辑时间
            lastEditDuration / (60 * 60 * 1000L) to (lastEditDuration % (60 * 60 * 1000L) / (60 * 1000L))
        } else {
            duration / (60 * 60 * 1000L) to (duration % (60 * 60 * 1000L) / (60 * 1000L))
        }
        val timeSelectListener = object : TimeSelectListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                // 选择0，0 表示选择至少1分钟 所以这里默认 处理，
                val finalMinute = if (hour == 0) minute + 1 else minute
                // 计算出总的时长
                duration = (hour * 60 * 60 * 1000L) + (finalMinute * 60 * 1000L)
                // 存储起来 以备下次使用
                lastEditDuration = duration
                // Both branches set the white icon; they differ only in the label text.
                if (duration == 0L) {
                    editTimeTag.text = ""
                    editTimeTag.icon = whiteTimeEditIc
                } else {
                    // For example, hour 1 and finalMinute 30 give the label "1h 30min".
                    editTimeTag.text = "${hour}h ${finalMinute}min"
                    editTimeTag.icon = whiteTimeEditIc
                }
                binding.timeTagsLayout.updateTag(editTimeTag)
                checkStartButtonState()
            }
        }
        val selectTimeDialog =
            PKSelectTimeDialog.newInstance(
                defaultHour.toInt(),
                defaultMinute.toInt(),
                timeSelectListener
            )
        // The picker is shown on the child fragment manager, so it is tied to this dialog's
        // lifecycle.
        selectTimeDialog.show(childFragmentManager, "NorsaRaPKSelectTimeDialog")
    }

    private fun startGamePK() {
        // Two steps: the PK request is sent only after the availability check succeeds. If
        // gameViewModel is null, nothing happens.
        gameViewModel?.observeGameAvailability(GameType.GAME_PK)?.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // Sends the duration in milliseconds and the selected type value. Success
                    // closes this dialog; failure shows a toast and leaves it open.
                    gamePKViewModel.startGamePK(duration, selectGamePKType).observe(viewLifecycleOwner) {
                        when (it) {
                            is Resource.Success -> {
                                dismiss()
                            }
                            is Resource.Failure -> it.toastIfFailed()
                            else -> {}
                        }
                    }
                }

                is Resource.Failure -> it.toastIfFailed()
                else -> {}
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // EntranceAdapter gets this dialog as its listener, so a tap on a game cell reaches
        // onEntranceClick.
        listAdapter.register(GamePkTypeItem::class.java, EntranceAdapter(this))
        val gridLayoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        // Four columns: each game item fills one cell, and every other row type spans the full
        // width.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (listAdapter.items.getOrNull(position) is GamePkTypeItem) {
                    1
                } else {
                    4
                }
            }
        }
        binding.rvGameList.layoutManager = gridLayoutManager
        binding.rvGameList.adapter = listAdapter

        binding.ivRecord.throttleClick {
            // Created by reflection with null arguments and shown as a child dialog.
            val recordDialog = GamePKRecordDialog::class.java.newInstance()
            recordDialog.arguments = null
            recordDialog.show(childFragmentManager)
        }

        binding.startBtn.throttleClick {
            // Taps are ignored while LevelModule reports a level display. The isEnabled check
            // applies the same gate as checkStartButtonState.
            if (LevelModule.isLevelShowing()) return@throttleClick
            if (binding.startBtn.isEnabled) startGamePK()
        }


        binding.timeTagsLayout.setTags(selectTimeTags)
        binding.timeTagsLayout.setSelectTagsListener(object : TagsSelectListener {
            override fun onTagsSelected(selectTags: List<TagsLayout.TagItem>) {
                // An empty selection leaves duration and the icons unchanged.
                if (selectTags.isEmpty()) {
                    return
                }
                val selectTag = selectTags[0]
                when (selectTag.id) {
                    SelectTimeTagId.TEN_MINUTE.id -> {
                        duration = 10 * 60 * 1000L
                        showGrayTimeEditIc()
                    }
                    SelectTimeTagId.TWENTY_MINUTE.id -> {
                        duration = 20 * 60 * 1000L
                        showGrayTimeEditIc()
                    }
                    SelectTimeTagId.THIRTY_MINUTE.id -> {
                        duration = 30 * 60 * 1000L
                        showGrayTimeEditIc()
                    }
                    SelectTimeTagId.EDIT_TIME.id -> {
                        // Duration is not changed here. It stays at the previous value until the
                        // picker's listener runs with a chosen time.
                        showSelectTimeDialog()
                    }
                }
                checkStartButtonState()
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // Skipped when there is no room owner uid.
        RoomModule.getOwnerUid()?.let {
            gamePKViewModel.dismissGamePK(it)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        gamePKViewModel.getPkUserList().observe(viewLifecycleOwner) {
            playCenterDataList.clear()
            playCenterDataList.addAll(it)
            listAdapter.submitList(playCenterDataList)
            // Every emission selects the first game item again, so Start can become enabled
            // without a tap, and a refresh resets the user's choice.
            playCenterDataList.firstOrNull { it is GamePkTypeItem }?.let { entranceDataItem ->
                val entranceItem = entranceDataItem as? GamePkTypeItem
                entranceItem?.let { entrance -> onEntranceClick(entrance) }
            }
        }
    }

    /**
     * Items are matched by type, not by identity. A previously selected item that is not data is
     * cleared, and any item with data's type is marked selected. Unselected items of other types
     * are left alone.
     */
    override fun onEntranceClick(data: GamePkTypeItem) {
        selectedGame = data
        selectGamePKType = data.type.value
        // 先收集选中状态变化的位置，再统一刷新
        val changedPositions = ArrayList<Int>()
        listAdapter.items.forEachIndexed { index, any ->
            (any as? GamePkTypeItem)?.let {
                if (it != data && it.isSelected) {
                    it.isSelected = false
                    changedPositions.add(index)
                } else if (it.type == data.type) {
                    it.isSelected = true
                    changedPositions.add(index)
                }
            }
        }
        // Only rows whose selection flag was written are refreshed, and only after the whole loop
        // has run.
        changedPositions.forEach { listAdapter.notifyItemChanged(it) }
        checkStartButtonState()
    }

    /**
     * These ids are the tag ids given to TagsLayout. onTagsSelected matches the selected tag
     * against them.
     */
    enum class SelectTimeTagId(val id: Int) {
        TEN_MINUTE(1),
        TWENTY_MINUTE(2),
        THIRTY_MINUTE(3),
        EDIT_TIME(4)
    }
}
