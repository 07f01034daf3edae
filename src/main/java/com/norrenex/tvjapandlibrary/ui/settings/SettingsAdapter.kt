/*
 * Shows a fixed list of settings entries in a RecyclerView and passes row taps to a
 * SettingsListener. Each row's label is looked up by name in the Resources given to the adapter,
 * so the rows use whatever language those Resources carry.
 */
package com.norrenex.tvjapandlibrary.ui.settings

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norrenex.tvjapandlibrary.databinding.LayoutSettingsItemBinding
import com.norrenex.tvjapandlibrary.model.SettingsItem

class SettingsAdapter(
    private val langRes: Resources,
    private val listener: SettingsListener,

    ) : RecyclerView.Adapter<SettingsAdapter.SettingsItemViewHolder>() {

    val items = SettingsItem.items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsItemViewHolder {

        val binding: LayoutSettingsItemBinding =
            LayoutSettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingsItemViewHolder(binding)

    }

    override fun onBindViewHolder(holder: SettingsItemViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount() = items.size


    inner class SettingsItemViewHolder(private val binding: LayoutSettingsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SettingsItem) {
            // item.value must match the name of a string resource. If it does not, getIdentifier
            // returns 0 and the getString call below throws Resources.NotFoundException.
            val id =
                langRes.getIdentifier(item.value, "string", itemView.context?.packageName)
            binding.tvSettingsItem.text = langRes.getString(id)

            // The listener is set again on every bind, so a recycled row always reports the item
            // it shows now.
            itemView.setOnClickListener {
                listener.onItemSelected(item)

            }

        }
    }
}
