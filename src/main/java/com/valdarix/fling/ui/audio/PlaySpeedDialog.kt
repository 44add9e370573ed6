/*
 * Shows a playback-speed picker: newInstance stores the current speed (in hundredths) and a book
 * id as arguments, onCreate reads them back, and setupUi builds a single-select list from
 * speedList with the matching row highlighted. Tapping a row moves the highlight, then after 200
 * ms posts the chosen value under requestKey through the Fragment Result API and dismisses.
 * Callers read that value with registerSpeedResultListener, which uses the same "speed" bundle
 * key.
 */
package com.valdarix.fling.ui.audio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogPlaySpeedBinding
import com.valdarix.fling.utils.setDebouncedClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Diálogo selector de velocidad de reproducción para el reproductor de audio.
 * Muestra una lista single-select con velocidades de 0.4x a 2.0x.
 * Al seleccionar una opción, notifica al caller vía Fragment Result API
 * y se cierra automáticamente.
 */
@AndroidEntryPoint
class PlaySpeedDialog : Hilt_PlaySpeedDialog() {

    companion object {
        const val requestKey = "PlaySpeedDialog"

        fun newInstance(speedX100: Int, bookId: String): PlaySpeedDialog {
            return PlaySpeedDialog().apply {
                arguments = bundleOf(
                    "speed" to speedX100,
                    "bookId" to bookId
                )
            }
        }

        /**
         * The requestKey parameter shadows the constant, so callers must pass the key this dialog
         * posts under; a bundle without "speed" yields 0.
         */
        fun Fragment.registerSpeedResultListener(
            requestKey: String,
            block: (activeSpeedX100: Int) -> Unit
        ) {
            setFragmentResultListener(requestKey) { _, bundle ->
                block(bundle.getInt("speed"))
            }
        }
    }

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    private var currentSpeedX100: Int = 40
    private var bookId: String = "unknown"
    /**
     * Values are hundredths (150 means 1.5x), and list indices equal adapter positions.
     */
    private val speedList = listOf(40, 80, 100, 120, 150, 180, 200)

    class VH(val textView: TextView) : RecyclerView.ViewHolder(textView)

    inner class SingleSelectAdapter(val items: List<String>) :
        RecyclerView.Adapter<VH>() {

        // Rebinds only the old and new rows so the highlight moves; assigning the same value does
        // nothing.
        var selectedPosition = 0
            set(value) {
                if (field == value) return

                val old = field
                notifyItemChanged(old)

                field = value
                notifyItemChanged(value)
            }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VH {

            val tv = layoutInflater
                .inflate(
                    R.layout.list_item_play_speed,
                    parent,
                    false
                ) as TextView

            return VH(tv)
        }


        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.textView.text = items[position]
            // A resource id of 0 clears the background, which recycled views need so they lose a
            // previous highlight.
            val bg = if (position == selectedPosition)
                R.drawable.bg_semipink_rounded
            else
                0

            holder.textView.setBackgroundResource(bg)

            holder.itemView.setDebouncedClickListener {
                selectedPosition = position

                // Delay visual feedback slightly
                holder.itemView.postDelayed({
                    // Maps the row back to its hundredths value via speedList, so the display list
                    // and speedList must keep the same order.
                    this@PlaySpeedDialog
                        .onSpeedSelected(speedList[position])
                }, 200)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to 40 when the argument is absent.
        currentSpeedX100 =
            requireArguments().getInt("speed", 40)
        bookId =
            requireArguments().getString("bookId", bookId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return DialogPlaySpeedBinding
            .inflate(inflater, container, false)
            .also { setupUi(it) }
            .root
    }

    private fun setupUi(b: DialogPlaySpeedBinding) {

        val rv = b.playSpeedRecycler

        // A speed not in the list falls back to 1.0x; for example, 130 gives indexOf -1, so the
        // index of 100 (2) is used.
        val initialIndex =
            speedList.indexOf(currentSpeedX100)
                .takeIf { it != -1 }
                ?: speedList.indexOf(100)

        // cada item es de tipo "1.0x"
        val displaySpeedList = speedList.map { speed ->
            "${speed / 100.0}x"
        }.toList()
        val adapter =
            SingleSelectAdapter(displaySpeedList)

        adapter.selectedPosition = initialIndex
        // For example, index 4 gives 150 / 100f = 1.5.
        val speedValue = speedList[initialIndex].toFloat() / 100f

        // Runs each time the view is created, not only when a row is tapped.
        analytics.log { AnalyticsEvent.PlayerChangeSpeedSpeedClicked(speedValue, bookMeta(bookId)) }

        rv.adapter = adapter
    }

    override fun dismiss() {
        super.dismiss()
        // Logs after an explicit dismiss() call; the selection path uses dismissAllowingStateLoss
        // instead.
        analytics.log { AnalyticsEvent.PlayerChangeSpeedCloseClicked(bookMeta(bookId)) }
    }

    private fun onSpeedSelected(speedX100: Int) {
        // The 200 ms delayed post can run after the dialog is gone, and then no result is sent.
        if (!isAdded) return

        setFragmentResult(
            requestKey,
            bundleOf("speed" to speedX100)
        )

        dismissAllowingStateLoss()
    }
}
