package com.miradex.new_home.fragment;

import android.support.v4.app.Fragment;

/**
 * HomePage's user tab; it shows nothing yet.
 */
public class UserSetFragment extends Fragment {
}
