/*
 * Asks the user to confirm deleting a chat, with a message built from the name and text arguments.
 * Cancel logs an analytics event and dismisses. Confirm logs a different event, posts a
 * DeleteChatEvent on the default EventBus for a subscriber to act on, then dismisses. The dialog
 * itself deletes nothing.
 */
package com.valdarix.fling.feature.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.valdarix.fling.R
import com.valdarix.fling.analytics.AnalyticsEvent
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.databinding.DialogDeleteChatBinding
import com.valdarix.fling.event.DeleteChatEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class DeleteChatDialog : Hilt_DeleteChatDialog() {

    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    private var binding: DialogDeleteChatBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogDeleteChatBinding.inflate(inflater, container, false)
        this.binding = binding
        setupUi(binding)
        return binding.root
    }

    private fun setupUi(b: DialogDeleteChatBinding) {
        isCancelable = true
        b.cancelBtn.setOnClickListener {
            analytics.log { AnalyticsEvent.ChatProfileDeleteCancelClick(bookMeta(requireArguments().getString("bookId", ""))) }
            dismissAllowingStateLoss()
        }
        val text = requireArguments().getString("text", "")
        val name = requireArguments().getString("name", "")
        // Keeps only the text before the first " by", e.g. "Night Tales by A. Writer" gives "Night
        // Tales". split always returns at least one element, so text without " by" is used whole
        // and the ?: fallback is never reached.
        val deleteText = getString(R.string.delete_chat_dialog_text_delete, name, text.split(" by").firstOrNull() ?: "")
        // The formatted delete phrase is nested as the argument of the confirmation string.
        b.areSure.text = getString(R.string.delete_chat_dialog_text_sure, deleteText)
        b.deleteChatBtn.setOnClickListener {
            analytics.log { AnalyticsEvent.ChatProfileDeleteConfirmClick(bookMeta(requireArguments().getString("bookId", ""))) }
            // The event is created with no arguments, so nothing passed from this dialog
            // identifies the chat.
            EventBus.getDefault().post(DeleteChatEvent())
            dismissAllowingStateLoss()
        }
    }

    override fun getTheme() = R.style.NoBackgroundDialog

    companion object {
        /**
         * All three values are non-null, so the "" defaults in setupUi apply only when a key is
         * missing from the arguments.
         */
        fun newInstance(text: String, name: String, bookId: String) = DeleteChatDialog().apply {
            arguments = bundleOf(
                "text" to text,
                "name" to name,
                "bookId" to bookId,
            )
        }
    }
}
