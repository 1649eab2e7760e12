/*
 * Drives playback through real views. Each test launches the app, clicks station rows and the Play
 * and Stop buttons, changes the shadow call state, and checks the shared MediaPlayer's playing
 * flag and data source. Because MusicPlayer's player is static, one instance serves every test, so
 * launch stops it before each one. Each stream URL is registered as shadow media so preparing it
 * succeeds.
 */
package com.jalretor.de.bulgaria.jair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Playing a tapped station, Stop and Play, and phone calls pausing the stream
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	
	private static final String EILO = "http://stream.eilo.org:8000/minimal";
	private static final String DARIK = "http://darikradio.by.host.bg:8000/S2-128";
	
	private MainActivity activity;
	private View mainScreen;
	private View radiosScreen;
	/**
	 * This is the same static object that MusicPlayer drives, shared across all tests in this run.
	 */
	private MediaPlayer player = MusicPlayer.getMediaPlayer();
	
	@Before
	public void launch(){
		TabPagerAdapter adapter = RadiosScreenTest.launch();
		activity = (MainActivity) adapter.getItem(0).getActivity();
		mainScreen = adapter.getItem(0).getView();
		radiosScreen = adapter.getItem(1).getView();
		// A real MediaPlayer fails when it is called in the wrong state
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Clears any playback left by an earlier test before the next one checks the playing flag.
		MusicPlayer.stopRealMediaPlayer();
		// MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay, so prepare
		// completes as soon as the looper runs.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(EILO), new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(DARIK), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}
	
	private void click(View view){
		view.performClick();
		// Running the main looper delivers the queued async prepare, so onPrepared has started
		// playback before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private void assertPlaying(String URL){
		assertTrue(player.isPlaying());
		assertEquals(DataSource.toDataSource(URL), shadowOf(player).getDataSource());
	}
	
	@Test
	public void tappedStationShowsAndPlays(){
		// Rows 5 and 4 are fixed positions in the built-in list, so this depends on its order and
		// on no saved stations being present.
		click(RadiosScreenTest.row(radiosScreen, 5));
		assertEquals("EILO Minimal", ((TextView) radiosScreen.findViewById(R.id.radio_name)).getText().toString());
		assertPlaying(EILO);
		
		click(RadiosScreenTest.row(radiosScreen, 4));
		assertEquals("Darik Radio", ((TextView) radiosScreen.findViewById(R.id.radio_name)).getText().toString());
		assertPlaying(DARIK);
	}
	
	@Test
	public void stopAndPlayAgain(){
		click(RadiosScreenTest.row(radiosScreen, 4));
		click(mainScreen.findViewById(R.id.stop));
		assertFalse(player.isPlaying());
		
		click(mainScreen.findViewById(R.id.play));
		assertPlaying(DARIK);
	}
	
	@Test
	public void callPausesAndResumesOnlyAPlayingStream(){
		TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		click(RadiosScreenTest.row(radiosScreen, 5));
		// Ringing must stop the stream at once, and off-hook then idle must bring it back.
		shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(player.isPlaying());
		shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// Resuming goes through prepareAsync, so the looper must run before playback is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertPlaying(EILO);
		
		// After a manual Stop, the end of a call must not start the stream, so the listener has to
		// know whether it was playing when the call began.
		click(mainScreen.findViewById(R.id.stop));
		shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(telephonyManager).setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(player.isPlaying());
	}
}
