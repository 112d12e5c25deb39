/*
 * Shows the accounts found for a Facebook sign-in, lets the user pick one and logs in with it.
 * Router.inject in onPreCreate fills the four extra fields, which onInitViews then reads, so
 * injection has to run before the views are built. Picking a row stores its position, which the
 * row adapter reads back through getSelectedPosition, and arms the confirm button. Confirming
 * shows a loading dialog and calls authLogin, and the authResult observer set in onPostSetup
 * closes the dialog and handles the outcome.
 */
package com.lanlatix.alrivio.account.login.activity

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.BaseLoginActivity
import com.lanlatix.alrivio.account.login.data.FBAccountListData
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import diff.ListItemFactory
import viewbinding.SelectLoginAccountBinding
import app.view.ResourceUtils
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil
import errorhandling.handle
import com.lanlatix.frame.base.lazyFactory
import com.lanlatix.frame.base.Resource
import accountlist.AccountListAdapter
import factory.LoginViewModelFactory
import decoration.SpacingItemDecoration

class SelectLoginAccountActivity : BaseLoginActivity(), AccountListAdapter.Listener {

    var accountList: ArrayList<FBAccountListData>? = null

    var facebookName: String? = null

    var facebookEmail: String? = null

    var facebookToken: String? = null

    /**
     * Returns -1 until onAccountSelected stores the position of a picked row.
     */
    override fun getSelectedPosition(): Int = position
    val binding: SelectLoginAccountBinding by lazy(LazyThreadSafetyMode.NONE) {
        SelectLoginAccountBinding.inflate(layoutInflater)
    }

    private val listAdapter by lazyFactory {
        MultiTypeListAdapter(ListItemFactory())
    }
    private val loginViewModel by viewModels<LoginViewModel> { LoginViewModelFactory() }

    private var position = -1

    override fun onInitViews() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarUtil.getStatusBarHeight(this@SelectLoginAccountActivity)
        }

        listAdapter.register(FBAccountListData::class.java, AccountListAdapter(this))

        binding.rvAccount.adapter = listAdapter

        // A one-row horizontal grid with horizontal scrolling turned off, so every account sits in
        // a single line that cannot be swiped.
        val layoutManager: GridLayoutManager =
        object : GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        binding.rvAccount.apply {
            adapter = listAdapter
            this.layoutManager = layoutManager
            addItemDecoration(SpacingItemDecoration(8f, 0f, 0f))
        }

        // The list is copied before it is submitted, and a null list shows as empty.
        listAdapter.submitList(accountList?.toList() ?: emptyList())

        // A null email also differs from "", so it takes this branch. The email text is then
        // formatted with "" in place of the address, and only an empty string drops the email
        // part.
        binding.tvMessage.text = if (facebookEmail != "") {
            ResourceUtils.getString(
                R.string.account_select_account_mes,
                facebookName ?: "",
                ResourceUtils.getString(R.string.account_select_account_mes_email, facebookEmail
                    ?: "")
            )
        } else {
            ResourceUtils.getString(
                R.string.account_select_account_mes,
                facebookName ?: "",
                ""
            )
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // Each emission is a triple: the second value holds the Resource, and the first and third
        // go to handleLoginResult with the data. Any state other than Success or Failure does
        // nothing here, but the dialog has already been closed.
        loginViewModel.authResult.observe(this) {
            dismissLoadingDialog()
            val result = it.second
            when (result) {
                is Resource.Success -> {
                    handleLoginResult(result.data, it.first, it.third)
                }

                is Resource.Failure -> result.handle()
            }
        }
    }

    override fun onAccountSelected(data: FBAccountListData, position: Int) {
        binding.btnConfirm.isEnabled = true
        this.position = position
        // Each pick replaces the listener, so confirming always logs in with the row picked last.
        binding.btnConfirm.setOnClickListener {
            onFacebookAccountClick(data, it)
        }
        // Rebinds every row so that each one reads the new position and the old selection clears.
        listAdapter.notifyDataSetChanged()
    }

    private fun onFacebookAccountClick(data: FBAccountListData, view: View) {
        showLoadingDialog()
        // A missing token is sent as an empty string.
        loginViewModel.authLogin(ThirdType.FB, facebookToken ?: "", data.tid)
    }

    companion object
}
