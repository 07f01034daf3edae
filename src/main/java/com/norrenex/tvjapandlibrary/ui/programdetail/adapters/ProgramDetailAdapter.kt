/*
 * Renders a program detail screen as one list with three kinds of rows: a header, a single row
 * holding the season picker, and episode rows. getItemViewType maps each ProgramUiItem subtype to
 * a number. onCreateViewHolder builds the matching holder for that number, and onBindViewHolder
 * casts the holder back by the item's subtype, so all three must agree on the mapping. Taps on
 * sign-up, play, trailer, my-list and season are passed to the ProgramDetailListener rather than
 * handled here. Signed-in state is read from Constant.user only while a row binds, so rows reflect
 * a change there only after they are rebound.
 */
package com.norrenex.tvjapandlibrary.ui.programdetail.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.databinding.LayoutEpisodeItemBinding
import com.norrenex.tvjapandlibrary.databinding.LayoutProgramDetailHeaderBinding
import com.norrenex.tvjapandlibrary.databinding.LayoutSeasonHolderBinding
import com.norrenex.tvjapandlibrary.model.Episode
import com.norrenex.tvjapandlibrary.ui.programdetail.ProgramDetailListener
import com.norrenex.tvjapandlibrary.ui.programdetail.ProgramHeaderModel
import com.norrenex.tvjapandlibrary.ui.programdetail.ProgramUiItem

