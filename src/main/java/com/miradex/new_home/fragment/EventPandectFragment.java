package com.miradex.new_home.fragment;

import android.support.v4.app.Fragment;

/**
 * HomePage's events overview tab; it shows nothing yet.
 */
public class EventPandectFragment extends Fragment {
}
