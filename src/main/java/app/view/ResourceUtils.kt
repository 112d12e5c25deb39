package app.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.AppHolder

/**
 * Reads the app's resources (strings, colours, drawables, dimensions, fonts) without a context at
 * hand. It reads through the resources last handed in by a screen (which carry the language the
 * user picked), else through the application's.
 */
object ResourceUtils {
    @Volatile
    private var resources: Resources? = null

    private val res: Resources get() = resources ?: AppHolder.context.resources

    /** Reads resources through [context] from now on. */
    @JvmStatic
    fun init(context: Context) {
        resources = context.resources
    }

    /** A screen attached with its own (language-wrapped) resources: read through those. */
    @JvmStatic
    fun applyResourcesOverride(context: Context) {
        resources = context.resources
    }

    /** After a feature module is installed the application's resources hold its ids: read those. */
    @JvmStatic
    fun refreshResources(context: Context) {
        resources = context.resources
    }

    /** A lookup failed (a module's resources were missing): take the context's fresh resources. */
    @JvmStatic
    fun repairResources(context: Context?) {
        resources = (context ?: AppHolder.context).resources
    }

    /** Id 0 (a tab or item with no title, such as the gift panel's backpack tab) reads as "". */
    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String =
        if (id == 0) "" else if (args.isEmpty()) res.getString(id) else res.getString(id, *args)

    @JvmStatic
    fun string(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun getStringById(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun formatString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun getFormatString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun format(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun getText(@StringRes id: Int): CharSequence = res.getText(id)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ResourcesCompat.getColor(res, id, null)

    @JvmStatic
    fun getColorStateList(@ColorRes id: Int): ColorStateList? = ResourcesCompat.getColorStateList(res, id, null)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ResourcesCompat.getDrawable(res, id, null)

    @JvmStatic
    fun getDrawableById(@DrawableRes id: Int): Drawable? = getDrawable(id)

    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = res.getDimension(id)

    @JvmStatic
    fun getDimensionFloat(@DimenRes id: Int): Float = res.getDimension(id)

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int = res.getDimensionPixelSize(id)

    @JvmStatic
    fun getDimen(@DimenRes id: Int): Int = res.getDimensionPixelSize(id)

    @JvmStatic
    fun dimen(@DimenRes id: Int): Int = res.getDimensionPixelSize(id)

    @JvmStatic
    fun getFont(@FontRes id: Int): Typeface? = ResourcesCompat.getFont(AppHolder.context, id)

    /** `android.resource://` address of a resource, for loaders that take a uri. */
    @JvmStatic
    fun getResUri(id: Int): Uri = Uri.Builder()
        .scheme("android.resource")
        .authority(res.getResourcePackageName(id))
        .appendPath(res.getResourceTypeName(id))
        .appendPath(res.getResourceEntryName(id))
        .build()

    @JvmStatic
    fun getDrawableUri(@DrawableRes id: Int): Uri = getResUri(id)

    @JvmStatic
    fun showToast(@StringRes id: Int) {
        Toast.makeText(AppHolder.context, getString(id), Toast.LENGTH_SHORT).show()
    }
}

/** The string resource this id names, formatted with [args]. */
fun Int.res2String(vararg args: Any?): String = ResourceUtils.getString(this, *args)
