/*
 * Holds one static MediaPlayer and the current station URL, shared by the list rows, the Play and
 * Stop buttons and the call listener. setURL only records the URL, and playRealMediaPlayer reads
 * it.
 */
package com.jalretor.de.bulgaria.jair;

import android.media.MediaPlayer;

/**
 * The one player of the app: it streams the URL of the chosen radio station
 */
public class MusicPlayer {
	
	private static MediaPlayer mediaPlayer = new MediaPlayer();
	private static String URL;
	
	public static MediaPlayer getMediaPlayer(){
		return mediaPlayer;
	}
	
	public static void setURL(String radioURL){
		URL = radioURL;
	}
	
	/*
	 * Playing the chosen station - a stopped player has to be prepared again before it starts
	 */
	public static void playRealMediaPlayer(){
		try{
			// reset puts the player back to idle from any state, so setDataSource is allowed even
			// while it plays or after stop.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(URL);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp){
					mp.start();
				}
			});
			// Returns at once, and the stream starts later in onPrepared.
			mediaPlayer.prepareAsync();
		}catch(Exception e){
			String message = e.getMessage();
		}
	}
	
	public static void stopRealMediaPlayer(){
		try{
			mediaPlayer.stop();
		}catch(Exception e){
			String message = e.getMessage();
		}
	}
}
