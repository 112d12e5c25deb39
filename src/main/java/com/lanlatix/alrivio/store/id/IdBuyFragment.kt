/*
 * A bottom dialog that reads a good ID's info and two flags from its arguments in onCreate. It
 * lists the ID's prices with the first one preselected, and keeps the picked price in selected as
 * rows are tapped. The buy button, labelled renew or buy, opens a confirmation whose text follows
 * the flags. Confirming calls buyGoodId on the activity-scoped StoreViewModel; on success the
 * dialog toasts, reloads the user's good ID info and closes. Without the info argument the dialog
 * closes itself in initViews.
 */
package com.lanlatix.alrivio.store.id

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.toast2.Toaster
import app.toast2.toastIfFailed
import app.view.ResourceUtils
import app.viewbinding.BuyDiscountBinding
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.GoodIdPrice
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.mvvm.view.viewBinding
import com.drakeet.multitype.MultiTypeAdapter
import module.store.goods.GoodPriceAdapter

/**
 * "/buy_id": buys or renews a good ID. Lists the ID's prices (duration, coins, discount); the one
 * picked is bought after a confirmation that says whether it renews, replaces the user's custom ID or
 * is a first one. Arguments: extra_good_id_info, extra_has_customized_id_info, extra_is_renew.
 */
class IdBuyFragment : BottomDialogFragment(R.layout.buy_discount) {

    private val binding by viewBinding(BuyDiscountBinding::bind)

    /**
     * Taken from the activity rather than this dialog, so the same instance outlives it and is
     * shared with whatever else in that activity asks for it.
     */
    private val storeViewModel: StoreViewModel by activityViewModels { StoreViewModelFactory() }

    private var goodIdInfo: GoodIdInfo? = null

    private var hasCustomizedId = false

    private var isRenew = false

    /**
     * Null only when the ID has no prices, and then the buy button does nothing.
     */
    private var selected: GoodIdPrice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodIdInfo = arguments?.getParcelable("extra_good_id_info")
        // A missing key reads as false, so a dialog with no flags treats the purchase as a first
        // one.
        hasCustomizedId = arguments?.getBoolean("extra_has_customized_id_info") ?: false
        isRenew = arguments?.getBoolean("extra_is_renew") ?: false
    }

    override fun initViews() {
        super.initViews()
        // With no good ID info there is nothing to show, so the dialog is closed before any view
        // is set up.
        val info = goodIdInfo ?: run {
            dismiss()
            return
        }
        binding.goodId.text = info.goodId.toString()
        selected = info.prices.firstOrNull()
        // Comparing by identity flags exactly the first price and clears any stale flag on the
        // others: prices A, B, C give true, false, false, and an empty list leaves selected null.
        info.prices.forEach { it.isSelected = it === selected }
        binding.discountList.layoutManager = LinearLayoutManager(context)
        // The price rows (GoodPriceAdapter); the picked one is shown selected.
        binding.discountList.adapter = MultiTypeAdapter(info.prices).apply {
            register(GoodIdPrice::class.java, GoodPriceAdapter(object : GoodPriceAdapter.OnItemClickListener {
                // Moves the flag from the old pick to the new one and redraws every row; tapping
                // the current pick keeps it selected.
                override fun onItemClick(idPrice: GoodIdPrice) {
                    selected?.isSelected = false
                    idPrice.isSelected = true
                    selected = idPrice
                    notifyDataSetChanged()
                }
            }))
        }
        binding.buyBtn.text = ResourceUtils.getString(if (isRenew) com.lanlatix.alrivio.R.string.common_renew else R.string.store_buy)
        binding.buyBtn.setOnClickListener { confirmBuy(info, selected ?: return@setOnClickListener) }
    }

    private fun confirmBuy(info: GoodIdInfo, price: GoodIdPrice) {
        // Renew wins: with both flags set the renew tip shows, so the custom-ID flag only matters
        // for a new purchase.
        val tip = when {
            isRenew -> R.string.store_id_renew_tip
            hasCustomizedId -> R.string.store_id_replace_tip
            else -> R.string.store_id_confirm_buy_tip
        }
        // The tip is filled with the ID and the picked price, and its confirm button reads "buy"
        // even when renewing.
        CommonDialog.CommonDialogBuilder()
            .content(ResourceUtils.getString(tip, info.goodId.toString(), price.price))
            .confirmText(ResourceUtils.getString(R.string.store_buy))
            .onConfirm { buy(info, price) }
            .show(childFragmentManager)
    }

    private fun buy(info: GoodIdInfo, price: GoodIdPrice) {
        // Observed with the fragment as owner, not its view; any other result goes to
        // toastIfFailed and the dialog stays open.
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
}
