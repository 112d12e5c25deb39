/*
 * Shows ChatChoiceModel items in a vertical list with 24dp spacing and keeps their isChecked flags
 * in single-choice or multi-choice mode. Row clicks arrive at itemClickFunction as an item id. The
 * lambda edits the models in choiceModelList, refreshes the whole adapter and sends the checked
 * subset to onCheckChangeListener. The choice_type attribute, read once in init, fixes the mode,
 * since choiceType has no public setter.
 */
package com.lanlatix.frame.commonui.widget.choicelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.LayoutCommonChoiceListBinding
import com.lanlatix.frame.commonui.recyclerview.decoration.SpaceItemDecoration
import com.lanlatix.frame.util.ScreenUtils as DensityUtils
import com.drakeet.multitype.MultiTypeAdapter

class CommonChatChoiceListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)  {

    private val binding = LayoutCommonChoiceListBinding.inflate(LayoutInflater.from(context), this)  //视图绑定对象

    private lateinit var choiceAdapter: MultiTypeAdapter

    //列表数据
    var choiceModelList: ArrayList<ChatChoiceModel> = arrayListOf()
        set(value) {
            // The list reference itself is kept, so the checked state the view writes lives on the
            // caller's models. The adapter is created in init before this setter can be called
            // from outside.
            field = value
            choiceAdapter.items = value
            choiceAdapter.notifyDataSetChanged()
        }

    //选择类型：0 单选，1 多选
    private var choiceType: Int = 0
        set(value) {
            // Normalizes any non-zero input to 1; for example, -1 becomes multi-choice.
            field = when (value) {
                0 -> 0
                else -> 1
            }
        }

    //选中监听
    var onCheckChangeListener: OnChatChoiceCheckChangeListener? = null

    //subView 触发事件方法
    private val itemClickFunction = { itemId: Int ->
        choiceModelList.firstOrNull { it.id == itemId }?.also {
            val isChecked = it.isChecked
            if (choiceType == 1) {
                it.isChecked = !isChecked
                choiceAdapter.notifyDataSetChanged()
                dispatchCheckChange()
            } else {
                // In single-choice mode, a click on the checked item is ignored, and no callback
                // is sent. A click on another item checks every model with that id and unchecks
                // the rest.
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
     * Declaration order matters: binding and itemClickFunction are initialized above, so
     * setupRecyclerView can use both.
     */
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.CommonChatChoiceListView).also {
                choiceType = it.getInt(R.styleable.CommonChatChoiceListView_choice_type, 0)
                it.recycle()
            }
        }
        setupRecyclerView()
    }

    /**
     * 获取当前选中的Item的ItemId的列表
     */
    val checkedItemIdList: ArrayList<Int> get() {
        // Each read returns a newly built list of the checked ids in list order.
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
            register(ChatChoiceModel::class.java, ChatChoiceItemDelegate(itemClickFunction))
        }
        binding.recyclerView.apply {
            adapter = choiceAdapter
            layoutManager = LinearLayoutManager(this.context)
            // The spacing is 24dp converted to pixels.
            addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(24f)))
        }
    }

    /**
     * 派发选中状态改变监听
     */
    private fun dispatchCheckChange(){
        // Collects the checked models into a new list, preserving list order.
        val checkedList = ArrayList<ChatChoiceModel>()
        choiceModelList.forEach {
            if (it.isChecked){
                checkedList.add(it)
            }
        }
        onCheckChangeListener?.onCheckChange(checkedList)
    }

}
