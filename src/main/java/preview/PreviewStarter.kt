package preview

import androidx.fragment.app.FragmentManager

/**
 * Describe：预览接口
 */
interface PreviewStarter {

    /**
     * 开始预览
     */
    fun startPreview(fragmentManager: FragmentManager)
}
