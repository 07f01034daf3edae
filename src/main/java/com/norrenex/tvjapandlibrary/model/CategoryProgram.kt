/*
 * Flattens a category into SubCategoryViewItem rows: a header, then either one list row per
 * non-empty program group or one row per program. Both methods return an empty list when nothing
 * beyond the header was added, so callers never get a header-only list.
 */
package com.norrenex.tvjapandlibrary.model

import com.norrenex.tvjapandlibrary.ui.subcategory.SubCategoryViewItem

data class CategoryProgram(
  val id: String?,
  val title: String?,
  val key: String?,
  val programs: List<Program>?, // Used for NonCategory
  val subCategories: List<CategoryProgram>?, // Used for Category
  val all: CategoryProgram?, // Used for Category
) {
  fun toSubCategoryItems(): List<SubCategoryViewItem> {
    val newList: MutableList<SubCategoryViewItem> = mutableListOf()

    // Add header
    newList.add(SubCategoryViewItem.HeaderItem(title))

    // Add Lists
    all?.programs?.takeIf { it.isNotEmpty() }?.run {
      newList.add(SubCategoryViewItem.ListItem(all))
    }
    // Subcategories whose programs are null or empty are skipped.
    subCategories?.filter { it.programs?.isNotEmpty() == true }?.run {
      this.forEach {
        newList.add(SubCategoryViewItem.ListItem(it))
      }
    }

    // Example: all empty and one non-empty subcategory gives count 2, which is kept; with no
    // non-empty groups, count 1 yields an empty list.
    return if (newList.count() > 1) newList else emptyList()
  }

  fun toNonCategoryItems(key: String?): List<SubCategoryViewItem> {
    val newList: MutableList<SubCategoryViewItem> = mutableListOf()

    // Add header
    newList.add(SubCategoryViewItem.HeaderItem(title))

    // Add Items
    programs?.forEach {
      // Each row carries the key argument, not this object's key field.
      newList.add(SubCategoryViewItem.NonCategoryItem(it, key))
    }

    return if (newList.count() > 1) newList else emptyList()
  }
}
