package com.ixveria.microclass.adpater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The pages of a screen's tabs, as FragmentAdapter.
 */
public class StudyPageAdapter extends FragmentAdapter {

    public StudyPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
