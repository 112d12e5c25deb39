/*
 * Callback that receives the UserGoodInfo whose use button was clicked.
 */
package app.listeners

import com.lanlatix.alrivio.module.store.data.UserGoodInfo

interface UseGoodListener {

    /**
     * 点击使用按钮时回调
     */
    fun onUseBtnClick(goodInfo: UserGoodInfo)
}
