/*
 * Returns the owner's ViewModelStore. The cast throws ClassCastException if the owner is not a
 * ViewModelStoreOwner.
 */
package com.norrenex.tvjapandlibrary.ui.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    val ownerProducer: () -> Any
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
