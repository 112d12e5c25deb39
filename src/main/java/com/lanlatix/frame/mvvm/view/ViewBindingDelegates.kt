package com.lanlatix.frame.mvvm.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's binding, bound to its current view on first read. When the fragment's view is
 * made anew (after onDestroyView), the next read binds the new view.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bind: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        binding?.takeIf { it.root === view }?.let { return it }
        return bind(view).also { binding = it }
    }
}

fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(bind)

@JvmName("fragmentViewBinding")
fun <T : ViewBinding> viewBinding(fragment: Fragment, bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingDelegate(bind)

fun <T : ViewBinding> Fragment.viewBindings(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = viewBinding(bind)

fun <T : ViewBinding> Fragment.viewBindingDelegates(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = viewBinding(bind)

/** An activity's binding, inflated from the activity's layout inflater on first read. */
fun <T : ViewBinding> Activity.viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }

/** The delegates under the object name part of the app reaches them by. */
object ViewBindingDelegates {
    @JvmStatic
    fun <T : ViewBinding> viewBinding(fragment: Fragment, bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
        FragmentViewBindingDelegate(bind)

    /** The binding of type [T], bound with its generated `bind(View)`. */
    inline fun <reified T : ViewBinding> viewBinding(fragment: Fragment): ReadOnlyProperty<Fragment, T> {
        val bind = T::class.java.getMethod("bind", View::class.java)
        return FragmentViewBindingDelegate { view -> bind.invoke(null, view) as T }
    }
}
