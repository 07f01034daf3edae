/*
 * Declares the method a Dagger component implements to inject a SearchFragment's fields.
 */
package com.norrenex.tvjapandlibrary.ui.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
