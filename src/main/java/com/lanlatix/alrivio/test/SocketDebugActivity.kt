/*
 * A debug screen that lists socketDebugManager.items and lets the user pick one. Tapping a row
 * stores it as socketDebugManager.currentItem and closes the screen, and sendSelectedSocketItem
 * can later send it. The top text shows the current selection's description.
 */
package com.lanlatix.alrivio.test

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SocketDebugBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.base.LazyFactory
import com.drakeet.multitype.MultiTypeAdapter

class SocketDebugActivity : BaseActivity() {

    /**
     * This is created on first access without locking, so it should be touched only from the main
     * thread.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        SocketDebugBinding.inflate(layoutInflater)
    }

    private val multiTypeAdapter by LazyFactory.create {
        MultiTypeAdapter()
    }

    private fun getAdapter(): MultiTypeAdapter {
        return multiTypeAdapter
    }

    fun getBinding(): SocketDebugBinding {
        return viewBinding
    }

    fun updateTopText() {
        getBinding().top.text = socketDebugManager.currentItem?.desc
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(getBinding().root)
        getBinding().top.let {
            // The cast needs the top view to sit in a LinearLayoutCompat, and using the status bar
            // height as its top margin keeps it below the status bar.
            val layoutParams = it.layoutParams as LinearLayoutCompat.LayoutParams
            layoutParams.topMargin = ScreenUtils.statusBarHeight(this)
            it.layoutParams = layoutParams
        }

        getBinding().list.run {
            this@SocketDebugActivity.getAdapter().register(SocketDebugItemData::class.java, SocketDebugItemViewBinder {
                socketDebugManager.currentItem = it
                finish()
            })
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            adapter = this@SocketDebugActivity.getAdapter()
        }

        getAdapter().items = socketDebugManager.items

        updateTopText()
    }
}
