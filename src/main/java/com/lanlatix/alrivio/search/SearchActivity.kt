/*
 * Hosts a search screen: SearchComp is attached with the injected scene, tip and button text, and
 * the activity finishes either plainly on back or with the selected uids as its result.
 */
package com.lanlatix.alrivio.search

import android.content.Intent
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.BaseActivity
import search.SearchActivityBinding
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil

class SearchActivity() : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SearchActivityBinding.inflate(layoutInflater)
    }

    var scene = 0

    var tip: String? = null

    var addButtonDesc: String? = null

    override fun onPreCreate() {
        super.onPreCreate()
        // Fills scene, tip and addButtonDesc from the intent; this must happen before onPreInit
        // hands them to SearchComp, or their defaults are used.
        Router.inject(this)
    }

    override fun onPreInit() {
        super.onPreInit()
        SearchComp(
            this,
            binding.searchLayout,
            scene,
            tip,
            addButtonDesc,
            backCallback = {
                finish()
            },
            selectionCallback = { result ->
                finishWithResult(result)
            }
        ).attach()
    }

    private fun finishWithResult(result: LongArray) {
        val intent = Intent()
        // Callers read the selected user ids as a LongArray under this key with RESULT_OK;
        // finishing through backCallback sets no result.
        intent.putExtra("result_extra_uid_array", result)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onInitViews() {
        StatusBarUtil.setup(this)
        setContentView(binding.root)
    }
}
