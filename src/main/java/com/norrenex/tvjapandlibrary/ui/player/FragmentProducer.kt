/*
 * Wraps an existing fragment as a function that always returns it.
 */
package com.norrenex.tvjapandlibrary.ui.player

import androidx.fragment.app.Fragment

class FragmentProducer(
    val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
