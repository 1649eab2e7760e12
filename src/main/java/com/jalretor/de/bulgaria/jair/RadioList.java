/*
 * Appends one table row per station, in list order, and gives each row a click handler. The
 * handler shows the station's name and location in the two header views, records its URL in
 * MusicPlayer and starts playback.
 */
package com.jalretor.de.bulgaria.jair;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Puts the radio stations into the table of the radios screen
 */
public class RadioList {
	
	private ArrayList<RadioListElement> radios;
	private TableLayout table;
	
	public RadioList(Context context, ArrayList<RadioListElement> radios, TableLayout table){
		this.radios = radios;
		this.table = table;
	}
	
	/*
	 * One row for each station - tapping a row shows the station and plays it
	 */
	public void addRadioStations(final TextView radioListName, final TextView radioListLocation){
		// The loop variable is final so each anonymous listener captures its own row.
		for(final RadioListElement radio : radios){
			radio.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v){
					radioListName.setText(radio.getName());
					radioListLocation.setText(radio.getLocation());
					// The URL must be set before play, because playRealMediaPlayer reads the
					// static URL.
					MusicPlayer.setURL(radio.getURL());
					MusicPlayer.playRealMediaPlayer();
				}
			});
			// Rows are only appended here, and nothing already in the table is removed.
			table.addView(radio);
		}
	}
}
