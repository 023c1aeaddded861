/*
 * Fragment whose only job is to inflate the activity_notification layout and return it as its
 * view.
 */
package com.miradex.activity_manager.manager_fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miradex.R;

public class ActivityNotificationFragment extends Fragment {
    private View rootView;
    public ActivityNotificationFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_notification, container, false);
        return rootView;
    }
}
