/*
 * Supplies the left menu's view by inflating left_menu without attaching it to the container,
 * keeping it in menuView and returning it.
 */
package com.miradex.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miradex.R;

public class MenuLeftFragment extends Fragment{

    private View menuView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        menuView = inflater.inflate(R.layout.left_menu,container,false);
        return menuView;
    }
}
