/*
 * Validates a support question, saves app logs to a file and sends the question to Slack and, when
 * an email is given, to Freshdesk. validateFields is the entry point: failed checks go to
 * resultsValidate, otherwise a background coroutine saves logs, attaches the log file and calls
 * sendQuestion. supportState merges the Slack and Freshdesk state flows by re-reading both current
 * values whenever either one emits.
 */
package com.valdarix.fling.feature.support

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valdarix.fling.ads.LogSender
import com.valdarix.fling.domain.usecase.FreshdeskUseCase
import com.valdarix.fling.domain.usecase.SupportSlackUseCase
import com.valdarix.fling.domain.usecase.ValidateUserDataUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The application context supplies the files directory and is passed to log saving.
 */
class SupportViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val validateUserDataUseCase: ValidateUserDataUseCase,
    private val supportSlackUseCase: SupportSlackUseCase,
    private val freshdeskUseCase: FreshdeskUseCase
) : ViewModel() {
    val resultsValidate = MutableLiveData<List<ValidateState>>()
    val finishSendQuestion = MutableLiveData<Unit>()
    val supportState = MediatorLiveData<UiState>()
    /**
     * This is the Freshdesk use case's own attach-logs flow, assigned in init.
     */
    val stateAttachLogsFreshdesk: MutableStateFlow<UiState>

    private fun updateSupportState() {
        val slackState = supportSlackUseCase.sendSlackMessageState.value
        val freshDeskState = freshdeskUseCase.stateCreatedFreshDeskTicket.value

        // Loading takes priority, and Success needs both sides. For example, Slack Success with
        // Freshdesk Initial gives Initial, and Slack Error with Freshdesk Success gives a plain
        // Error().
        supportState.value = when {
            slackState is UiState.Loading || freshDeskState is UiState.Loading ->
                UiState.Loading

            slackState is UiState.Success && freshDeskState is UiState.Success ->
                UiState.Success

            // only the Freshdesk error message is passed on
            slackState is UiState.Error || freshDeskState is UiState.Error ->
                freshDeskState as? UiState.Error ?: UiState.Error()

            else -> UiState.Initial
        }
    }

    init {
        // Each emission recomputes from both flows, so the emitted value itself is ignored.
        supportState.addSource(supportSlackUseCase.sendSlackMessageState.asLiveData()) {
            updateSupportState()
        }

        supportState.addSource(freshdeskUseCase.stateCreatedFreshDeskTicket.asLiveData()) {
            updateSupportState()
        }

        stateAttachLogsFreshdesk = freshdeskUseCase.stateAttachLogsTicket
    }

    fun validateFields(questionSupport: QuestionSupport) {
        val resultValidate = validateUserDataUseCase.validateFields(questionSupport)
        if (resultValidate.find { !it.isValid() } == null) { // no error fields
            // Loading is set here, before the coroutine is launched.
            supportState.value = UiState.Loading
            saveLogsAndSendQuestion(questionSupport)
        } else {
            resultsValidate.value = resultValidate
        }
    }

    suspend fun saveLogs(): Boolean {
        return LogSender().readAndSaveLogsToFile(context).await()
    }

    internal fun getLogsFile(): File? {
        val logsDir = File(context.filesDir, "custom_logs")
        // The path under filesDir is fixed, and a missing file yields null, so the question is
        // sent without logs.
        val logFile = File("${logsDir.path}/logs")
        return if (logFile.exists()) logFile else null
    }

    private fun saveLogsAndSendQuestion(questionSupport: QuestionSupport): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val saveLogsResult = async { saveLogs() }
            // The save is awaited so the log file is written before getLogsFile checks it.
            saveLogsResult.await()
            val newQuestionSupport = questionSupport.copy(logsFile = getLogsFile())
            sendQuestion(newQuestionSupport)
        }
    }

    internal suspend fun sendQuestion(questionSupport: QuestionSupport) {
        // if there is email in questionSupport - create ticket in freshdesk
        // if there is no email - create it in Slack only
        supportSlackUseCase.sendQuestion(questionSupport)
        // The Slack send finishes before the Freshdesk step starts, since both calls are
        // sequential suspend calls.
        createTicketFreshdesk(questionSupport)
    }

    private suspend fun createTicketFreshdesk(questionSupport: QuestionSupport) {
        if (questionSupport.email.isNotEmpty()) {
            freshdeskUseCase.createTicket(questionSupport)
        } else {
            // Marking Freshdesk as Success lets the merged state reach Success when only Slack is
            // used.
            freshdeskUseCase.updateStateCreatedTicket(UiState.Success)
        }
    }

    fun onSendQuestionComplete() {
        finishSendQuestion.value = Unit
    }
}
