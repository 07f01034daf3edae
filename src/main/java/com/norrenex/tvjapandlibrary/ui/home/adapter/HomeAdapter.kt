/*
 * Renders the home screen as a list of mixed rows, one per HomeViewItem. getItemViewType maps each
 * item subtype to a number, onCreateViewHolder turns that number into a holder, and
 * onBindViewHolder casts the holder back by the item's subtype, so the three when blocks must stay
 * in step. Feature and continue-watching rows each own a nested adapter, created once per holder
 * and refilled on bind. The Resources given at construction or through setItems supply the strings
 * for the sign-in, sign-up and continue-watching rows.
 */
package com.norrenex.tvjapandlibrary.ui.home.adapter

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.LayoutCategoryProgramBinding
import com.norrenex.tvjapandlibrary.databinding.LayoutFeatureItemHolderBinding
import com.norrenex.tvjapandlibrary.databinding.LayoutHomeLoginItemBinding
import com.norrenex.tvjapandlibrary.databinding.LayoutHomeSignupItemBinding
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.model.Program
import com.norrenex.tvjapandlibrary.ui.common.CategoryProgramViewHolder
import com.norrenex.tvjapandlibrary.ui.common.PosterItemDecoration
import com.norrenex.tvjapandlibrary.ui.home.HomeListener
import com.norrenex.tvjapandlibrary.ui.home.HomeViewItem

