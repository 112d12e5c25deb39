/*
 * Shows a vertical list of ChoiceModel rows with single or multiple selection, every row drawn by
 * one ChoiceItemBinder. The choice_type attribute is read at construction, then the adapter is
 * built with a shared click lambda. Clicks mutate isChecked on the list passed to
 * setChoiceModelList, redraw all rows and send the checked models to the listener set through
 * setOnCheckChangeListener.
 */
package com.lanlatix.alrivio.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.alrivio.R
import com.drakeet.multitype.MultiTypeAdapter
import app.ui.binding.ChoiceListBinding

/**
 * 默认单选
 */
class CommonChoiceListView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ChoiceListBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var adapter: MultiTypeAdapter

    private var choiceModels: ArrayList<ChoiceModel> = arrayListOf()

    // 0: 单选, 1: 多选
    private var choiceType: Int = 0

    private var onCheckChangeListener: ChoiceCheckListener? = null
    fun setOnCheckChangeListener(listener: ChoiceCheckListener?) { onCheckChangeListener = listener }

    // Maps 0 to single select and every other value to multi-select.
    private fun mapChoiceType(choiceType: Int): Int {
        return when (choiceType) {
            0 -> 0
            else -> 1
        }
    }

    // 读取自定义属性
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CommonChoiceListView)
            choiceType = mapChoiceType(
                typedArray.getInt(
                    R.styleable.CommonChoiceListView_choice_type,
                    0
                )
            )
            typedArray.recycle()
        }
    }

    // The argument is matched to ChoiceModel.id and unknown ids are dropped. In single mode a tap
    // on the already checked model changes nothing and sends no callback.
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
                    choiceModels.forEach { item ->
                        item.isChecked = item.id == index
                    }
                    adapter.notifyDataSetChanged()
                    dispatchCheckedChange()
                }
            }
        }
    }

    // Must follow the itemClickFunction declaration so the binder receives an initialized lambda
    // rather than null.
    init {
        readAttributes(context, attrs)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter = MultiTypeAdapter().apply {
            this.register(ChoiceModel::class.java, ChoiceItemBinder(itemClickFunction))
        }
        binding.recyclerView.apply {
            this.adapter = this@CommonChoiceListView.adapter
            layoutManager = LinearLayoutManager(this.context)
            // With nested scrolling off, the list does not take part in nested scrolling with a
            // scrolling parent.
            setNestedScrollingEnabled(false)
        }
    }

    // Builds a new list of the checked models in list order on each change.
    private fun dispatchCheckedChange() {
        val checkedList = arrayListOf<ChoiceModel>().apply {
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

    fun setChoiceModelList(choiceModelList: ArrayList<ChoiceModel>) {
        // Keeps the caller's list instance, so later clicks update those same objects.
        this.choiceModels = choiceModelList
        adapter.items = choiceModelList
        adapter.notifyDataSetChanged()
    }
}
