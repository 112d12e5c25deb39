/*
 * Finds every generated view binding class in the package folders of five anchor bindings and
 * calls each class's static inflate with a themed context. A layout that fails to inflate, or that
 * lacks a view its binding looks up, throws inside inflate and fails the test. checked counts one
 * for each inflate overload invoked, and the final assert fails if the scan found nothing.
 */
package message.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.drawee.backends.pipeline.Fresco
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every binding of messages, moments, emotions and share in the build inflates its layout and finds
 * each view it binds, with the type it casts to.
 */
@RunWith(RobolectricTestRunner::class)
class MessageMomentBindingLayoutsTest {

    @Test
    fun `each message, moment, emotion and share binding inflates its layout and binds every view`() {
        // The MaterialComponents theme lets layouts that use Material widgets or theme attributes
        // inflate.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar,
        )
        // Fresco has to be initialised before any Fresco drawee view in these layouts can be
        // built.
        Fresco.initialize(context)
        val inflater = LayoutInflater.from(context)
        var checked = 0
        listOf(
            MessageItemBinding::class.java,
            share.viewbinding.ShareUserItemBinding::class.java,
            app.moment.databinding.MomentLikeAvatarBinding::class.java,
            app.emotion.binding.EmotionItemBinding::class.java,
            momentbinding.MomentEditPhotoItemBinding::class.java,
        ).forEach { anchor ->
            val dir = File(anchor.getResource(anchor.simpleName + ".class")!!.toURI()).parentFile
            // Only files whose names end in Binding.class are loaded, in sorted order so runs are
            // repeatable.
            dir.list()!!.filter { it.endsWith("Binding.class") }.sorted().forEach { file ->
                val type = Class.forName(anchor.packageName + "." + file.removeSuffix(".class"))
                // A new parent for each class, because the two-argument inflate attaches its views
                // to it.
                val parent = FrameLayout(context)
                // The three-argument form is inflate(inflater, parent, attachToParent); with false
                // the view is not added to the parent.
                type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }?.let {
                    it.invoke(null, inflater, parent, false)
                    checked++
                }
                // ViewBinding generates this two-argument form for layouts with a merge root, and
                // it always attaches to the parent.
                type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 2 && it.parameterTypes[1] == ViewGroup::class.java }?.let {
                    it.invoke(null, inflater, parent)
                    checked++
                }
            }
        }
        assertTrue("no binding was checked", checked > 0)
    }
}