internal class HomeAdapter(
    items: List<HomeViewItem>,
    private var resources: Resources,
    private val homeListener: HomeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items are copied in, so later changes to the caller's list do not reach the adapter until
     * setItems is called.
     */
    private val listItems = arrayListOf<HomeViewItem>()

    init {
        listItems.clear()
        listItems.addAll(items)
    }

    /**
     * Swapping resources before notifyDataSetChanged makes every rebind read strings from the new
     * Resources. Rows are replaced wholesale, with no diffing or item animations.
     */
    fun setItems(items: List<HomeViewItem>, resources: Resources) {
        this.resources = resources
        listItems.clear()
        listItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // These numbers must match getItemViewType. Types 1 and 5 both fall to the else branch, so
        // list and thumbnail rows share a holder and differ only in the isThumbnailItem flag
        // passed to bind.
        return when (viewType) {
            0 -> FeatureItemViewHolder(
                    LayoutFeatureItemHolderBinding.inflate(layoutInflater, parent, false)
            )
            2 -> SignInViewHolder(
                    LayoutHomeLoginItemBinding.inflate(layoutInflater, parent, false))
            3 -> SignUpViewHolder(
                    LayoutHomeSignupItemBinding.inflate(layoutInflater, parent, false))
            4 -> ContinueWatchViewHolder(
                    LayoutCategoryProgramBinding.inflate(layoutInflater, parent, false)
            )
            else -> CategoryProgramViewHolder(
                    LayoutCategoryProgramBinding.inflate(layoutInflater, parent, false),
                    homeListener
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on onCreateViewHolder having built the matching holder for this
        // position's view type; if the mappings drift apart, binding throws ClassCastException.
        when (val item = listItems[position]) {
            is HomeViewItem.FeatureItem -> (holder as FeatureItemViewHolder).bind(item.programs)
            is HomeViewItem.ListItem -> (holder as CategoryProgramViewHolder).bind(
                categoryProgram = item.categoryProgram,
                isSubCategory = false,
                isThumbnailItem = false
            )
            // LoginItem and SignUpItem are matched by equality rather than by type, since they
            // carry no data.
            HomeViewItem.LoginItem -> (holder as SignInViewHolder).bind()
            HomeViewItem.SignUpItem -> (holder as SignUpViewHolder).bind()
            is HomeViewItem.ContinueWatch -> (holder as ContinueWatchViewHolder).bind(item.items)
            is HomeViewItem.ThumbnailItem -> (holder as CategoryProgramViewHolder).bind(
                categoryProgram = item.categoryProgram,
                isSubCategory = false,
                isThumbnailItem = true
            )
        }
    }

    override fun getItemCount() = listItems.size

    // View types: 0 feature, 1 list, 2 login, 3 sign up, 4 continue watching, 5 thumbnails
    override fun getItemViewType(position: Int) = when (val item = listItems[position]) {
        is HomeViewItem.FeatureItem -> 0
        is HomeViewItem.ListItem -> 1
        HomeViewItem.LoginItem -> 2
        HomeViewItem.SignUpItem -> 3
        is HomeViewItem.ContinueWatch -> 4
        is HomeViewItem.ThumbnailItem -> 5
    }

    inner class FeatureItemViewHolder(private val binding: LayoutFeatureItemHolderBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One inner adapter per holder, created once; bind only refills it, so a recycled holder
         * keeps its snap helper and adapter.
         */
        private val featureItemAdapter = FeatureItemAdapter(homeListener)
        private var programs: List<Program>? = null

        init {
            binding.rvFeatureItem.setHasFixedSize(true)
            binding.rvFeatureItem.adapter = featureItemAdapter
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(binding.rvFeatureItem)
        }

        /**
         * A null list leaves the inner adapter showing its previous programs, but clears programs
         * so scrollToNextItem stops advancing.
         */
        fun bind(programs: List<Program>?) {
            this.programs = programs
            programs?.let {
                featureItemAdapter.setItems(it)
            }
        }

        /**
         * Advances the carousel by one and wraps to the start. Example with 5 programs: a last
         * visible position of 2 smooth-scrolls to 3, while position 4 jumps straight to 0 without
         * animation. Nothing happens when no programs are bound, when the layout manager is not a
         * LinearLayoutManager, or when no item is laid out yet.
         */
        fun scrollToNextItem() {
            if (programs.isNullOrEmpty()) return
            val layoutManager = binding.rvFeatureItem.layoutManager as? LinearLayoutManager
            val lastItem = layoutManager?.findLastVisibleItemPosition()
            if (lastItem != null && lastItem != RecyclerView.NO_POSITION) {
                if (lastItem == programs!!.size - 1) {
                    binding.rvFeatureItem.scrollToPosition(0)
                } else {
                    binding.rvFeatureItem.smoothScrollToPosition(lastItem + 1)
                }
            }
        }
    }

    inner class SignInViewHolder(private val binding: LayoutHomeLoginItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Strings come from the adapter's resources field, not from itemView, so they follow
            // whatever Resources setItems last supplied.
            binding.tvLoginMsg.text = resources.getString(R.string.already_have_account)
            binding.btnSignIn.text = resources.getString(R.string.sign_in)
            binding.btnSignIn.setOnClickListener { homeListener.onSignIn() }
        }
    }

    inner class SignUpViewHolder(private val binding: LayoutHomeSignupItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The width share is set once when the holder is created, so a recycled holder keeps the
         * share chosen for the orientation at that time.
         */
        init {
            // Share of the parent width taken by the sign-up message
            val widthPercent = when {
                Constant.isMobile -> 0.85F
                itemView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> 0.4F
                else -> 0.6F
            }
            // The cast assumes tvSignUpMsg has ConstraintLayout.LayoutParams and throws otherwise.
            val params = binding.tvSignUpMsg.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentWidth = widthPercent
            binding.tvSignUpMsg.layoutParams = params
        }

        fun bind() {
            binding.tvSignUpTitle.text = resources.getString(R.string.enjoy_quality_program)
            val htmlString = resources.getString(R.string.watch_japanese_dramas)
            // The flags overload of Html.fromHtml exists only from API 24; older devices use the
            // deprecated single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvSignUpMsg.text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                binding.tvSignUpMsg.text = Html.fromHtml(htmlString)
            }
            binding.btnSignUpNow.text = resources.getString(R.string.signup_now)
            binding.btnSignUpNow.setOnClickListener { homeListener.onSignUp() }
        }
    }

    inner class ContinueWatchViewHolder(private val binding: LayoutCategoryProgramBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This row reuses the category row layout, hides its arrow and sets its own title in bind.
         */
        private val adapter = ContinueWatchAdapter(homeListener)

        init {
            binding.rvPoster.setHasFixedSize(true)
            binding.rvPoster.adapter = adapter
            // The decoration is added once here; adding it in bind would stack another copy on
            // each rebind.
            binding.rvPoster.addItemDecoration(PosterItemDecoration())
        }

        fun bind(listItems: List<ContinueWatchItem>) {
            binding.imgArrow.visibility = View.GONE
            binding.tvCategory.text = resources.getString(R.string.continue_watching)
            adapter.setItems(listItems)
        }
    }
}
