/*
 * Defines the screen's possible outcomes as singleton states, with no data carried by any of them.
 */
package com.norrenex.tvjapandlibrary.ui.main.menu

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.databinding.LayoutNavFooterBinding
import com.norrenex.tvjapandlibrary.databinding.LayoutNavItemBinding
import com.norrenex.tvjapandlibrary.model.NavMenu
import com.norrenex.tvjapandlibrary.model.NavigationListItem

/**
 * Shows navigation menu rows and a sign-up footer in a RecyclerView and passes their clicks to a
 * MenuListener. getItemViewType maps each list item to a view type, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder fills rows according to the holder's class. setItems
 * and setResource swap the data, the Resources or the language and then redraw every row with
 * notifyDataSetChanged. Rows read language and resources only when they are bound, so a change
 * appears after that redraw.
 */
class MenuAdapter(
    items: List<NavigationListItem>,
    private var resources: Resources,
    private val menuListener: MenuListener,
    language: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A private copy of the constructor list, so setItems can clear and refill it without touching
     * the caller's list.
     */
    private val items = ArrayList(items)
    /**
     * Read by every menu row on each bind and passed to getMenuTitle, which may receive null.
     */
    private var language = language

    /**
     * Resources are replaced here as well, because the footer reads its label from them when it is
     * bound.
     */
    fun setItems(items: List<NavigationListItem>, res: Resources) {
        resources = res
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setResource(res: Resources, language: String?) {
        resources = res
        this.language = language
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type 0 inflates a menu row; any other value inflates the footer.
        return if (viewType == 0) {
            val binding = LayoutNavItemBinding.inflate(inflater, parent, false)
            NavItemViewHolder(binding)
        } else {
            val binding = LayoutNavFooterBinding.inflate(inflater, parent, false)
            NavFooterViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NavItemViewHolder -> {
                // The cast depends on getItemViewType giving 0 only for ListItem; a menu holder
                // bound at a Footer position would throw ClassCastException.
                val item = items[position] as NavigationListItem.ListItem
                holder.bind(item.menu)
            }
            is NavFooterViewHolder -> holder.bind()
        }
    }

    override fun getItemCount(): Int = items.size

    // 0 = menu entry, 1 = sign-up footer
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is NavigationListItem.ListItem -> 0
            NavigationListItem.Footer -> 1
        }
    }

    inner class NavItemViewHolder(private val binding: LayoutNavItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NavMenu) {
            binding.tvMenu.text = item.getMenuTitle(language)
            // The listener is set again on each bind, so a recycled row reports the menu it now
            // shows.
            itemView.setOnClickListener {
                menuListener.onMenuSelected(item)
            }
        }
    }

    inner class NavFooterViewHolder(private val binding: LayoutNavFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The click listener is set once, when the holder is created, since onSignUp needs no
         * per-row data; bind only refreshes the text.
         */
        init {
            binding.btnSignUp.setOnClickListener {
                menuListener.onSignUp()
            }
        }

        fun bind() {
            binding.btnSignUp.text = resources.getString(R.string.signup)
        }
    }
}
