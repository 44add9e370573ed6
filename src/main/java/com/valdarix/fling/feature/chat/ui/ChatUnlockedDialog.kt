/*
 * Shows a dialog announcing that a chat is unlocked, filled from the argument Bundle that
 * newInstance builds. setupUi copies those arguments into the bound views and wires two buttons.
 * Both buttons log an analytics event carrying the book id and source. One then only dismisses,
 * while the other first navigates to the chat destination with the chat details. onResume resizes
 * and centers the window on each resume, and getTheme selects a background-free dialog style.
 */
package com.valdarix.fling.feature.chat.ui

import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogChatUnlockedBinding
import com.valdarix.fling.utils.loadImage
import com.valdarix.fling.utils.navigateSafe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChatUnlockedDialog : Hilt_ChatUnlockedDialog() {

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    /**
     * Holds the inflated binding, assigned in onCreateView before setupUi runs.
     */
    private var binding: DialogChatUnlockedBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogChatUnlockedBinding.inflate(inflater, container, false)
        this.binding = binding
        setupUi(binding)
        return binding.root
    }

    private fun setupUi(b: DialogChatUnlockedBinding) {
        isCancelable = true

        // getString with a default returns "" both when the key is absent and when newInstance
        // stored a null name.
        b.name.setText(requireArguments().getString("name", ""))
        b.text.setText(requireArguments().getString("text", ""))

        val imageRef = requireArguments().getString("imageRef", "")
        // An empty or malformed reference fails this check, so no load is attempted and the avatar
        // keeps what the layout shows.
        if (URLUtil.isValidUrl(imageRef)) {
            loadImage(b.avatar, imageRef)
        }

        b.maybeLaterBtn.setOnClickListener {
            // The event is built inside the lambda, so arguments are read only when the logger
            // invokes it.
            analytics.log {
                AnalyticsEvent.ChatUnblockedCloseClick(
                    this.bookMeta(
                        requireArguments().getString("bookId", "")
                    ),
                    requireArguments().getString("source", ""),
                )
            }
            dismissAllowingStateLoss()
        }
        b.openChatBtn.setOnClickListener {
            analytics.log {
                AnalyticsEvent.ChatUnblockedContinueClick(
                    this.bookMeta(
                        requireArguments().getString("bookId", "")
                    ),
                    requireArguments().getString("source", ""),
                )
            }
            // Re-packs the arguments under the chat screen's keys: imageRef travels as "picture",
            // and a null intro stored by newInstance reads back as false from getBoolean.
            navigateSafe(
                findNavController(), R.id.nav_chat, bundleOf(
                    "chatId" to requireArguments().getString("chatId", ""),
                    "name" to requireArguments().getString("name", ""),
                    "picture" to requireArguments().getString("imageRef", ""),
                    "intro" to requireArguments().getBoolean("intro"),
                    "bookId" to requireArguments().getString("bookId", ""),
                    "fromTextBook" to requireArguments().getBoolean("fromTextBook")
                )
            )
            // Dismissing with state loss allowed avoids an exception if the fragment state was
            // already saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog's window, if it is shown
        val params = dialog?.window
        // Size the window to 90% of the display width, centered
        val size = Point()
        // Example: a display 1080 px wide yields a window 972 px wide, with height wrapping the
        // content.
        val display: Display? = params?.windowManager?.defaultDisplay
        display?.getSize(size)
        params?.setLayout(
            (size.x * 0.9).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        params?.setGravity(Gravity.CENTER)
        super.onResume()
    }

    override fun getTheme() = R.style.NoBackgroundDialog

    companion object {
        fun newInstance(
            chatId: String,
            name: String?,
            text: String,
            imageRef: String?,
            intro: Boolean?,
            bookId: String?,
            source: String,
            fromTextBook: Boolean,
        ) = ChatUnlockedDialog().apply {
            // Nullable parameters are stored as nulls; the readers in setupUi fall back to "" for
            // strings and false for booleans.
            arguments = bundleOf(
                "chatId" to chatId,
                "name" to name,
                "text" to text,
                "imageRef" to imageRef,
                "intro" to intro,
                "bookId" to bookId,
                "source" to source,
                "fromTextBook" to fromTextBook
            )
        }
    }
}
