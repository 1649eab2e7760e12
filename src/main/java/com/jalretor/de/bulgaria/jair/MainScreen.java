/*
 * Inflates the player page and sends its Play and Stop buttons straight to the static MusicPlayer,
 * so they act on whatever station URL a radio row set last.
 */
package com.jalretor.de.bulgaria.jair;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The player page: plays the last chosen station again or stops it
 */
public class MainScreen extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.main_screen, container, false);
		
		view.findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				// Play always restarts from the stored URL, so it works again after Stop without
				// choosing a station again.
				MusicPlayer.playRealMediaPlayer();
			}
		});
		
		view.findViewById(R.id.stop).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				MusicPlayer.stopRealMediaPlayer();
			}
		});
		
		return view;
	}
}
