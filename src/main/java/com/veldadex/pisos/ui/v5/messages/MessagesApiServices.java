/*
 * Lists the user's sent messages by encrypted user id and deletes one by idMessage; both calls
 * send AppId and ApiKey headers.
 */
package com.veldadex.pisos.ui.v5.messages;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The messages (contacts) the user has sent.
 */
public interface MessagesApiServices {

    @GET("/apps/v1/messages")
    Call<List<MessageResponse>> getMessages(@Header("AppId") int appId, @Header("ApiKey") String apiKey, @Query("encryptedUserId") String encryptedUserId);

    /**
     * Takes getIdMessage of a MessageResponse, not getId, which is the ad's id.
     */
    @DELETE("/apps/v1/messages/{idMessage}")
    Call<Void> deleteMessage(@Header("AppId") int appId, @Header("ApiKey") String apiKey, @Path("idMessage") String idMessage);
}
