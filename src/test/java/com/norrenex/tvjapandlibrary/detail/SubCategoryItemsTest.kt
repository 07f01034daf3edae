/*
 * Checks the row-building extensions on CategoryProgram, using categories parsed by Gson from
 * inline JSON. The rows are a header first, then one list row per non-empty program list. Nothing
 * at all is returned when only the header would remain.
 */
package com.norrenex.tvjapandlibrary.detail

import com.google.gson.Gson
import com.norrenex.tvjapandlibrary.model.CategoryProgram
import com.norrenex.tvjapandlibrary.ui.subcategory.SubCategoryViewItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SubCategoryItemsTest {

    private fun category(json: String) = Gson().fromJson(json, CategoryProgram::class.java)

    @Test
    fun rowsSkipEmptyListsAndAHeaderAloneIsNoResult() {
        val drama = category(
            """{"title":"Drama","all":{"title":"All","programs":[{"id":"p1"},{"id":"p2"}]},
               "subCategories":[{"title":"Period","programs":[{"id":"p1"}]},{"title":"Modern","programs":[]},{"title":"Noir"}]}"""
        )
        // Four lists go in: All, Period, Modern with an empty list, and Noir with none. Only All
        // and Period follow the header.
        val rows = drama.toSubCategoryItems()
        assertEquals("Drama", (rows[0] as SubCategoryViewItem.HeaderItem).title)
        assertEquals(listOf("All", "Period"), rows.drop(1).map { (it as SubCategoryViewItem.ListItem).categoryProgram.title })

        // A category whose every list is empty gives no rows at all, not a lone header.
        assertTrue(category("""{"title":"Food","all":{"programs":[]},"subCategories":[]}""").toSubCategoryItems().isEmpty())
        // The same rule holds for toNonCategoryItems, which takes a key instead of a category.
        assertTrue(category("""{"title":"Soon","programs":[]}""").toNonCategoryItems("coming-soon").isEmpty())
    }
}
