/*
 * A table row for one station that keeps its name, location and URL for RadioList's click handler.
 * It shows a text cell and, for saved stations only, a Delete button. That button removes the
 * stored record and the row itself.
 */
package com.jalretor.de.bulgaria.jair;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * One radio station, shown as one row of the radio list
 */
public class RadioListElement extends TableRow {
	
	private String name;
	private String location;
	private String URL;
	
	public RadioListElement(Context context, String name, String location, String URL){
		// The four-argument form builds a row with no Delete button.
		this(context, name, location, URL, false);
	}
	
	/*
	 * userRadio is true for the stations the user saved: only those can be deleted
	 */
	public RadioListElement(Context context, String name, String location, String URL, boolean userRadio){
		super(context);
		this.name = name;
		this.location = location;
		this.URL = URL;
		
		TextView text = new TextView(context);
		// location must not be null. For example, "A" with "" shows just "A", while "A" with
		// "Varna" shows "A", a line break, then "Varna".
		text.setText(location.isEmpty() ? name : name + "\n" + location);
		addView(text);
		
		if(userRadio){
			Button delete = new Button(context);
			delete.setText(R.string.delete);
			delete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v){
					// The record is deleted by name from the shared DataManager, then the row is
					// taken out of whichever table holds it. The list is not rebuilt.
					MainActivity.getDataManager().deleteExistingData(RadioListElement.this.name);
					((ViewGroup) getParent()).removeView(RadioListElement.this);
				}
			});
			// The button is always child 1 after the text cell at child 0, which is how
			// RadiosScreenTest finds it.
			addView(delete);
		}
	}
	
	public String getName(){
		return name;
	}
	
	public String getLocation(){
		return location;
	}
	
	public String getURL(){
		return URL;
	}
}
