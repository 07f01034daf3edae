/*
 * Screen states for a subcategory list: loading, loaded with view items, or failed with an error.
 */
package com.norrenex.tvjapandlibrary.ui.subcategory

sealed class CategoryUiState {

    class Success(
        val listItems: List<SubCategoryViewItem>
    ) : CategoryUiState()

    object Loading : CategoryUiState()

    class Error(
        val error: String
    ) : CategoryUiState()
}
