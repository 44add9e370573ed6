/*
 * Shows a dialog saying a chat needs more episodes and offers either to close it or to open the
 * related book. It reads "episodes" and "bookId" from the arguments that newInstance sets.
 * onCreateView fills in the text and button actions, and onResume sizes the window.
 */
package com.valdarix.fling.feature.chat.ui

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogInfoForUnlockChatBinding
import com.valdarix.fling.utils.navigateSafe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChatInfoUnlockDialog : Hilt_ChatInfoUnlockDialog() {

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    private var binding: DialogInfoForUnlockChatBinding? = null

    private fun DialogInfoForUnlockChatBinding.setupUi() {
        // This lets the back button and taps outside the dialog close it.
        isCancelable = true
        // If the "episodes" argument is missing, the count falls back to 1.
        text.text = getString(
            R.string.chat_unlock_dialog_text_need_more,
            requireArguments().getInt("episodes", 1)
        )
        maybeLaterBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Navigates to nav_book with the stored bookId, or an empty string if it is absent, and
        // then closes the dialog. dismissAllowingStateLoss avoids an exception if the fragment
        // state has already been saved.
        openChatBtn.setOnClickListener {
            findNavController().navigateSafe(
                R.id.nav_book,
                bundleOf("bookId" to requireArguments().getString("bookId", ""))
            )
            dismissAllowingStateLoss()
        }
    }

    override fun getTheme() = R.style.NoBackgroundDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = DialogInfoForUnlockChatBinding.inflate(inflater, container, false)
        binding = view
        view.setupUi()
        return view.root
    }

    override fun onResume() {
        super.onResume()
        // Reads the display size through the dialog's window. If the dialog or window is null,
        // size stays at 0 by 0.
        val display = dialog?.window?.windowManager?.defaultDisplay
        val size = Point()

        display?.getSize(size)
        val width = size.x

        // Dialog spans 90% of the screen width
        val percent = 0.9
        // For example, a width of 1080 px gives 972 px, and toInt drops any fraction.
        val scaleWidth = (width * percent).toInt()

        dialog?.window?.setLayout(scaleWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
        super.onResume()
    }

    companion object {

        /**
         * Builds the dialog with the arguments that setupUi reads. The keys here must match the
         * ones passed to getInt and getString.
         */
        fun newInstance(episodes: Int, bookId: String): ChatInfoUnlockDialog {
            val dialog = ChatInfoUnlockDialog()
            dialog.arguments = bundleOf(
                "episodes" to episodes,
                "bookId" to bookId
            )
            return dialog
        }
    }
}
