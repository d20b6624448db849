/*
 * Retrofit interface that posts a Sender as JSON to fcm/send with fixed headers; the reply is left
 * untyped as Object.
 */
package com.garnovia.notification;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.garnovia.model.Sender;

public interface FcmApi {
    @Headers({
            "Content-Type:application/json",
            "apns-priority: 10",
            "Authorization:key=YOUR_FCM_SERVER_KEY"
    })
    @POST("fcm/send")
    Call<Object> sendMessage(@Body Sender body);


}
