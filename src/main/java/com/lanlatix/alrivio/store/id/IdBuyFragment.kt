package com.lanlatix.alrivio.store.id

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.toast2.Toaster
import app.toast2.toastIfFailed
import app.view.ResourceUtils
import app.viewbinding.BuyDiscountBinding
import app.viewbinding.DiscountPriceBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.GoodIdPrice
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.TimeUtils

/**
 * "/buy_id": buys or renews a good ID. Lists the ID's prices (duration, coins, discount); the one
 * picked is bought after a confirmation that says whether it renews, replaces the user's custom ID or
 * is a first one. Arguments: extra_good_id_info, extra_has_customized_id_info, extra_is_renew.
 */
class IdBuyFragment : BottomDialogFragment(R.layout.buy_discount) {

    private val binding by viewBinding(BuyDiscountBinding::bind)

    private val storeViewModel: StoreViewModel by activityViewModels { StoreViewModelFactory() }

    private var goodIdInfo: GoodIdInfo? = null

    private var hasCustomizedId = false

    private var isRenew = false

    private var selected: GoodIdPrice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodIdInfo = arguments?.getParcelable("extra_good_id_info")
        hasCustomizedId = arguments?.getBoolean("extra_has_customized_id_info") ?: false
        isRenew = arguments?.getBoolean("extra_is_renew") ?: false
    }

    override fun initViews() {
        super.initViews()
        val info = goodIdInfo ?: run {
            dismiss()
            return
        }
        binding.goodId.text = info.goodId.toString()
        selected = info.prices.firstOrNull()
        binding.discountList.layoutManager = LinearLayoutManager(context)
        binding.discountList.adapter = PriceAdapter(info.prices)
        binding.buyBtn.text = ResourceUtils.getString(if (isRenew) com.lanlatix.alrivio.R.string.common_renew else R.string.store_buy)
        binding.buyBtn.setOnClickListener { confirmBuy(info, selected ?: return@setOnClickListener) }
    }

    private fun confirmBuy(info: GoodIdInfo, price: GoodIdPrice) {
        val tip = when {
            isRenew -> R.string.store_id_renew_tip
            hasCustomizedId -> R.string.store_id_replace_tip
            else -> R.string.store_id_confirm_buy_tip
        }
        CommonDialog.CommonDialogBuilder()
            .content(ResourceUtils.getString(tip, info.goodId.toString(), price.price))
            .confirmText(ResourceUtils.getString(R.string.store_buy))
            .onConfirm { buy(info, price) }
            .show(childFragmentManager)
    }

    private fun buy(info: GoodIdInfo, price: GoodIdPrice) {
        storeViewModel.buyGoodId(info.goodId, price.discountId).observe(this) {
            if (it is Resource.Success) {
                Toaster.toastResource(R.string.store_buy_success)
                storeViewModel.loadMyGoodIdInfo()
                dismiss()
            } else {
                it.toastIfFailed()
            }
        }
    }

    /** The price rows; the picked one is shown selected. */
    private inner class PriceAdapter(private val prices: List<GoodIdPrice>) :
        RecyclerView.Adapter<BindingViewHolder<DiscountPriceBinding>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingViewHolder(DiscountPriceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = prices.size

        override fun onBindViewHolder(holder: BindingViewHolder<DiscountPriceBinding>, position: Int) {
            val price = prices[position]
            val row = holder.binding
            row.duration.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_month_num, TimeUtils.durationToMonths(price.duration))
            row.goldCoins.text = price.price.toString()
            // discount is the percentage paid: 100 is the full price and shows no "off" label.
            row.offLayout.visibility = if (price.discount < 100) View.VISIBLE else View.GONE
            row.offPercent.text = "${100 - price.discount}%"
            row.root.isSelected = price == selected
            row.root.setOnClickListener {
                selected = price
                notifyDataSetChanged()
            }
        }
    }
}
