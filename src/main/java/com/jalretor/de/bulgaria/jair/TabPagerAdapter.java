/*
 * Supplies two tabs to a FragmentStatePagerAdapter, the main screen at position 0 and the radio
 * list at 1.
 */
package com.jalretor.de.bulgaria.jair;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    MainScreen mainTab;
    RadiosScreen radiosTab;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        // Both fragments are built once here, so getItem returns the same instances every time;
        // other positions give null, which a getCount of 2 avoids.
        mainTab = new MainScreen();
        radiosTab = new RadiosScreen();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = mainTab;
                break;
            case 1:
                fragment = radiosTab;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
