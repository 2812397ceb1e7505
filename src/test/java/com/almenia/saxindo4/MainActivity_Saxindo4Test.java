/*
 * Checks the main activity's behaviour under Robolectric, with a freshly set-up activity for every
 * test from launch(). Tests click grid cells, fire VideoView callbacks, send back-key events or
 * step the lifecycle. They then check the title text, the video URI, label colours, started
 * intents, the exit dialog and the ad classes. The prepare() helper hands a new MediaPlayer to the
 * activity's prepared listener, and firing that player's completion listener moves playback to the
 * next track. Interstitial reloads are posted to the main looper, so tests idle it before they
 * expect an ad to be loaded again.
 */
package com.almenia.saxindo4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {

	private static final String LINK = "https://play.google.com/store/apps/details?id=com.sampledev.oops.i.did.it.again";
	/**
	 * Colour a grid label must take while its track is the one playing.
	 */
	private static final int AMBER = Color.parseColor("#FFC107");

	/**
	 * Kept so bannersLoadAndFollowTheActivity can drive pause, resume and teardown on the same
	 * activity.
	 */
	private ActivityController<MainActivity_Saxindo4> controller;
	private MainActivity_Saxindo4 activity;
	private GridView grid;

	@Before
	public void launch() {
		// setup() runs create, start and resume, so every test starts with the activity visible
		// and the banners already resumed.
		controller = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup();
		activity = controller.get();
		grid = (GridView) activity.findViewById(R.id.gridView1);
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.tv_message)).getText().toString();
	}

	private String video() {
		return shadowOf((VideoView) activity.findViewById(R.id.video_view1)).getVideoURIString();
	}

	private MediaPlayer prepare() {
		MediaPlayer mp = new MediaPlayer();
		VideoView videoView = (VideoView) activity.findViewById(R.id.video_view1);
		// Robolectric never prepares the video itself, so the test calls the activity's prepared
		// listener directly and then expects playback to have started.
		shadowOf(videoView).getOnPreparedListener().onPrepared(mp);
		assertTrue(videoView.isPlaying());
		return mp;
	}

	private TextView label(int position) {
		return (TextView) grid.getChildAt(position);
	}

	private void click(int position) {
		// Passes the cell view, its position and the adapter's id for it, which reaches the grid's
		// OnItemClickListener the same way a tap would.
		grid.performItemClick(label(position), position, grid.getItemIdAtPosition(position));
	}

	private InterstitialAd interstitial() {
		// Reads the activity's private field by reflection, so renaming that field breaks every
		// interstitial assertion.
		return ReflectionHelpers.getField(activity, "mInterstitialAd");
	}

	private void assertPlays(String name, int id) {
		assertEquals("Title : Oops I did it again - " + name, title());
		// The expected URI is the package path plus the raw resource id, for example the base
		// followed by R.raw.piano for Piano.
		assertEquals("android.resource://com.almenia.saxindo4/" + id, video());
	}

	private void assertSharesLink(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual SEND intent, which carries the MIME type and the link text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals(LINK, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void launchShowsGridAndPlaysViolin1() {
		assertPlays("Violin 1", R.raw.violin_1);
		assertEquals(6, grid.getChildCount());
		assertEquals("Play All", label(0).getText().toString());
	}

	@Test
	public void playAllCyclesThroughTheFiveTracks() {
		// The order starts after Violin 1, which launch already plays, and after Flute wraps back
		// to Violin 1, so five completions return to the start. Names must match the activity's
		// titles exactly.
		String[] names = { "Piano midi", "Piano", "Vilin 2", "Flute", "Violin 1" };
		int[] ids = { R.raw.piano_midi, R.raw.piano, R.raw.vilin_2, R.raw.flute, R.raw.violin_1 };
		for (int i = 0; i < names.length; i++) {
			shadowOf(prepare()).invokeCompletionListener();
			assertPlays(names[i], ids[i]);
		}
	}

	@Test
	public void gridClickPlaysTrackLoopingAndMarksLabel() {
		click(3);
		assertPlays("Piano", R.raw.piano);
		// A track picked from the grid must loop instead of advancing when it completes.
		assertTrue(prepare().isLooping());
		assertEquals(AMBER, label(3).getCurrentTextColor());

		click(1);
		assertPlays("Violin 1", R.raw.violin_1);
		assertEquals(AMBER, label(1).getCurrentTextColor());
		// The earlier label returns to white, so only one label is highlighted at a time.
		assertEquals(Color.WHITE, label(3).getCurrentTextColor());

		// A name that is not in the list must leave Violin 1 showing; since Violin 1 was already
		// playing, this does not tell a fallback from doing nothing.
		activity.playSaxo("Music 9");
		assertPlays("Violin 1", R.raw.violin_1);
	}

	@Test
	public void playAllInGridRestartsCycleFromMusic1() {
		click(3);
		click(0);
		assertPlays("Violin 1", R.raw.violin_1);
		// After Play All is picked again, completion advances instead of looping, so Violin 1 is
		// followed by Piano midi.
		shadowOf(prepare()).invokeCompletionListener();
		assertPlays("Piano midi", R.raw.piano_midi);
	}

	@Test
	public void interstitialAfterGridClickClosesWithoutDialogAndReloads() {
		assertTrue(interstitial().isLoaded());
		click(2);
		// The grid click showed the interstitial, which used it up and closed it at once.
		assertFalse(interstitial().isLoaded());
		// Closing the ad after a grid click must not bring up the exit dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The reload runs only once the posted task on the main looper is executed.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(interstitial().isLoaded());
	}

	private AlertDialog back() {
		// Sends a full press, down then up, so whichever event the activity handles is delivered.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back must open the dialog, not finish the activity.
		assertFalse(activity.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Do you want to EXIT or SHARE ?", shadowOf(dialog).getMessage().toString());
		assertTrue(shadowOf(dialog).isCancelable());
		return dialog;
	}

	@Test
	public void backShowsInterstitialThenDialogAndShareSharesLink() {
		AlertDialog dialog = back();
		// Back shows the loaded interstitial first; the dialog appears once it closes.
		assertFalse(interstitial().isLoaded());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the queued click handling so the dialog dismisses and the share intent is started.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertSharesLink(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backWithNoInterstitialLoadedShowsDialogAndExitFinishes() {
		// This click uses up the interstitial, and without idling no reload happens, so back goes
		// straight to the dialog.
		click(1);
		assertFalse(interstitial().isLoaded());
		AlertDialog dialog = back();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	private View button(String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText matches text containing the string, ignoring case; this takes the
		// first match and throws if none is found.
		return found.get(0);
	}

	@Test
	public void shareAndOtherAppsButtons() {
		button("Share").performClick();
		assertSharesLink(shadowOf(activity).getNextStartedActivity());
		button("Other apps").performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=sampledev", market.getDataString());
	}

	private void assertBanners(String state) {
		for (int id : new int[] { R.id.ad_view, R.id.ad_view2, R.id.ad_view3, R.id.ad_view4 }) {
			AdView banner = (AdView) activity.findViewById(id);
			// A ColorDrawable background shows that loadAd ran on each banner.
			assertTrue(banner.getBackground() instanceof ColorDrawable);
			assertEquals(state, banner.state);
		}
	}

	@Test
	public void bannersLoadAndFollowTheActivity() {
		assertBanners("resumed");
		controller.pause();
		assertBanners("paused");
		controller.resume();
		assertBanners("resumed");
		// Tears down through pause and stop, as a real destroy does, before checking the final
		// state.
		controller.pause().stop().destroy();
		assertBanners("destroyed");
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void pixelsFromDPs() {
		// hdpi has a density of 1.5, so 10 dp gives 15 px.
		assertEquals(15, MainActivity_Saxindo4.getPixelsFromDPs(activity, 10));
	}
}
