/*
 * Uploads one image file for a user through an authenticated POST and turns the server's reply
 * into a ReplyCallback outcome. A status of 200 becomes onSuccess with the response object, and
 * every other status or a request error becomes onFailure.
 */
package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.callback2.FileUploader;
import com.miradex.activity_manager.manager_fragment.callback3.ReplyCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.util.TokenHttpRequests;

import java.io.File;

import okhttp3.Call;

public class OkHttpImageUploader implements FileUploader {

    @Override
    public void uploadFile(Context context, File file, String userId, final ReplyCallback callback) {
        // The file must not be null, because its name is read to label the upload part; the user
        // id goes into the query string as given.
        TokenHttpRequests.newAuthPost(context)
                .url("https://www.app-server.example/api//uploadImgFile?userId=" + userId
                        + "&access_token=YOUR_ACCESS_TOKEN&access_secret=YOUR_ACCESS_SECRET")
                .addFile("uploadImgFile", file.getName(), file)
                .build()
                .execute(new StringDataCallback() {
                    // A failed request goes to onFailure as well.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFailure(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        // Only a retStatus of exactly 200 counts as success, so a reply of 201 or
                        // 500 still goes to onFailure with the server's response object.
                        if (response.getRetStatus() == 200) {
                            callback.onSuccess(response.getRespObject());
                        } else {
                            callback.onFailure(response.getRespObject());
                        }
                    }
                });
    }
}
