package preview

import androidx.fragment.app.FragmentManager
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo

/**
 * Describe：预览接口
 */
interface PreviewStarter {

    /** The good being previewed (the review dialogs read it from their arguments). */
    var goodsInfo: StoreGoodsInfo?

    /**
     * 开始预览
     */
    fun startPreview(fragmentManager: FragmentManager)
}
