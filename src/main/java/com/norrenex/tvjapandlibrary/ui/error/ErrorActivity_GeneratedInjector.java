/*
 * Declares the hook through which the component injects members into an ErrorActivity.
 */
package com.norrenex.tvjapandlibrary.ui.error;

public interface ErrorActivity_GeneratedInjector {
  void injectErrorActivity(ErrorActivity errorActivity);
}
