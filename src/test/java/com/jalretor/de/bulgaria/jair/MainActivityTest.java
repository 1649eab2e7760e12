/*
 * Starts MainActivity under Robolectric and checks that the pager has two pages and the action bar
 * two tabs. It also checks that choosing a tab or a page moves the other one.
 */
package com.jalretor.de.bulgaria.jair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: MainActivity with its two tabs
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	@Test
	public void showsBothPagesAsTabs(){
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
		assertEquals(2, adapter.getCount());
		assertTrue(adapter.getItem(0) instanceof MainScreen);
		// Finding radio_list in page 1's view shows that the radios fragment was created and
		// inflated.
		assertTrue(adapter.getItem(1).getView().findViewById(R.id.radio_list) != null);
		
		ActionBar actionBar = activity.getActionBar();
		assertEquals(2, actionBar.getTabCount());
		assertEquals("Radios", actionBar.getTabAt(1).getText());
		
		// A tab select moves the pager.
		actionBar.getTabAt(1).select();
		assertEquals(1, pager.getCurrentItem());
		
		// A pager move selects the tab.
		pager.setCurrentItem(0);
		assertEquals(0, actionBar.getSelectedNavigationIndex());
	}
}
