package com.valdarix.fling.freshdesk

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The Freshdesk tickets API. Its address is the support endpoint setting (system property
 * fling.support.url), so that requests go to a receiver on this machine.
 */
class FreshDeskService {

    interface Api {
        @POST("api/v2/tickets")
        suspend fun createTicket(@Body ticket: FreshDeskTicket): Response<ResponseBody>

        @PUT("api/v2/tickets/{id}")
        suspend fun addLogs(@Path("id") id: Int, @Body body: MultipartBody): Response<ResponseBody>
    }

    val api: Api = Retrofit.Builder()
        .baseUrl(supportEndpoint())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)

    companion object {
        const val ENDPOINT_PROPERTY = "fling.support.url"

        fun supportEndpoint(): String = System.getProperty(ENDPOINT_PROPERTY) ?: "http://localhost:8089/"
    }
}
