/*
 * Checks the radio list page through real views. The static helpers launch MainActivity, take page
 * 1 from the pager adapter, and read or fill its table and form, and PlayerTest reuses them. The
 * tests check that built-in stations come in fixed order, that saved stations come first, and that
 * adding a name again replaces the earlier entry. They also check that only saved rows get a
 * Delete button. Calling radiosScreen a second time launches a fresh activity that reads the
 * stored file again, which is how persistence is checked.
 */
package com.jalretor.de.bulgaria.jair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The radio list page: the list, adding and deleting own stations
 */
@RunWith(RobolectricTestRunner.class)
public class RadiosScreenTest {
	
	/**
	 * Every call builds a new activity, which replaces MainActivity's static DataManager.
	 */
	static TabPagerAdapter launch(){
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (TabPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
	}
	
	static View radiosScreen(){
		return launch().getItem(1).getView();
	}
	
	/**
	 * The index counts from the top of the table, where saved stations sit before the built-in
	 * ones.
	 */
	static RadioListElement row(View screen, int i){
		return (RadioListElement) ((TableLayout) screen.findViewById(R.id.radio_list)).getChildAt(i);
	}
	
	static int rows(View screen){
		return ((TableLayout) screen.findViewById(R.id.radio_list)).getChildCount();
	}
	
	/**
	 * Filling the fields and clicking Add runs RadiosScreen's handler at once, so the table is
	 * already rebuilt on return.
	 */
	static void add(View screen, String name, String location, String URL){
		((EditText) screen.findViewById(R.id.new_name)).setText(name);
		((EditText) screen.findViewById(R.id.new_location)).setText(location);
		((EditText) screen.findViewById(R.id.new_url)).setText(URL);
		screen.findViewById(R.id.add).performClick();
	}
	
	@Test
	public void listsBuiltInStationsInOrder(){
		View screen = radiosScreen();
		// With nothing saved, the table holds the 52 built-in rows.
		assertEquals(52, rows(screen));
		assertEquals("Radio ULTRA Sandanski", row(screen, 0).getName());
		assertEquals("Alpha Radio", row(screen, 51).getName());
	}
	
	@Test
	public void addedStationsShowFirstAndSameNameReplaces(){
		// The list is built again after each add, from the saved file, without stacking rows
		View screen = radiosScreen();
		add(screen, "A", "Varna", "http://localhost/a");
		add(screen, "B", "", "http://localhost/b");
		// 52 built-in rows plus the 2 added give 54.
		assertEquals(54, rows(screen));
		assertEquals("A", row(screen, 0).getName());
		assertEquals("B", row(screen, 1).getName());
		
		// Adding "A" again keeps 54 rows, and the new A moves after B. This shows the old entry is
		// replaced and the new one goes to the end of the saved stations.
		add(screen, "A", "Ruse", "http://localhost/a2");
		assertEquals(54, rows(screen));
		assertEquals("B", row(screen, 0).getName());
		assertEquals("A", row(screen, 1).getName());
		assertEquals("http://localhost/a2", row(screen, 1).getURL());
		
		// A fresh launch rebuilds the list from the file, so the new location must have been
		// stored.
		screen = radiosScreen();
		assertEquals(54, rows(screen));
		assertEquals("Ruse", row(screen, 1).getLocation());
	}
	
	@Test
	public void deleteRemovesOwnStationOnly(){
		View screen = radiosScreen();
		add(screen, "A", "", "http://localhost/a");
		add(screen, "B", "", "http://localhost/b");
		// Row 2 is the first built-in row, which holds only its text cell.
		assertEquals(1, row(screen, 2).getChildCount());
		
		// Row 0 is the saved station A, and child 1 is its Delete button.
		Button delete = (Button) row(screen, 0).getChildAt(1);
		assertEquals("Delete", delete.getText().toString());
		delete.performClick();
		// 54 rows minus the deleted one leaves 53, without a rebuild.
		assertEquals(53, rows(screen));
		assertEquals("B", row(screen, 0).getName());
		assertEquals(Arrays.asList("B<separator><separator>http://localhost/b"), MainActivity.getDataManager().loadStoredData());
		
		screen = radiosScreen();
		assertEquals(53, rows(screen));
		// After a relaunch, the remaining saved station still gets its Delete button.
		assertTrue(row(screen, 0).getChildAt(1) instanceof Button);
	}
}
