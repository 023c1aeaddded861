/*
 * Starts an export for a user, event and collection point through ExportCallback.
 */
package com.miradex.home.callback;

import android.content.Context;

public interface ExportRequest {
    void request(Context context, String userId, String eventId, String collectId,ExportCallback callback);
}
