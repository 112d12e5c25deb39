/*
 * Shows a vertical list of ChoiceItem rows with single or multiple selection, chosen by the
 * choice_type XML attribute. The check state lives in the items themselves. A MultiTypeAdapter
 * picks a row adapter for each item from which content field is set. Every row adapter shares one
 * click lambda, which updates isChecked on the shared list, refreshes the adapter and reports the
 * checked items to onCheckChangeListener.
 */
package com.lanlatix.alrivio.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.ChoiceItemAdapter
import app.ui.adapter.ChoiceListAdapter
import app.ui.adapter.CoupleInvitationAdapter
import app.ui.adapter.CoupleLoveAdapter
import app.ui.adapter.CoupleProposalAdapter
import app.ui.adapter.ImageContentAdapter
import app.ui.adapter.RoomShareAdapter
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.module.message.data.CPMessageSubType
import decoration.SpacingItemDecoration2
import app.ui.binding.ChoiceListBinding

/**
 * 默认单选
 */
class CommonChatChoiceListView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ChoiceListBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var adapter: MultiTypeAdapter

    private var choiceModels: ArrayList<ChoiceItem> = arrayListOf()

    // 0: 单选, 1: 多选
    private var choiceType: Int = 0

    // Receives the checked items after each click that changes selection; setChoiceModelList does
    // not trigger it.
    var onCheckChangeListener: ChatChoiceCheckListener? = null

    // Any value other than 0, for example 2, is treated as multi-select (1).
    private fun mapChoiceType(choiceType: Int): Int {
        return when (choiceType) {
            0 -> 0
            else -> 1
        }
    }

    // 读取自定义属性
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attrs, as for views created in code, choiceType keeps its default 0, which is
        // single select.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CommonChatChoiceListView)
            choiceType = mapChoiceType(
                typedArray.getInt(
                    R.styleable.CommonChatChoiceListView_choice_type,
                    0
                )
            )
            typedArray.recycle()
        }
    }

    // The Int passed by the row adapters is matched against ChoiceItem.id, not a list position; an
    // id with no matching item is ignored.
    private val itemClickFunction: (Int) -> Unit = { index ->
        val choiceModel = choiceModels.find { it.id == index }
        if (choiceModel != null) {
            val isSelected = choiceModel.isChecked
            if (choiceType == 1) {
                // 多选模式下，点击切换选中状态
                choiceModel.isChecked = !isSelected
                adapter.notifyDataSetChanged()
                dispatchCheckedChange()
            } else {
                // 单选模式下
                if (!choiceModel.isChecked) {
                    // In single mode a tap on the already checked item does nothing, so the
                    // selection cannot be cleared by clicking. Otherwise every item is set so only
                    // the tapped id stays checked: ids 1, 2, 3 with 2 tapped give false, true,
                    // false.
                    choiceModels.forEach { item ->
                        item.isChecked = item.id == index
                    }
                    adapter.notifyDataSetChanged()
                    dispatchCheckedChange()
                }
            }
        }
    }

    // itemClickFunction is declared above this block, so it is already initialized when
    // setupRecyclerView hands it to the row adapters; moving this init above it would pass null.
    init {
        readAttributes(context, attrs)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter = MultiTypeAdapter()
        adapter.register(ChoiceItem::class)
            .to(ChoiceItemAdapter(itemClickFunction),
                ImageContentAdapter(itemClickFunction),
                RoomShareAdapter(itemClickFunction),
                ChoiceListAdapter(itemClickFunction),
                CoupleProposalAdapter(itemClickFunction),
                CoupleInvitationAdapter(itemClickFunction),
                CoupleLoveAdapter(itemClickFunction),
            )
            .withKotlinClassLinker { index, choiceModel ->
                when {
                    // Branch order decides precedence: an item with both imageContent and
                    // cardContent uses ImageContentAdapter.
                    choiceModel.imageContent != null -> {
                        ImageContentAdapter::class
                    }
                    choiceModel.cardContent != null -> {
                        RoomShareAdapter::class
                    }
                    choiceModel.videoInfo != null -> {
                        ChoiceListAdapter::class
                    }
                    choiceModel.chatMessage != null  -> {
                        // This when must stay exhaustive over CPMessageSubType. A subType that
                        // fromValue cannot map yields null and falls back to the plain
                        // ChoiceItemAdapter.
                        when(CPMessageSubType.fromValue(choiceModel.subType)){
                            CPMessageSubType.MARRIAGE_PROPOSAL -> CoupleProposalAdapter::class
                            CPMessageSubType.WEDDING_INVITATION, CPMessageSubType.CP_PARTY_INVITATION -> CoupleInvitationAdapter::class
                            CPMessageSubType.CP_PARTY_PROPOSAL -> CoupleLoveAdapter::class
                            null -> ChoiceItemAdapter::class
                        }
                    }
                    else -> {
                        ChoiceItemAdapter::class
                    }
                }
            }
        binding.recyclerView.apply {
            this.adapter = this@CommonChatChoiceListView.adapter
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(SpacingItemDecoration2(ScreenUtils.dpToPx(24f)))
        }
    }

    // Collects checked items in list order; in multi-select the result is empty after the last
    // item is unchecked.
    private fun dispatchCheckedChange() {
        val checkedList = arrayListOf<ChoiceItem>().apply {
            choiceModels.forEach { item ->
                if (item.isChecked) {
                    this.add(item)
                }
            }
        }
        onCheckChangeListener?.onCheckChanged(checkedList)
    }

    fun getCheckedItemIdList(): ArrayList<Int> {
        return arrayListOf<Int>().apply {
            choiceModels.forEach { item ->
                if (item.isChecked) {
                    this.add(item.id)
                }
            }
        }
    }

    fun setChoiceModelList(choiceModelList: ArrayList<ChoiceItem>) {
        // The same list instance becomes the adapter items, so clicks change isChecked on the
        // caller's objects, and check states already set in it are shown as given.
        this.choiceModels = choiceModelList
        adapter.items = choiceModelList
        adapter.notifyDataSetChanged()
    }
}
