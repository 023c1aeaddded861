/*
 * Inflates the sign_in layout and keeps its root view; it holds no other state, listeners or data
 * loading.
 */
package com.miradex.activity_manager.manager_fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miradex.R;

public class SignInFragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sign_in, container, false);
        return rootView;
    }
}
