/*
 * Builds the radio list page. It finds the table, the two header text views and the three input
 * fields, then asks the shared DataManager to fill the table with the stations and hook up their
 * rows. When Add is tapped, the typed station is stored first and the same fill runs again on the
 * same table. Both steps depend on MainActivity having already created the DataManager.
 */
package com.jalretor.de.bulgaria.jair;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The radio list page: the saved and the built-in stations, and a form to add a station
 */
public class RadiosScreen extends Fragment {
	
	/**
	 * The same list object is handed to every fill of this fragment's table.
	 */
	private ArrayList<String> userRadios = new ArrayList<String>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.radios_screen, container, false);
		
		final TableLayout table = (TableLayout) view.findViewById(R.id.radio_list);
		final TextView radioListName = (TextView) view.findViewById(R.id.radio_name);
		final TextView radioListLocation = (TextView) view.findViewById(R.id.radio_location);
		final EditText newName = (EditText) view.findViewById(R.id.new_name);
		final EditText newLocation = (EditText) view.findViewById(R.id.new_location);
		final EditText newURL = (EditText) view.findViewById(R.id.new_url);
		
		// The header views are passed along so that tapping a row can show its station in them.
		MainActivity.getDataManager().createRadioListForRadioScreen(table, userRadios, radioListName, radioListLocation);
		
		view.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				// The fields are read as typed, with no checks. An empty location is accepted, and
				// the fields keep their text after adding.
				MainActivity.getDataManager().addNewRadio(newName.getText().toString(), newLocation.getText().toString(), newURL.getText().toString());
				// RadiosScreenTest expects this rebuild to list each station once, for example 52
				// built-in plus 2 added gives 54 rows, not the old rows again.
				MainActivity.getDataManager().createRadioListForRadioScreen(table, userRadios, radioListName, radioListLocation);
			}
		});
		
		return view;
	}
}
