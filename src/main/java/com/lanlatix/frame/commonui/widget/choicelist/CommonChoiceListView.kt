/*
 * Shows ChoiceModel items in a vertical RecyclerView and keeps their isChecked flags in
 * single-choice or multi-choice mode. Each row's delegate calls itemClickFunction with the item's
 * id. The lambda updates the models in choiceModelList, refreshes the whole adapter and sends the
 * checked models to onCheckChangeListener. The mode comes only from the choice_type XML attribute,
 * which init reads once before the adapter is built.
 */
package com.lanlatix.frame.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.LayoutCommonChoiceListBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceCheckListener as OnChoiceCheckChangeListener
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceItemBinder as ChoiceItemDelegate

class CommonChoiceListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)  {

    private val binding = LayoutCommonChoiceListBinding.inflate(LayoutInflater.from(context), this)  //视图绑定对象

    private lateinit var choiceAdapter: MultiTypeAdapter

    //列表数据
    var choiceModelList: ArrayList<ChoiceModel> = arrayListOf()
        set(value) {
            // The caller's list object is kept, not copied, so clicks change isChecked on the
            // caller's own models. choiceAdapter already exists here because init has run.
            field = value
            choiceAdapter.items = value
            choiceAdapter.notifyDataSetChanged()
        }

    //选择类型：0 单选，1 多选
    private var choiceType: Int = 0
        set(value) {
            // Any non-zero value counts as multi-choice; for example, 2 is stored as 1.
            field = when (value) {
                0 -> 0
                else -> 1
            }
        }

    //选中监听
    var onCheckChangeListener: OnChoiceCheckChangeListener? = null

    //subView 触发事件方法
    private val itemClickFunction = { itemId: Int ->
        choiceModelList.firstOrNull { it.id == itemId }?.also {
            val isChecked = it.isChecked
            if (choiceType == 1) {
                it.isChecked = !isChecked
                choiceAdapter.notifyDataSetChanged()
                dispatchCheckChange()
            } else {
                // In single-choice mode, clicking the item that is already checked changes nothing
                // and sends no callback, so the selection cannot be cleared by clicking. Otherwise
                // every item with this id is checked and all the others are cleared.
                if (!it.isChecked) {
                    choiceModelList.forEach { item ->
                        item.isChecked = item.id == itemId
                    }
                    choiceAdapter.notifyDataSetChanged()
                    dispatchCheckChange()
                }
            }
        }
        Unit
    }

    /**
     * Property initializers above run first, so binding and itemClickFunction exist when
     * setupRecyclerView hands the lambda to the delegate.
     */
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.CommonChoiceListView).also {
                choiceType = it.getInt(R.styleable.CommonChoiceListView_choice_type, 0)
                it.recycle()
            }
        }
        setupRecyclerView()
    }

    /**
     * 获取当前选中的Item的ItemId的列表
     */
    val checkedItemIdList: ArrayList<Int> get() {
        // A new list is built on every read, in list order.
        return ArrayList<Int>().apply {
            choiceModelList.forEach {
                if (it.isChecked) {
                    add(it.id)
                }
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun setupRecyclerView() {
        choiceAdapter = MultiTypeAdapter().apply {
            register(ChoiceModel::class.java, ChoiceItemDelegate(itemClickFunction))
        }
        binding.recyclerView.apply {
            adapter = choiceAdapter
            layoutManager = LinearLayoutManager(this.context)
        }
    }

    /**
     * 派发选中状态改变监听
     */
    private fun dispatchCheckChange(){
        // A fresh list is built on each dispatch, holding the same model objects in list order.
        val checkedList = ArrayList<ChoiceModel>()
        choiceModelList.forEach {
            if (it.isChecked){
                checkedList.add(it)
            }
        }
        onCheckChangeListener?.onCheckChanged(checkedList)
    }

}
