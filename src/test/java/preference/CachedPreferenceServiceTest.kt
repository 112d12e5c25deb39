package preference

import com.lanlatix.alrivio.image.datasource.local.ImageLocalService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CachedPreferenceServiceTest {
    @Test
    fun `a setting is kept in the named file under the prefixed key`() {
        assertEquals("", ImageLocalService.resizeQueryConfig)
        ImageLocalService.resizeQueryConfig = "w=200"
        assertEquals("w=200", ImageLocalService.resizeQueryConfig)
        // The service keeps the file it opened first (the app of the first test that booted App).
        val file = ImageLocalService.getPreference()
        assertEquals("w=200", file.getString("image_key_resize_query_config", null))
    }
}
