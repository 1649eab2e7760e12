/*
 * Checks the stored-stations file through DataManager on Robolectric's application context. A
 * fresh file loads as null. Each added station becomes one line of name, location and URL joined
 * by <separator>. Deleting by name keeps the remaining lines whole and in order.
 */
package com.jalretor.de.bulgaria.jair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The rules of the stored stations file
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
	
	@Test
	public void deletingTheLastLineThenAddingKeepsOneLineEach(){
		DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication(), "radios");
		assertNull(dataManager.loadStoredData());
		dataManager.addNewRadio("A", "", "u1");
		dataManager.addNewRadio("B", "", "u2");
		dataManager.addNewRadio("C", "", "u3");
		
		// Deleting the last line and then adding must not merge lines or leave a blank one, so A,
		// B, D remain.
		dataManager.deleteExistingData("C");
		dataManager.addNewRadio("D", "", "u4");
		assertEquals(Arrays.asList("A<separator><separator>u1", "B<separator><separator>u2", "D<separator><separator>u4"), dataManager.loadStoredData());
		
		dataManager.deleteExistingData("A");
		dataManager.deleteExistingData("B");
		dataManager.deleteExistingData("D");
		// After every line is deleted, one add yields exactly one line.
		dataManager.addNewRadio("E", "", "u5");
		assertEquals(Arrays.asList("E<separator><separator>u5"), dataManager.loadStoredData());
	}
}