class ProgramDetailAdapter(
    private val resources: Resources,
    items: List<ProgramUiItem>,
    private val listener: ProgramDetailListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own list, filled by copying in both the constructor and setItems, so
     * the caller's list is not held by reference.
     */
    private val listItems: ArrayList<ProgramUiItem> = ArrayList()

    init {
        this.listItems.clear()
        listItems.addAll(items)
    }

    fun setItems(items: List<ProgramUiItem>) {
        listItems.clear()
        listItems.addAll(items)
        // Every row is redrawn because no per-item diff is computed; this full rebind is also how
        // a changed Constant.user or selected season reaches rows already on screen.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // These numbers must match getItemViewType: 0 is the header, 1 is the season row, and
            // any other value (in practice 2) gets an episode holder.
            0 -> HeaderViewHolder(
                LayoutProgramDetailHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            1 -> SeasonViewHolder(LayoutSeasonHolderBinding.inflate(inflater, parent, false))
            else -> EpisodeViewHolder(LayoutEpisodeItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only because onCreateViewHolder built the holder from the view type of
        // this same item; if the two mappings diverged, this would throw ClassCastException.
        when (val item = listItems[position]) {
            is ProgramUiItem.Header -> (holder as HeaderViewHolder).bind(item.model)
            is ProgramUiItem.SeasonItem -> (holder as SeasonViewHolder).bind(item)
            is ProgramUiItem.EpisodeItem -> (holder as EpisodeViewHolder).bind(
                item.episode,
                item.skippedAt
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when is an expression with no else branch, so it must cover every ProgramUiItem
        // subtype; a new subtype needs a number here and a matching holder.
        return when (listItems[position]) {
            is ProgramUiItem.Header -> 0
            is ProgramUiItem.SeasonItem -> 1
            is ProgramUiItem.EpisodeItem -> 2
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    inner class HeaderViewHolder(val binding: LayoutProgramDetailHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every text and visibility is set on each call because a recycled holder may still show
         * another header's state.
         */
        fun bind(model: ProgramHeaderModel) {
            Glide.with(itemView.context)
                .load(model.thumbnailUrl)
                .placeholder(R.drawable.ic_placeholder_thumbnail)
                .into(binding.imgProgramThumbnail)

            binding.tvProgramTitle.text = model.title
            binding.tvProgramDescription.text = model.description
            binding.tvEnglishSubtitled.text =
                resources.getString(R.string.english_subtitled, model.englishSubtitled)
            binding.tvEnglishCC.text = resources.getString(R.string.english_cc, model.englishCC)
            binding.tvYear.text = resources.getString(R.string.year, model.year)
            binding.tvEndDate.text = resources.getString(R.string.endDate, model.endDate)
            binding.tvEndDate.visibility = if (model.endDate.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.btnSignUp.text = resources.getString(R.string.signup)

            if (model.casts.isNullOrEmpty()) {
                binding.tvCast.visibility = View.GONE
            } else {
                binding.tvCast.text = resources.getString(R.string.cast, model.casts)
                binding.tvCast.visibility = View.VISIBLE
            }

            if (model.directors.isNullOrEmpty()) {
                binding.tvDirectors.visibility = View.GONE
            } else {
                binding.tvDirectors.text = resources.getString(R.string.directors, model.directors)
                binding.tvDirectors.visibility = View.VISIBLE
            }

            // Signed-in viewers get the my-list and play buttons and no sign-up button; signed-out
            // viewers get sign-up, and play only when the program is a free preview.
            if (Constant.user != null) {
                binding.imgList.visibility = View.VISIBLE
                binding.imgPlay.visibility = View.VISIBLE
                binding.btnSignUp.visibility = View.GONE
            } else {
                binding.imgList.visibility = View.GONE
                binding.imgPlay.visibility = if (model.isFreePreview) View.VISIBLE else View.GONE
                binding.btnSignUp.visibility = View.VISIBLE
            }

            if (model.isTrailerAvailable)
                binding.imgTrailer.visibility = View.VISIBLE
            else
                binding.imgTrailer.visibility = View.GONE

            binding.btnSignUp.setOnClickListener { listener.onSignUp() }
            // When videoID is null, tapping play does nothing.
            binding.imgPlay.setOnClickListener { model.videoID?.let { listener.onPlay(it) } }
            setMyListImage(model.isMyList)
            binding.imgList.setOnClickListener {
                // The flag is flipped on the model instance itself, so the new state is still
                // there if this same model is bound again; the icon is updated before the listener
                // hears of the change.
                model.isMyList = !model.isMyList
                setMyListImage(model.isMyList)
                listener.onMyListSelected(model.isMyList)
            }
            binding.imgTrailer.setOnClickListener { listener.onTrailerSelected() }
        }

        private fun setMyListImage(isMyList: Boolean) {
            if (isMyList)
                binding.imgList.setImageResource(R.drawable.ic_check)
            else
                binding.imgList.setImageResource(R.drawable.ic_add)
        }
    }

    inner class SeasonViewHolder(val binding: LayoutSeasonHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each season row holder creates one nested adapter and keeps it, so bind only replaces
         * that adapter's data.
         */
        private val seasonAdapter = SeasonAdapter(listener)
        init {
            // Done in init so it runs once per holder, not on every bind.
            binding.rvSeasons.setHasFixedSize(true)
            binding.rvSeasons.adapter = seasonAdapter
            binding.tvSeasons.text = resources.getString(R.string.seasons)
        }

        fun bind(item: ProgramUiItem.SeasonItem) {
            seasonAdapter.setItems(item.seasons, item.selectedIndex)
        }
    }

    inner class EpisodeViewHolder(val binding: LayoutEpisodeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * skippedAt is a saved playback position in the same unit as episode.duration, and null
         * hides the bar; for example, a duration of 1200 and skippedAt of 300 fills a quarter of
         * the bar.
         */
        fun bind(episode: Episode, skippedAt: Int?) {
            Glide.with(itemView.context)
                .load(episode.thumbnailURL)
                .placeholder(R.drawable.ic_placeholder_episode)
                .into(binding.imgEpisodeThumbnail)

            binding.tvEpisodeTitle.text = episode.title
            binding.tvEpisodeDuration.text = episode.durationText
            binding.tvFree.text = resources.getString(R.string.free)

            if (skippedAt != null) {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.max = episode.duration
                binding.progressBar.progress = skippedAt
            } else {
                binding.progressBar.visibility = View.GONE
            }

            if (episode.description.isNullOrEmpty()) {
                binding.tvEpisodeDesc.visibility = View.GONE
            } else {
                binding.tvEpisodeDesc.visibility = View.VISIBLE
                binding.tvEpisodeDesc.text = episode.description
            }

            // The free label shows only to signed-out viewers, and only on episodes they can play.
            if (Constant.user == null && episode.isPlayAvailable) {
                binding.tvFree.visibility = View.VISIBLE
            } else {
                binding.tvFree.visibility = View.GONE

            }
            // Signed-out viewers see a lock over episodes they cannot play; in all other cases the
            // overlay is hidden and the icon is set back to play.
            if (Constant.user == null && !episode.isPlayAvailable) {
                binding.overlay.visibility = View.VISIBLE
                binding.imgOverlay.setImageResource(R.drawable.ic_lock)
            } else {
                binding.overlay.visibility = View.GONE
                binding.imgOverlay.setImageResource(R.drawable.ic_play)
            }

            binding.imgOverlay.setOnClickListener {
                // Constant.user is checked again at tap time, so a viewer who signed in after this
                // row was bound goes to play even though the lock icon may still be showing.
                if (Constant.user == null && !episode.isPlayAvailable) {
                    listener.onSignUp()
                } else {
                    episode.videoID?.let { listener.onPlay(it) }
                }
            }
        }
    }
}
