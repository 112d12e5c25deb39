package com.lanlatix.frame.ext

import androidx.fragment.app.Fragment

/** True while the fragment is in its activity and the activity is not finishing. */
fun Fragment.isActive(): Boolean = isAdded && !isDetached && activity?.isFinishing == false
