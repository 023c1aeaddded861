/*
 * Declares uploading one File for a user id, reporting the reply to a ReplyCallback.
 */
package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.ReplyCallback;

import java.io.File;

public interface FileUploader {

    public void uploadFile(Context c, File file, String userId, ReplyCallback cb);
}
