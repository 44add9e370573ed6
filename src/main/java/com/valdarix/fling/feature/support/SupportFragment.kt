/*
 * Routes the form through SupportViewModel. Send snapshots the fields into a QuestionSupport for
 * validateFields, and the view model answers through three channels: resultsValidate with errors
 * for each field, supportState with loading and the outcome, and finishSendQuestion to close.
 * Outcomes open a SupportResultDialog in the child fragment manager, and its close and try-again
 * results return through listeners set in onCreate. lastQuestion keeps the snapshot that try-again
 * resubmits.
 */
package com.valdarix.fling.feature.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valdarix.fling.R
import com.valdarix.fling.analytics.SwissKnifeAnalytics
import com.valdarix.fling.utils.showSingle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The support form: a question, and optionally a name and an email. A valid form is sent with the
 * app's logs, then the result dialog says whether it went through.
 */
@AndroidEntryPoint
class SupportFragment : Hilt_SupportFragment() {

    val viewModel: SupportViewModel by viewModels()

    /**
     * Set by inject() in the Hilt base during onAttach, which is why onCreate can already use it.
     */
    @Inject
    lateinit var analytics: SwissKnifeAnalytics

    /**
     * Kept only in memory; while it is null, a try-again result does nothing.
     */
    private var lastQuestion: QuestionSupport? = null

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate, so it is logged once each time the fragment is created, not each
        // time the view is rebuilt.
        analytics.reportEvent(EventNames.ProfileSupportClicked)
        childFragmentManager.setFragmentResultListener(SupportResultDialog.requestCloseKey, this) { _, bundle ->
            // After a success the form has done its job; after an error it stays for another try.
            if (!bundle.getBoolean(SupportResultDialog.isErrorKey)) viewModel.onSendQuestionComplete()
        }
        // Revalidates the snapshot from the last send, not the current text, so edits made after
        // that send are not picked up.
        childFragmentManager.setFragmentResultListener(SupportResultDialog.requestTryAgainKey, this) { _, _ ->
            lastQuestion?.let { viewModel.validateFields(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_support, container, false)
        val name = root.findViewById<EditText>(R.id.support_name_input)
        val email = root.findViewById<EditText>(R.id.support_email_input)
        val question = root.findViewById<EditText>(R.id.support_question_input)
        val send = root.findViewById<Button>(R.id.support_send_button)
        val progress = root.findViewById<View>(R.id.support_progress)

        root.findViewById<View>(R.id.support_close_button).setOnClickListener {
            analytics.reportEvent(EventNames.ProfileSupportCloseClicked)
            dismissAllowingStateLoss()
        }
        send.setOnClickListener {
            val questionSupport = QuestionSupport(
                name = name.text.toString().trim(),
                email = email.text.toString().trim(),
                question = question.text.toString(),
                logsFile = null
            )
            lastQuestion = questionSupport
            // Logged before validation, so rejected attempts are reported too.
            analytics.reportEvent(EventNames.ProfileSupportSendClicked, questionSupport.name, questionSupport.email, questionSupport.question)
            viewModel.validateFields(questionSupport)
        }

        viewModel.resultsValidate.observe(viewLifecycleOwner) { results ->
            val fields = mapOf(TypeField.QUESTION to question, TypeField.EMAIL to email, TypeField.NAME to name)
            // Fields absent from results keep their current error, and a type missing from the map
            // is skipped.
            results.forEach { state ->
                fields[state.type]?.error = if (state.isValid()) null else getString(R.string.support_dialog_text_enter_fields)
            }
        }
        viewModel.supportState.observe(viewLifecycleOwner) { state ->
            progress.isVisible = state is UiState.Loading
            // Disabling send while loading keeps a second tap from starting another submit.
            send.isEnabled = state !is UiState.Loading
            // LiveData gives a new observer its latest value, so a Success or Error still held
            // after the view is rebuilt opens the dialog and logs the event again.
            when (state) {
                is UiState.Success -> {
                    analytics.reportEvent(EventNames.ProfileSupportSendSuccess)
                    SupportResultDialog.newInstance(false).showSingle(childFragmentManager, "Support result")
                }
                is UiState.Error -> {
                    analytics.reportEventSupportError(EventNames.ProfileSupportSendError, state.message)
                    SupportResultDialog.newInstance(true).showSingle(childFragmentManager, "Support result")
                }
                else -> {}
            }
        }
        // Collected in the view's scope, so collection stops when the view is destroyed; only
        // Error states are acted on.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateAttachLogsFreshdesk.collect { state ->
                if (state is UiState.Error) {
                    analytics.reportEventSupportError(EventNames.ProfileSupportAttachLogsError, state.message)
                }
            }
        }
        viewModel.finishSendQuestion.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        return root
    }
}
