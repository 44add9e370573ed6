/*
 * Files a support ticket with Freshdesk from a support question and can then attach a logs file to
 * it, reporting progress through two state flows. createTicket drives the work. It marks creation
 * as loading, builds the ticket from the question plus device, app and user details, sends it and
 * parses the reply. On success, checkUpdateTicket either finishes or hands off to updateTicket,
 * which uploads the logs and passes the reply to parseResultAttachLogs. Once a ticket exists,
 * stateCreatedFreshDeskTicket ends in Success whether or not the upload worked, and the upload's
 * own outcome is reported in stateAttachLogsTicket.
 */
package com.valdarix.fling.domain.usecase

import android.content.Context
import android.os.Build
import android.util.Log

import com.valdarix.fling.R
import com.valdarix.fling.feature.support.QuestionSupport
import com.valdarix.fling.feature.support.UiState
import com.valdarix.fling.freshdesk.ApiResult
import com.valdarix.fling.freshdesk.ApiResult.ApiError
import com.valdarix.fling.freshdesk.ApiResult.ApiSuccess
import com.valdarix.fling.freshdesk.CustomFields
import com.valdarix.fling.freshdesk.ErrorResponse
import com.valdarix.fling.freshdesk.FreshDeskService
import com.valdarix.fling.freshdesk.FreshDeskTicket
import com.valdarix.fling.freshdesk.ResultCreatedTicket
import com.valdarix.fling.repository.FlingUserProfileRepo
import com.google.gson.GsonBuilder

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Response

class FreshdeskUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userProfileRepo: FlingUserProfileRepo
) {

    companion object {
        const val MAX_SIZE_FILE = 20 * 1024 * 1024
        const val FILE_NAME_LOGS = "logs.txt"
        const val FIELD_ATTACHMENTS = "attachments[]"
        const val CONTENT_TYPE_ATTACHMENTS = "multipart/form-data"
        const val CODE_TICKET_CREATED = 201
        const val CODE_TICKET_UPDATED = 200
        const val EMPTY_MESSAGE = ""
        const val EMPTY_USER_ID = "unknown"
    }

    private val freshDeskService: FreshDeskService = FreshDeskService()
    /**
     * Moves from Initial to Loading, then to Success or Error, during one createTicket call.
     */
    val stateCreatedFreshDeskTicket: MutableStateFlow<UiState> = MutableStateFlow(UiState.Initial)
    /**
     * Stays Initial when no logs file is given; otherwise it ends in Success or Error for the
     * upload alone.
     */
    val stateAttachLogsTicket: MutableStateFlow<UiState> = MutableStateFlow(UiState.Initial)

    suspend fun createTicket(questionSupport: QuestionSupport) {
        stateCreatedFreshDeskTicket.value = UiState.Loading
        val freshDeskTicket = buildFreshDeskTicket(questionSupport)
        // Transport failures, such as having no network, throw here and end the call with an Error
        // state, so no parsing happens.
        val createTicketAction = try {
            freshDeskService.api.createTicket(freshDeskTicket)
        } catch (e: Exception) {
            stateCreatedFreshDeskTicket.value = UiState.Error(e.message.orEmpty())
            return
        }
        val apiResult = parseResultCreatedTicket(createTicketAction)
        when (apiResult) {
            is ApiSuccess -> checkUpdateTicket(apiResult.data, questionSupport)
            is ApiError -> stateCreatedFreshDeskTicket.value =
                UiState.Error(apiResult.error.errors.map { it.message }.toString())
        }
    }

    private suspend fun checkUpdateTicket(
        resultCreatedTicket: ResultCreatedTicket?,
        questionSupport: QuestionSupport
    ) {
        // Gson can return null here. Without a ticket ID there is nothing to attach logs to, so
        // creation is reported as failed with a default Error.
        if (resultCreatedTicket == null) {
            Log.d("Freshdesk", "Error attach logs: ticket ID is null")
            stateCreatedFreshDeskTicket.value = UiState.Error()
            return
        }
        // Without a logs file the ticket is complete right away
        questionSupport.logsFile?.let {
            updateTicket(resultCreatedTicket.id, it)
        } ?: updateStateCreatedTicket(UiState.Success)
    }

    private suspend fun updateTicket(idTicket: Int, logsFile: File) {
        try {
            // Reads the whole file into memory. A read failure is handled by the catch below, like
            // a failed upload.
            val logs = logsFile.readBytes().toRequestBody(CONTENT_TYPE_ATTACHMENTS.toMediaTypeOrNull())
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(FIELD_ATTACHMENTS, FILE_NAME_LOGS, logs)
                .build()

            val updateTicketAction = freshDeskService.api.addLogs(idTicket, requestBody)
            parseResultAttachLogs(updateTicketAction)
        } catch (e: Exception) {
            stateAttachLogsTicket.value = UiState.Error(e.message.orEmpty())
            // The ticket already exists at this point, so creation still counts as Success even
            // though attaching the logs failed.
            updateStateCreatedTicket(UiState.Success)
        }
    }

    private fun buildFreshDeskTicket(questionSupport: QuestionSupport): FreshDeskTicket {
        val device = "${Build.MANUFACTURER} ${Build.MODEL}"
        val osVersion = "${Build.VERSION.SDK_INT}"
        val site = context.getString(R.string.app_name)
        val version = "1.7.2(685) googlePlayPublicRelease"
        // If no user profile is loaded, the ticket is tagged with "unknown" instead of failing.
        val userId = userProfileRepo.currentUserProfile?.id ?: EMPTY_USER_ID
        val customFields = CustomFields(osVersion, site, version, device, userId)

        with(questionSupport) {
            return FreshDeskTicket(
                email = email,
                name = name,
                message = question ?: EMPTY_MESSAGE,
                customFields = customFields
            )
        }
    }

    private fun parseResultCreatedTicket(createTicketAction: Response<ResponseBody>): ApiResult {
        return try {
            // bytes() consumes each body, so both bodies are read once up front, before the code
            // decides which one to parse.
            val successTicketJson = createTicketAction.body()?.bytes()?.let(::String)
            val errorTicketJson = createTicketAction.errorBody()?.bytes()?.let(::String)
            // A 2xx reply with no body falls to the error branch. There the error body is usually
            // absent too, so the result is an ErrorResponse with an empty message.
            if (createTicketAction.isSuccessful && successTicketJson != null) {
                ApiSuccess(
                    data = GsonBuilder().create().fromJson(
                        successTicketJson,
                        ResultCreatedTicket::class.java
                    )
                )
            } else {
                ApiError(
                    error = errorTicketJson?.let {
                        GsonBuilder().create().fromJson(
                            errorTicketJson,
                            ErrorResponse::class.java
                        )
                    } ?: ErrorResponse(EMPTY_MESSAGE)
                )
            }
        } catch (e: Exception) {
            // Also catches failed body reads and malformed JSON in either branch; the exception
            // text becomes the error message.
            ApiError(error = ErrorResponse(e.message.orEmpty()))
        }
    }

    private fun parseResultAttachLogs(updateTicketAction: Response<ResponseBody>) {
        try {
            val errorTicketJson = updateTicketAction.errorBody()?.bytes()?.let(::String)
            // Only exactly 200 counts as success. Any other code, including 201 or 204, is logged
            // and reported as an attach error carrying the error body text, or an empty string if
            // there is none.
            if (updateTicketAction.code() == CODE_TICKET_UPDATED) {
                stateAttachLogsTicket.value = UiState.Success
            } else {
                Log.d(
                    "Freshdesk",
                    "Error attach logs, ${updateTicketAction.code()}: $errorTicketJson"
                )
                stateAttachLogsTicket.value = UiState.Error(errorTicketJson.orEmpty())
            }
            // Runs on both branches, so the creation state always finishes as Success once an
            // upload reply has arrived.
            updateStateCreatedTicket(UiState.Success)
        } catch (e: Exception) {
            stateAttachLogsTicket.value = UiState.Error(e.message.orEmpty())
            updateStateCreatedTicket(UiState.Success)
        }
    }

    /**
     * Every path that finishes creation after a ticket exists goes through this setter. Because it
     * is public, outside callers can also set the creation state.
     */
    fun updateStateCreatedTicket(state: UiState) {
        stateCreatedFreshDeskTicket.value = state
    }
}
