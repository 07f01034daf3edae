/*
 * Declares the hook through which Hilt injects a SubCategoryFragment.
 */
package com.norrenex.tvjapandlibrary.ui.subcategory;

public abstract interface SubCategoryFragment_GeneratedInjector {
  void injectSubCategoryFragment(SubCategoryFragment subCategoryFragment);
}
