/*
 * Talks to an event's attendee and check-in endpoints through authenticated requests from
 * TokenHttpRequests. The two loaders differ only in the currentTime query parameter and both use
 * loadAttendees, which reads just the retStatus of each page. On 200 it hands on the unparsed JSON
 * text; otherwise it hands on a message from ErrorMessages. The two check-in methods build a POST
 * that carries either attendeeId or code, then both use checkIn, which adds the check-in flag and
 * time.
 */
package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.miradex.activity_manager.manager_fragment.callback.GetAttendPeopleCallback;
import com.miradex.activity_manager.manager_fragment.callback2.SectionLoader;
import com.miradex.activity_manager.manager_fragment.callback3.CheckInCallback;
import com.miradex.activity_manager.manager_fragment.callback3.StatusCallback;
import com.miradex.activity_manager.manager_fragment.data.AttendPeople;
import com.miradex.activity_manager.manager_fragment.data.CheckIn;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

/**
 * An event's attendees: the download in pages (all of them, or only those changed since a server
 * time), and the check-in or its undo by attendee id or by a code.
 */
public class CheckInRepositoryImpl implements SectionLoader {

    @Override
    public void loadAllAttendees(Context context, String eventId, String page, StatusCallback callback) {
        // eventId and page are joined into the URL as they are, with no encoding, so they must not
        // contain characters such as & or ?.
        loadAttendees(context, "https://www.service.example/api/event/attendees/" + eventId + "?page=" + page
                + "&access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET", callback);
    }

    @Override
    public void loadChangedAttendees(Context context, String eventId, String currentTime, String page, StatusCallback callback) {
        // Uses loadAttendees, so its replies are checked and reported exactly as the full
        // download's are.
        loadAttendees(context, "https://www.service.example/api/event/attendees/" + eventId + "?page=" + page
                + "&currentTime=" + currentTime + "&access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET", callback);
    }

    /**
     * The raw page goes to onSuccess, since the screens parse and store it themselves.
     */
    private void loadAttendees(Context context, String url, final StatusCallback callback) {
        TokenHttpRequests.newAuthGet(context).url(url).build().execute(
                new GetAttendPeopleCallback() {
                    @Override
                    public void onResponse(String jsonStr, int id) {
                        // Only retStatus is read here. Whoever receives jsonStr parses the full
                        // page again.
                        int code = new Gson().fromJson(jsonStr, AttendPeople.class).getRetStatus();
                        if (code == 200) {
                            callback.onSuccess(jsonStr);
                        } else {
                            // The numeric code becomes text here, so the caller never sees the raw
                            // status.
                            callback.onFailure(ErrorMessages.getErrorMessage(code));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // For request failures only the exception's message is passed on, and
                        // getMessage may return null.
                        callback.onFailure(e.getMessage());
                    }
                }
        );
    }

    @Override
    public void checkInById(Context context, String eventId, String attendeeId, String checkin, String checkinTime, CheckInCallback callback) {
        checkIn(TokenHttpRequests.newAuthPost(context).url("https://www.service.example/api/event/checkin/" + eventId
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET").addParams("attendeeId", attendeeId), checkin, checkinTime, callback);
    }

    @Override
    public void checkInByCode(Context context, String checkin, String code, String eventId, String checkinTime, CheckInCallback callback) {
        // The parameter order differs from checkInById (checkin comes before code and eventId), so
        // callers must match it by position.
        checkIn(TokenHttpRequests.newAuthPost(context).url("https://www.service.example/api/event/checkinByCode/" + eventId
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET").addParams("code", code), checkin, checkinTime, callback);
    }

    /**
     * Every reply goes to onCheckIn: its retStatus (-1 when it failed) is for the caller to judge.
     */
    private void checkIn(PostFormBuilder request, String checkin, String checkinTime, final CheckInCallback callback) {
        // checkin and checkinTime are added after the id or code parameter, so both variants send
        // the same flag and time fields.
        request.addParams("checkin", checkin).addParams("checkinTime", checkinTime).build().execute(
                new com.miradex.activity_manager.manager_fragment.callback.CheckInCallback() {
                    @Override
                    public void onResponse(CheckIn checkIn, int id) {
                        callback.onCheckIn(checkIn);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request failures go to onError, so onCheckIn only ever receives a parsed
                        // CheckIn.
                        callback.onError(e.getMessage());
                    }
                }
        );
    }
}
