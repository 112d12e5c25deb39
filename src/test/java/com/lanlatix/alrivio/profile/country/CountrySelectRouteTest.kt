/*
 * Opens the country picker through its route and checks that the hot countries are listed in a
 * section before the full list. The country manager's lazy user API is swapped for a proxy that
 * answers only getCountryConfig. The activity is built from the intent that the route started. The
 * test then polls the main looper until the list has enough items or ten seconds pass. The
 * original lazy API is put back in finally.
 */
package com.lanlatix.alrivio.profile.country

import android.os.Looper
import android.view.ViewGroup
import app.country.CountryItem
import app.country.SectionItem
import app.dto.GetCountryConfigRes
import app.net.ApiResponse
import app.user.api.UserApi
import com.drakeet.multitype.MultiTypeAdapter
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.profile.country.data.CountrySection
import com.lanlatix.alrivio.profile.country.manager.CountryManager
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.binding.CountrySelectBinding
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class CountrySelectRouteTest {

    @Test
    fun `the country picker lists the hot countries first, then all of them`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The app's server is not here: the country configuration API answers in place of it.
        val countries = """[{"iconUrl":"sa.png","name":"SA","resourceId":1,"version":1,"status":1,"hot":1},
            {"iconUrl":"eg.png","name":"EG","resourceId":2,"version":1,"status":1,"hot":0}]"""
        // A dynamic proxy implements UserApi without a server. Every call goes to this one
        // handler.
        val api = Proxy.newProxyInstance(UserApi::class.java.classLoader, arrayOf(UserApi::class.java)) { _, method, _ ->
            if (method.name != "getCountryConfig") return@newProxyInstance Resource.Failure(DownloadError())
            // Parsing with a TypeToken keeps the generic type, so data becomes a
            // GetCountryConfigRes. SA is marked hot and EG is not.
            Resource.Success(Gson().fromJson<ApiResponse<GetCountryConfigRes>>("""{"code":0,"data":{"updateConfigDetais":$countries}}""",
                object : TypeToken<ApiResponse<GetCountryConfigRes>>() {}.type))
        } as UserApi
        // The app's one country manager (getCountryManager()).
        val manager = (Class.forName("com.lanlatix.alrivio.profile.country.manager.CountryManagerKt")
            .getDeclaredField("countryManager").apply { isAccessible = true }.get(null) as Lazy<*>).value
        // The manager's by-lazy API is held in the profileHttpService$delegate field.
        val httpField = CountryManager::class.java.getDeclaredField("profileHttpService\$delegate").apply { isAccessible = true }
        // The original Lazy, kept so it can be restored once the test ends.
        val http = httpField.get(manager)
        try {
            httpField.set(manager, lazyOf(api))
            // As the guild recommendation page's country button opens it.
            Router.build(app, "/countrySelect").start()
            // Under Robolectric, the route's start only records the intent, and the activity is
            // then built from that recorded intent.
            val activity = Robolectric.buildActivity(CountrySelectActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val list = CountrySelectBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).countryList
            // The list fills asynchronously, and this loop gives it up to ten seconds.
            val end = System.currentTimeMillis() + 10_000
            // Five items are the hot header, SA, the all header and the two countries.
            while ((list.adapter?.itemCount ?: 0) < 5 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                // The sleep lets background work finish between idles of the main looper.
                Thread.sleep(20)
            }
            val items = (list.adapter as MultiTypeAdapter).items
            assertEquals(CountrySection.HOT, (items[0] as SectionItem).section)
            assertEquals("SA", (items[1] as CountryItem).countryCode)
            assertEquals(CountrySection.ALL, (items[2] as SectionItem).section)
            assertTrue(items.drop(3).any { it is CountryItem && it.countryCode == "EG" })

            // What a country row reports when tapped.
            activity.showText("EG")
            // Reporting a country closes the picker.
            assertTrue(activity.isFinishing)
        } finally {
            // Restores the original API even when an assertion fails.
            httpField.set(manager, http)
        }
    }
}
