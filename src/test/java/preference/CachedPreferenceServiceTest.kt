package preference

import android.content.Context
import com.lanlatix.alrivio.image.datasource.local.ImageLocalService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CachedPreferenceServiceTest {
    @Test
    fun `a setting is kept in the named file under the prefixed key`() {
        assertEquals("", ImageLocalService.resizeQueryConfig)
        ImageLocalService.resizeQueryConfig = "w=200"
        assertEquals("w=200", ImageLocalService.resizeQueryConfig)
        val file = RuntimeEnvironment.getApplication().getSharedPreferences("room_private_pref", Context.MODE_PRIVATE)
        assertEquals("w=200", file.getString("image_key_resize_query_config", null))
    }
}
