/*
 * Formats a support question together with user and device details, posts it to the support Slack
 * webhook, and publishes the progress in sendSlackMessageState. Each call moves the state through
 * Loading to either Success or Error.
 */
package com.valdarix.fling.domain.usecase

import android.content.Context
import android.os.Build
import com.valdarix.fling.R
import com.valdarix.fling.feature.slack.SlackApi
import com.valdarix.fling.feature.slack.SlackMessage
import com.valdarix.fling.feature.support.QuestionSupport
import com.valdarix.fling.feature.support.UiState
import com.valdarix.fling.freshdesk.FreshDeskService
import com.valdarix.fling.repository.FlingUserProfileRepo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Posts a support question to the support Slack channel's webhook and reports the outcome
 * through sendSlackMessageState.
 */
class SupportSlackUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userProfileRepo: FlingUserProfileRepo
) {
    /**
     * Built once per instance. Gson turns SlackMessage into JSON, and the base URL comes from
     * FreshDeskService.supportEndpoint().
     */
    private val slackApi: SlackApi = Retrofit.Builder()
        .baseUrl(FreshDeskService.supportEndpoint())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(SlackApi::class.java)

    /**
     * Starts as Initial and is never reset to Initial here; screens watch it to learn how the last
     * send ended.
     */
    val sendSlackMessageState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Initial)

    suspend fun sendQuestion(questionSupport: QuestionSupport) {
        sendSlackMessageState.value = UiState.Loading
        // A missing name or question becomes empty text, and the user reads "unknown" when no
        // profile has loaded.
        val text = with(questionSupport) {
            "Support request\nname: ${name.orEmpty()}\nemail: $email\n" +
                "user: ${userProfileRepo.currentUserProfile?.id ?: "unknown"}\n" +
                "device: ${Build.MANUFACTURER} ${Build.MODEL}, SDK ${Build.VERSION.SDK_INT}\n" +
                "app: ${context.getString(R.string.app_name)} 1.7.2(685) googlePlayPublicRelease\n\n${question.orEmpty()}"
        }
        // The try block is an expression, so the state is set exactly once, whichever way the send
        // ends.
        sendSlackMessageState.value = try {
            val response = slackApi.postSlackMessage(SlackMessage(text)).execute()
            // isSuccessful means a 2xx code. Any other reply becomes Error with its HTTP code as
            // text, for example "404".
            if (response.isSuccessful) UiState.Success else UiState.Error(response.code().toString())
        } catch (e: Exception) {
            // Any thrown exception ends here instead of propagating, and becomes Error with its
            // message or with empty text.
            UiState.Error(e.message.orEmpty())
        }
    }
}
