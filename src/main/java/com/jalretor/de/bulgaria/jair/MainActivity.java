/*
 * Builds the app's two-page screen and the state the other classes share. onCreate first stores a
 * new DataManager for the "radios" file in a static field, which the fragments and station rows
 * later read through getDataManager. It then gives the pager its adapter and adds one tab per
 * page, syncing tabs and pages in both directions. Last, it registers a call-state listener. Until
 * onCreate has run once, getDataManager returns null, and each new launch replaces the stored
 * instance.
 */
package com.jalretor.de.bulgaria.jair;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class MainActivity extends FragmentActivity {
	
	private static DataManager dataManager;
	
	public static DataManager getDataManager(){
		return dataManager;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// This is assigned before the pager and its fragments exist, because
		// RadiosScreen.onCreateView calls getDataManager to fill its table.
		dataManager = new DataManager(this, "radios");
		
		setContentView(R.layout.activity_main);
		
		final ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
		
		/*
		 * One action bar tab for each page: a tab tap moves the pager, swiping selects the tab
		 */
		final ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		// Tab position equals page index because the tabs are added in the adapter's page order, 0
		// for the player page and 1 for the radios page. Reordering one without the other would
		// open the wrong page.
		ActionBar.TabListener tabListener = new ActionBar.TabListener() {
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft){
				pager.setCurrentItem(tab.getPosition());
			}
			
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft){
			}
			
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft){
			}
		};
		
		actionBar.addTab(actionBar.newTab().setText(R.string.tab_main).setTabListener(tabListener));
		actionBar.addTab(actionBar.newTab().setText(R.string.tab_radios).setTabListener(tabListener));
		
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position){
				actionBar.setSelectedNavigationItem(position);
			}
		});
		
		/*
		 * The stream is stopped during a phone call and started again after it
		 */
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// LISTEN_CALL_STATE limits the callbacks to call-state changes, such as ringing, off-hook
		// and idle, which PlayerTest drives.
		telephonyManager.listen(new PhoneCallListener(), PhoneStateListener.LISTEN_CALL_STATE);
	}
}
