/*
 * Supplies a ViewModelProvider.Factory when invoked. It evaluates ownerProducer on every call, so
 * the owner is looked up lazily. An owner that does not implement
 * HasDefaultViewModelProviderFactory falls through to the fragment's default factory.
 */
package com.norrenex.tvjapandlibrary.ui.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    val ownerProducer: () -> Any,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    // Owner's default factory, falling back to the fragment's
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
