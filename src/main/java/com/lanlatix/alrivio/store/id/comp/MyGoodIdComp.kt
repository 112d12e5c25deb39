/*
 * Shows the user's purchased custom ID with its expiry date and a renew button, or hides the whole
 * layout when there is no such ID. On create it registers an observer on the view model's user-ID
 * data and then asks for the load. A successful result with a non-zero ID starts a second lookup
 * of that ID's sale info. Only when both lookups succeed does showGoodId fill the binding.
 */
package com.lanlatix.alrivio.store.id.comp

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.UserGoodIdInfo
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import app.viewbinding.LayoutMyGoodIdBinding
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyGoodIdComp(
    lifecycleOwner: LifecycleOwner,
    val binding: LayoutMyGoodIdBinding
) : ViewComponent(lifecycleOwner) {

    private val storeViewModel by viewModels<StoreViewModel> {
        StoreViewModelFactory()
    }

    private fun fetchUserGoodId() {
        storeViewModel.loadMyGoodIdInfo()
    }

    private fun observeViewModel() {
        storeViewModel.getUserGoodIdLiveData().observe(viewLifecycleOwner) {
            // Loading and error states are ignored here, so the layout keeps whatever visibility
            // it already had.
            if (it is Resource.Success) {
                val data = it.data.data
                // A null record and an ID of 0 both mean there is no purchased ID, and the layout
                // is hidden.
                if (data?.goodId != null && data.goodId != 0L) {
                    storeViewModel.getGoodIdInfo(data.goodId).observe(viewLifecycleOwner) { goodIdInfo ->
                        if (goodIdInfo is Resource.Success) {
                            showGoodId(data, goodIdInfo.data)
                        } else {
                            // Any state of the info lookup other than success hides the layout,
                            // not only an error.
                            binding.root.visibility = View.GONE
                        }
                    }
                } else {
                    binding.root.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showGoodId(boughtInfo: UserGoodIdInfo, info: GoodIdInfo) {
        binding.root.visibility = View.VISIBLE
        binding.idInfoLayout.goodId.text = boughtInfo.goodId.toString()
        // expire is read as epoch milliseconds and formatted in the device's default time zone as
        // year.month.day, with English digits.
        val date = Date(boughtInfo.expire)
        val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH)
        val dateStr = dateFormat.format(date)
        binding.idInfoLayout.expire.visibility = View.VISIBLE
        binding.idInfoLayout.expire.text = ResourceUtils.getString(com.lanlatix.alrivio.store.R.string.store_id_expire, dateStr)
        binding.idInfoLayout.btn.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_renew)
        binding.idInfoLayout.btn.setOnClickListener {
            (Router.getFragment("/buy_id") as BottomDialogFragment?)?.also { dialogFragment ->
                val args = Bundle().apply {
                    putParcelable("extra_good_id_info", info)
                    putBoolean("extra_has_customized_id_info", true)
                    putBoolean("extra_is_renew", true)
                }
                dialogFragment.arguments = args
                dialogFragment.show(fragmentManager)
            }
        }
        // Only the first price with discount 100 fills the coin and duration fields; if none
        // matches, those fields keep their previous text.
        info.prices.firstOrNull { it.discount == 100 }?.also {
            binding.idInfoLayout.goldCoins.text = it.price.toString()
            binding.idInfoLayout.duration.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_month_num, TimeUtils.toMonths(it.duration))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The observer is attached before the load is requested, so the result has a receiver.
        observeViewModel()
        fetchUserGoodId()
    }

}
