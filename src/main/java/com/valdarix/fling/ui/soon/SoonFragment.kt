/*
 * Shows upcoming books in a list whose rows display the release day and month, title, info, cover
 * and spice level. The fragment inflates its binding, attaches one adapter that lives as long as
 * the fragment, and feeds it each list emitted by SoonViewModel. Tapping a row logs an event and
 * opens the book screen with its id. Tapping the bell asks the view model to flip the like state,
 * shows a snackbar when the book becomes liked, logs the result and rebinds that row. The binding
 * is held only between onCreateView and onDestroyView.
 */
package com.valdarix.fling.ui.soon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.abtest.FreeGiftsGroup
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.FragmentSoonBinding
import com.valdarix.fling.domain.data.BookWithBookmark
import com.valdarix.fling.domain.manager.FlingRemoteConfig
import com.valdarix.fling.ui.FlingSnackbar
import com.valdarix.fling.utils.navigateSafe
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.widget.SpicinessView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class SoonFragment: Hilt_SoonFragment() {
    /**
     * Non-null only while the view exists, so the fragment keeps no reference to a destroyed view.
     */
    private var binding: FragmentSoonBinding? = null
    private val viewModel: SoonViewModel by viewModels()
    @Inject
    lateinit var analytics: SwissKnifeAnalytics
    @Inject
    lateinit var remoteConfig: FlingRemoteConfig


    /**
     * Returns null before onCreateView and after onDestroyView.
     */
    override fun getToolbar(): Toolbar? {
        return binding?.toolbar
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentSoonBinding.inflate(inflater, container, false).also { binding = it}
        b.soonItemsRecycler.adapter = adapter
        b.soonGetStartedButton.setOnClickListener {
            findNavController().navigate(R.id.nav_home)
        }
        subscribeUi(b)
        return b.root
    }

    override fun onDestroyView() {
        // The adapter is kept by the fragment and reused by the next view, so it is detached first
        // to unregister the old RecyclerView from it before the binding is dropped.
        binding?.soonItemsRecycler?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Created on first use in onCreateView, when the fragment is attached, which monthNames needs
     * in order to read resources.
     */
    private val adapter by lazy { SoonItemsAdapter() }

    private fun subscribeUi(b: FragmentSoonBinding) {
        viewModel.soonBookList.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list and redraws every row.
            adapter.items = it
        }
        // Observing keeps this LiveData collecting, so isPremium.value read in the bell handler
        // holds the latest state.
        viewModel.isPremium.observe(viewLifecycleOwner) {
            // no premium-specific behaviour on this screen
        }
    }

    private fun reportSubscribed(bookId: String, result: Boolean) {
        analytics.log {
            // A true result means the book is now liked and logs a subscribe event, false logs an
            // unsubscribe.
            if (result) AnalyticsEvent.BookSubscribeClicked("soon", bookMeta(bookId)) else AnalyticsEvent.BookUnsubscribeClicked("soon", bookMeta(bookId))
        }
    }

    inner class SoonItemsAdapter : RecyclerView.Adapter<VH>() {
        var items: List<BookWithBookmark> = listOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Indexed by Calendar.MONTH, which counts from zero: a date in March gives 2 and reads the
         * third entry.
         */
        val monthNames = resources.getStringArray(R.array.month_short_name)

        /**
         * One Calendar is shared by all binds, and each bind sets its time before reading fields.
         */
        private val calendar = Calendar.getInstance()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = layoutInflater.inflate(R.layout.list_item_soon, parent, false)
            // The listener is set once per view and reads the book from the tag written in
            // onBindViewHolder, so a recycled row opens the book it currently shows.
            view.setOnClickListener {
                (view.tag as? BookWithBookmark)?.let { book ->
                    analytics.log {
                        AnalyticsEvent.BookOpened("soon", bookMeta(book.id))
                    }
                    findNavController().navigateSafe(R.id.nav_action_soon_to_bookSoonFragment, bundleOf("bookId" to book.id))
                }
            }
            return VH(view)
        }

        override fun onBindViewHolder(h: VH, position: Int) {
            val book = items[position]
            // A missing release date shows today's day and month.
            val date = book.releaseDate?.toDate() ?: Date()
            calendar.time = date
            h.day.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
            h.month.text = monthNames[calendar.get(Calendar.MONTH)]
            h.title.text = book.title
            h.info.text = book.info
            h.itemView.tag = book
            h.subscribe.setImageResource(
                if (book.bookmark.liked) R.drawable.ic_soon_bell_filled else R.drawable.ic_soon_bell)
            h.subscribe.setOnClickListener {
                // Returns the new liked state, or false when the view model has no item at this
                // position.
                val result = viewModel.onBookSubscribeToggle(position)
                if (result)
                    FlingSnackbar(requireView()).showToolbarSideNotification(
                        resources.getString(R.string.discover_screen_snack_book_to_liked),
                        requireActivity().findViewById(R.id.nav_view),
                        isPremium = viewModel.isPremium.value == true,
                        abGifts = remoteConfig.abTests.freeGiftsGroup.value as FreeGiftsGroup,
                    )
                reportSubscribed(book.id, result)
                // Rebinds this row from items so the bell icon is redrawn.
                notifyItemChanged(position)
            }
            h.image.loadImage(book.imageRef)
            h.spicinessLevel.setActiveCountSpicy(book.spiceLevel)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val day: TextView = itemView.findViewById(R.id.soon_item_day)
        val month: TextView = itemView.findViewById(R.id.soon_item_month)
        val title: TextView = itemView.findViewById(R.id.soon_item_title)
        val image: ImageView = itemView.findViewById(R.id.soon_item_image)
        val info: TextView = itemView.findViewById(R.id.soon_item_info)
        val tagText: TextView = itemView.findViewById(R.id.soon_item_tag)
        val subscribe: ImageButton = itemView.findViewById(R.id.soon_item_subscribe)
        val spicinessLevel: SpicinessView = itemView.findViewById(R.id.spiciness_level)

        val emptyView: View = itemView.findViewById(R.id.empty_view)
        val mainView: View = itemView.findViewById(R.id.main_view)
    }
}
