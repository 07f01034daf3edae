/*
 * Declares the hook through which Hilt injects a SubscribeFragment.
 */
package com.norrenex.tvjapandlibrary.ui.subscribe;

public abstract interface SubscribeFragment_GeneratedInjector {
  void injectSubscribeFragment(SubscribeFragment subscribeFragment);
}
