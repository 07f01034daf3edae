/*
 * Shows a mixed list of subcategory rows in a RecyclerView: section headers, category program
 * rows, single program tiles and continue-watching tiles. getItemViewType gives each
 * SubCategoryViewItem subtype a fixed view type number. onCreateViewHolder inflates the holder for
 * that number, and onBindViewHolder casts the holder back by the item's subtype, so these three
 * mappings must stay in step. Rows are held in listItems, filled at construction and replaced as a
 * whole by setItems. Taps on program images, trailers and continue-watch tiles go to the shared
 * ContinueWatchListener.
 */
package com.norrenex.tvjapandlibrary.ui.subcategory

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.databinding.LayoutCategoryProgramBinding
import com.norrenex.tvjapandlibrary.databinding.LayoutNonCategoryItemBinding
import com.norrenex.tvjapandlibrary.databinding.LayoutSubcategoryHeaderBinding
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.model.Program
import com.norrenex.tvjapandlibrary.ui.common.CategoryProgramViewHolder

class SubCategoryAdapter(
    items: List<SubCategoryViewItem>,
    private val continueWatchListener: ContinueWatchListener,
    private val resources: Resources
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list of rows; the caller's list is copied in, so later changes to it only
     * show after setItems.
     */
    private val listItems = mutableListOf<SubCategoryViewItem>()

    init {
        listItems.clear()
        listItems.addAll(items)
    }

    /**
     * Replaces every row and redraws the whole list, with no per-item change animation.
     */
    fun setItems(items: List<SubCategoryViewItem>) {
        listItems.clear()
        listItems.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * These numbers must match getItemViewType: 0 header, 1 category program row, 2 program tile,
     * and any other value a continue-watch tile, which reuses the program tile layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> { // header
                HeaderViewHolder(LayoutSubcategoryHeaderBinding.inflate(inflater, parent, false))
            }
            1 -> { // list
                CategoryProgramViewHolder(LayoutCategoryProgramBinding.inflate(inflater, parent, false), continueWatchListener)
            }
            2 -> { // non category
                NonCategoryViewHolder(LayoutNonCategoryItemBinding.inflate(inflater, parent, false))
            }
            else -> { // continue watch
                return ContinueWatchViewHolder(LayoutNonCategoryItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having chosen the holder for this same subtype; if
        // the two disagree, the cast throws ClassCastException.
        when (val item = listItems[position]) {
            is SubCategoryViewItem.HeaderItem -> (holder as HeaderViewHolder).bind(item.title, item.isResource)
            is SubCategoryViewItem.ListItem -> (holder as CategoryProgramViewHolder).bind(item.categoryProgram, true, false)
            is SubCategoryViewItem.NonCategoryItem -> (holder as NonCategoryViewHolder).bind(item.program, item.key)
            is SubCategoryViewItem.ContinueWatch -> (holder as ContinueWatchViewHolder).bind(item.continueWatchItem)
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * The when is exhaustive over the sealed class, so a new subtype will not compile until it is
     * given a number here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (listItems[position]) {
            is SubCategoryViewItem.HeaderItem -> 0
            is SubCategoryViewItem.ListItem -> 1
            is SubCategoryViewItem.NonCategoryItem -> 2
            is SubCategoryViewItem.ContinueWatch -> 3
        }
    }

    inner class HeaderViewHolder(private val binding: LayoutSubcategoryHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(title: String?, isResource: Boolean) {
            if(isResource) {
                // When isResource is true, title is the name of a string resource in the app's
                // package, and its id is looked up while binding.
                val id = resources.getIdentifier(title, "string", itemView.context.packageName)
                binding.tvSubCategory.text = resources.getString(id)
            } else {
                binding.tvSubCategory.text = title
            }
        }
    }

    inner class NonCategoryViewHolder(private val binding: LayoutNonCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Program tiles share their layout with continue-watch tiles but never show progress;
            // this is set once per holder because bind does not touch the bar.
            binding.progressBar.visibility = View.GONE
        }

        fun bind(program: Program, key: String?) {
            Glide
                .with(itemView.context)
                .load(program.thumbnailURL)
                .placeholder(R.drawable.ic_placeholder_thumbnail)
                .into(binding.imgNonCategory)

            binding.tvCategory.text = program.category
            binding.tvProgramTitle.text = program.title
            // The trailer icon shows only for coming-soon programs that have a trailer ID; both
            // branches set visibility because recycled holders keep their old state.
            if (key == "coming-soon" && program.trailerVideoID != null) {
                binding.imgTrailer.visibility = View.VISIBLE
            }
            else {
                binding.imgTrailer.visibility = View.GONE
            }

            // key picks the date line: last-chance formats svodEndDate with endDate, coming-soon
            // formats svodStartDate with startDate, and any other key, including null, hides it.
            if (key == "last-chance") {
                binding.tvDate.text = resources.getString(R.string.endDate, program.svodEndDate)
                binding.tvDate.visibility = View.VISIBLE
            } else if (key == "coming-soon") {
                binding.tvDate.text = resources.getString(R.string.startDate, program.svodStartDate)
                binding.tvDate.visibility = View.VISIBLE
            } else {
                binding.tvDate.visibility = View.GONE
            }

            // A program with a null id ignores the tap.
            binding.imgNonCategory.setOnClickListener {
                program.id?.let { programID ->
                    continueWatchListener.onProgramClicked(programID)
                }
            }

            // The tap only reaches the listener when the program has a trailer ID.
            binding.imgTrailer.setOnClickListener {
                if (program.trailerVideoID != null) {
                    continueWatchListener.onTrailerSelected(program)
                }
            }
        }
    }

    inner class ContinueWatchViewHolder(private val binding: LayoutNonCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Continue-watch tiles always show the progress bar.
            binding.progressBar.visibility = View.VISIBLE
        }

        fun bind(item: ContinueWatchItem?) {
            Glide
                .with(itemView.context)
                .load(item?.thumbnailURL)
                .placeholder(R.drawable.ic_placeholder_thumbnail)
                .into(binding.imgNonCategory)

            // With duration 600 and skippedAt 150 the bar is a quarter full; a null item sets both
            // to 0, which leaves the bar empty.
            binding.progressBar.max = item?.duration ?: 0
            binding.progressBar.progress = item?.skippedAt ?: 0
            // The shared layout's fields are reused here: category is hidden, the date line holds
            // localizedTitle, and the trailer image becomes a play icon.
            binding.tvCategory.visibility = View.GONE
            binding.tvDate.text = item?.localizedTitle
            binding.tvProgramTitle.text = item?.localizedProgramTitle
            binding.imgTrailer.visibility = View.VISIBLE
            binding.imgTrailer.setImageResource(R.drawable.ic_play)

            // Tapping the play icon or anywhere on the tile sends the same item, which may be
            // null, to onContinueWatchClicked.
            binding.imgTrailer.setOnClickListener {
                continueWatchListener.onContinueWatchClicked(item)
            }

            itemView.setOnClickListener {
                continueWatchListener.onContinueWatchClicked(item)
            }
        }
    }
}
