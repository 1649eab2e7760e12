/*
 * Pauses the stream when a call rings or is answered, and restarts it when the line goes idle, but
 * only if this listener stopped it. The first callback is skipped, since registering a call-state
 * listener delivers the current state at once.
 */
package com.jalretor.de.bulgaria.jair;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * This class handles the phone call and makes sure the streaming is off during phone call and will turn on again after
 */
class PhoneCallListener extends PhoneStateListener {
	
	/**
	 * Set only when a playing stream was stopped here, so IDLE never starts a stream the user had
	 * turned off.
	 */
	private boolean start = false;
	private boolean notRunWhenStart = true;
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if(notRunWhenStart){
			notRunWhenStart = false;
		}else{
			super.onCallStateChanged(state, incomingNumber);
			
			switch (state) {
			
				case TelephonyManager.CALL_STATE_IDLE:
					try{
						if(start){
							MusicPlayer.playRealMediaPlayer();
							start = false;
						}
					}catch(Exception e){
						String message = e.getMessage();
					}
					break;
				
				case TelephonyManager.CALL_STATE_RINGING:
					try{
						if(MusicPlayer.getMediaPlayer().isPlaying()){
							MusicPlayer.stopRealMediaPlayer();
							start = true;
						}
					}catch(Exception e){
						String message = e.getMessage();
					}
					break;
					
				case TelephonyManager.CALL_STATE_OFFHOOK:
					try{
						if(MusicPlayer.getMediaPlayer().isPlaying()){
							MusicPlayer.stopRealMediaPlayer();
							start = true;
						}
					}catch(Exception e){
						String message = e.getMessage();
					}
					break;
					
				default:
					break;
			}
		}
	}
}
