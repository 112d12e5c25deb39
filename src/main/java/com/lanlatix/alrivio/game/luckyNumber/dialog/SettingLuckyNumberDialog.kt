/*
 * A bottom dialog where the user picks a lucky-number price and either a fixed range end or a
 * custom maximum typed into a text field, then submits the choice for a room. initViews builds one
 * button row per price and per range, restores the selection from the first config the room's
 * banner view model returns, then wires up the switch, the text field and the send button. The
 * click handlers, the text watcher and the send handler all share the selection state in
 * curSelectNum, curSelectRangeNum and maxValue. isSending blocks repeat sends until a request
 * fails, and the dialog closes when a request succeeds.
 */
package com.lanlatix.alrivio.game.luckyNumber.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.viewmodel.GameViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.LuckyNumberConfig
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import app.game.binding.RedPacketSendBinding as DialogEditLuckyNumberInfoBinding
import app.game.binding.LuckyNumberButtonBinding
import luckynumber.LuckyNumberOptions
import app.redpacket2.UpdateLuckyNumberInfo
import app.view.ResourceUtils
import app.toast2.Toaster
import unitconvert.UnitConverter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class SettingLuckyNumberDialog : BottomDialogFragment(R.layout.dialog_edit_lucky_number_info) {

    override val fgTag: String = "SettingLuckyNumberDialog"

    private val binding by viewBinding(DialogEditLuckyNumberInfoBinding::bind)
    // Options are shown in reverse order for right-to-left layouts
    private var price = if (ScreenUtils.isRtl()) LuckyNumberOptions.prices().reversed() else LuckyNumberOptions.prices()
    private var range = if (ScreenUtils.isRtl()) LuckyNumberOptions.ranges().reversed() else LuckyNumberOptions.ranges()
    private val coinsSelectBindings: MutableList<LuckyNumberButtonBinding> = mutableListOf()
    private val rangeSelectBindings: MutableList<LuckyNumberButtonBinding> = mutableListOf()

    private val gameViewModel: GameViewModel by viewModels { GameViewModelFactory() }

    private val roomAttrViewModel by fastLazy { RoomModule.getBannerViewModel(requireActivity()) }

    private var curSelectNum = 0
    /**
     * In both layout directions this picks the first value of the unreversed ranges list, because
     * right-to-left reverses the list and then takes the last index.
     */
    private var curSelectRangeNum = range[if (ScreenUtils.isRtl()) range.lastIndex else 0]
    private var roomId: Long = 0
    private var isSending = false

    /**
     * Null when the field is empty or not a number. The send button accepts it only in 1..999
     * while the switch is on.
     */
    var maxValue: Int? = null

    /**
     * Row order matches price, so the index passed to onPriceSelect points into the same, possibly
     * reversed, list. A price of 0 hides the coin icon and shows the free label instead of a
     * number.
     */
    private fun addCoins() {
        coinsSelectBindings.clear()
        price.forEachIndexed { index: Int, it: Int ->
            val rowBinding = LuckyNumberButtonBinding.inflate(layoutInflater, binding.root, false)
            val text = if (it == 0) {
                rowBinding.ivCoin.gone()
                ResourceUtils.getString(R.string.game_lucky_number_free_tap)
            } else {
                rowBinding.ivCoin.visible()
                it.toString()
            }
            rowBinding.tvNum.text = text
            rowBinding.ivBtnBg.isSelected = it == curSelectNum
            rowBinding.tvNum.isSelected = it == curSelectNum
            val params = ViewGroup.LayoutParams(UnitConverter.scaleIntToInt(116), UnitConverter.scaleIntToInt(44))
            binding.coinsLayout.addView(rowBinding.root, params)
            coinsSelectBindings.add(rowBinding)
            rowBinding.root.setOnClickListener {
                onPriceSelect(index)
            }
        }
    }

    /**
     * Only the background view takes the click. Choosing a fixed range also turns the max switch
     * off, so a fixed range and a custom maximum are not both shown as active.
     */
    private fun addSendNumOfPeople() {
        rangeSelectBindings.clear()
        range.forEachIndexed { index: Int, num: Int ->
            val rowBinding = LuckyNumberButtonBinding.inflate(layoutInflater, binding.root, false)
            rowBinding.ivCoin.gone()
            rowBinding.tvNum.text = ResourceUtils.getString(R.string.game_lucky_number_zero_to, num)
            rowBinding.tvNum.setGradient(
                listOf(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFCF468),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFA919)
                ),
                listOf(0.0f, 1.0f),
            )
            rowBinding.tvNum.setStroke(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFAA4F0E), 1f)
            rowBinding.ivBtnBg.isSelected = num == curSelectRangeNum
            val params = ViewGroup.LayoutParams(UnitConverter.scaleIntToInt(116), UnitConverter.scaleIntToInt(44))
            binding.rangeLayout.addView(rowBinding.root, params)
            rangeSelectBindings.add(rowBinding)
            rowBinding.ivBtnBg.setOnClickListener {
                onRangeNumSelect(index)
                binding.maxRangeSwitch.isChecked = false
            }
        }
    }

    /**
     * If the position is not found, for example -1 from indexOf, no row is highlighted and the
     * price falls back to 0. The assignment sits inside the loop, so it runs only when at least
     * one row exists.
     */
    private fun onPriceSelect(position: Int) {
        coinsSelectBindings.forEachIndexed { index: Int, view: LuckyNumberButtonBinding ->
            view.ivBtnBg.isSelected = position == index
            view.tvNum.isSelected = position == index
            curSelectNum = price.getOrNull(position) ?: 0
        }
    }

    /**
     * Works like onPriceSelect but changes only the background. An index of -1 sets the range to
     * 0.
     */
    private fun onRangeNumSelect(position: Int) {
        rangeSelectBindings.forEachIndexed { index: Int, view: LuckyNumberButtonBinding ->
            view.ivBtnBg.isSelected = position == index
            curSelectRangeNum = range.getOrNull(position) ?: 0
        }
    }

    /**
     * With no stored config, both lookups get -1. For example, a null rangeEnd gives indexOf -1,
     * so curSelectRangeNum becomes 0 instead of its initial value.
     */
    private fun updateUI() {
        val lastConfigs = roomAttrViewModel?.getLuckyNumbers()?.getOrNull(0)
        val curLuckyNumberConfig = lastConfigs.fromJson2(LuckyNumberConfig::class.java)
        onPriceSelect(price.indexOf(curLuckyNumberConfig?.price ?: 0))
        if (curLuckyNumberConfig?.enableMax == true) {
            rangeSelectBindings.forEach {
                it.ivBtnBg.isSelected = false
            }
            binding.maxRangeSwitch.setChecked(true)
            val editable = Editable.Factory.getInstance().newEditable(curLuckyNumberConfig.maxValue.toString())
            binding.numEdit.setText(editable)
            // maxValue is read back from the field here because the text watcher is not attached
            // until after updateUI runs.
            maxValue = binding.numEdit.text.toString().toIntOrNull()
        } else {
            onRangeNumSelect(range.indexOf(curLuckyNumberConfig?.rangeEnd))
        }
    }

    /**
     * Order matters: updateUI needs the button rows to already exist.
     */
    override fun initViews() {
        super.initViews()
        addCoins()
        addSendNumOfPeople()
        updateUI()

        binding.numEdit.addTextChangedListener(MaxValueTextWatcher(this))

        // Only user toggles are handled. Checking the switch clears the range highlight but keeps
        // curSelectRangeNum. Unchecking it selects index 0 of the displayed order.
        binding.maxRangeSwitch.setCheckChangedListener { isChecked, isFromUser ->
            if (isFromUser) {
                if (isChecked) {
                    rangeSelectBindings.forEach {
                        it.ivBtnBg.isSelected = false
                    }
                } else {
                    onRangeNumSelect(0)
                }
            }
        }

        binding.sendText.setOnClickListener {
            if (isSending) return@setOnClickListener
            val isMaxValue = binding.maxRangeSwitch.isChecked
            // When the switch is off, the maxValue check is skipped, but the value is still sent.
            // With the switch on, 1000 or an empty field shows the edit tip instead of sending.
            if (maxValue in 1..999 || !isMaxValue) {
                isSending = true
                // A new observer is added only while no send is in progress. Success closes the
                // dialog, and any other state clears isSending so the user can retry.
                gameViewModel.updateLuckyNumberInfo(
                    UpdateLuckyNumberInfo(
                        enableMax = isMaxValue,
                        maxValue = maxValue,
                        price = curSelectNum,
                        rangeEnd = curSelectRangeNum,
                        roomId = roomId
                    )
                ).observe(viewLifecycleOwner) {
                    when (it) {
                        is Resource.Success -> {
                            Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_success))
                            dismiss()
                        }
                        else -> {
                            isSending = false
                            Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_failed))
                        }
                    }
                }
            } else {
                Toaster.toastText(ResourceUtils.getString(R.string.game_lucky_number_edit_tip))
            }
        }
        // Setting even a null listener makes the content clickable, so taps on it are consumed
        // instead of reaching views behind it.
        binding.contentLayout.setOnClickListener(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, roomId stays 0 and is sent as is.
        roomId = arguments?.getLong("extra_room_id", 0L) ?: 0L
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy
    class MaxValueTextWatcher(private val dialog: SettingLuckyNumberDialog) : TextWatcher by (
        Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> }
        ) as TextWatcher
    ) {
        // Reads the field through the binding rather than s. For example, "1234" parses to 1234,
        // which the send check then rejects.
        override fun afterTextChanged(s: Editable) {
            val str = dialog.binding.numEdit.text.toString()
            dialog.maxValue = str.toIntOrNull()
        }
    }
}
