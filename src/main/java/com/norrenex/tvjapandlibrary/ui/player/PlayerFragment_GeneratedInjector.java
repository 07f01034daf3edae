/*
 * Declares the single method through which a PlayerFragment receives its injected members.
 */
package com.norrenex.tvjapandlibrary.ui.player;

public interface PlayerFragment_GeneratedInjector {
  void injectPlayerFragment(PlayerFragment playerFragment);
}
