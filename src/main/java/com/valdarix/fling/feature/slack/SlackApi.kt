/*
 * Retrofit declarations for Slack calls: a multipart file upload with an Authorization header and
 * its metadata as query parameters, plus webhook posts of a SlackMessage body. Each method returns
 * an unexecuted Call, so the caller must execute or enqueue it and read the raw response body.
 */
package com.valdarix.fling.feature.slack

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

interface SlackApi {

    /**
     * The file content travels as the multipart parts in params, while type, name, title, comment
     * and channels go in the query string.
     */
    @Multipart
    @POST("api/files.upload")
    fun postSlackFile(
        @Header("Authorization") authHeader: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Query("filetype") filetype: String,
        @Query("filename") filename: String,
        @Query("title") title: String,
        @Query("initial_comment") initialcomment: String,
        @Query("channels") channels: String
    ): Call<ResponseBody>

    @POST("services/YOUR_TEAM_ID/YOUR_CHANNEL_ID/YOUR_WEBHOOK_KEY")
    fun postSlackMessage(@Body message: SlackMessage): Call<ResponseBody>

    /**
     * The channel id and key fill path segments, so one method can reach different webhooks.
     */
    @POST("services/YOUR_TEAM_ID/{channelId}/{key}")
    fun postSlackSupportChannel(
        @Body message: SlackMessage,
        @Path("channelId") channelId: String,
        @Path("key") key: String,
    ): Call<ResponseBody>
}
