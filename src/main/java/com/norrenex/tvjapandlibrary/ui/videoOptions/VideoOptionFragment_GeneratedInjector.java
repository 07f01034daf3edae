/*
 * Declares the hook through which Hilt injects a VideoOptionFragment.
 */
package com.norrenex.tvjapandlibrary.ui.videoOptions;

public abstract interface VideoOptionFragment_GeneratedInjector {
  void injectVideoOptionFragment(VideoOptionFragment videoOptionFragment);
}
