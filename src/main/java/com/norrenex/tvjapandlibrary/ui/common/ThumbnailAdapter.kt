/*
 * Shows a category's programs as thumbnails in a horizontal row, laid out like PosterAdapter but
 * with wider items and with a category key. setItems stores the key together with the list. Each
 * holder's tap handler reads that key when tapped, so taps follow the key from the latest setItems
 * call. A tap reaches the PosterListener either as a program id or as a request to open the
 * category.
 */
package com.norrenex.tvjapandlibrary.ui.common

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.LayoutThumbnailItemBinding
import com.norrenex.tvjapandlibrary.model.Program

internal class ThumbnailAdapter(private val posterListener: PosterListener) : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder>() {
    private val items = ArrayList<Program>()
    /**
     * Read when an item is tapped, not when it is bound, so a new setItems call also changes what
     * rows already on screen do.
     */
    private var categoryKey: String? = null

    fun setItems(programs: List<Program>,
                 categoryKey:String?) {
        this.categoryKey = categoryKey
        items.clear()
        items.addAll(programs)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ThumbnailViewHolder {
        val binding = LayoutThumbnailItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val layoutParams = binding.getRoot().layoutParams
        // Item width is DEVICE_WIDTH divided by this factor; with 1080, an item gets 720 on
        // mobile, and otherwise 308 in landscape and 432 in portrait, truncated by toInt.
        val scaleFactor = if (Constant.isMobile) {
            1.5f
        } else {
            if (parent.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 3.5f else 2.5f
        }
        layoutParams.width = (Constant.DEVICE_WIDTH / scaleFactor).toInt()
        binding.getRoot().layoutParams = layoutParams
        return ThumbnailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ThumbnailViewHolder(private val binding: LayoutThumbnailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Same Glide chain as the poster holder, but it loads thumbnailURL and uses the episode
         * placeholder.
         */
        fun bind(program: Program) {
            Glide.with(itemView.context)
                .load(program.thumbnailURL)
                .placeholder(R.drawable.ic_placeholder_episode)
                .transform(
                    CenterCrop(),
                    RoundedCorners((Constant.densityScale * 5).toInt())
                )
                .into(binding.imgThumbnail)

            itemView.setOnClickListener {
                // Items of the "coming-soon" category open the category instead of a program
                if(categoryKey == "coming-soon"){
                    // Passes a null id and only the key, unlike the header tap in
                    // CategoryProgramViewHolder, which also passes the category id.
                    posterListener.onSubCategoryClicked(null, categoryKey)
                }else{
                    posterListener.onProgramClicked(program.id)
                }
            }
        }
    }
}
