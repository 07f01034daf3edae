/*
 * Declares the one call through which MainActivity receives its injected members.
 */
package com.norrenex.tvjapandlibrary;

/**
 * Hilt's component implements this to inject dependencies into MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
