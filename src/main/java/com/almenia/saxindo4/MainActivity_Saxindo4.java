/*
 * Plays looping audio or video clips bundled as raw resources in a VideoView, picked from a grid
 * of labels, and shows four banner ads and one interstitial ad. A grid click goes to playSaxo,
 * which either loops one clip or hands "Play All" to playAll. playAll chains the clips in a cycle
 * through a completion listener and the field judulSaxo2. The Back key and the interstitial's
 * close callback share the gridClick flag, which decides whether closing the ad leads to the exit
 * dialog. Startup runs playAll from "Music 1".
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity_Saxindo4 extends Activity {

	/**
	 * Labels shown in the grid; each one is also the key that playSaxo switches on, so every text
	 * after "Play All" must match a case label exactly.
	 */
	static final String[] labels = new String[] { "Play All", "Music 1",
			"Music 2", "Music 3", "Music 4", "Music 5" };

	private VideoView myVideoView1;
	private int position = 0;
	private MediaController mediaControls1;
	/**
	 * judulSaxo holds the label last chosen; judulSaxo2 holds the title playAll will start when
	 * the current clip completes.
	 */
	private String judulSaxo, judulSaxo2;
	private GridView gridView;
	private TextView tv_message, tvClicked;
	/**
	 * Grid position of the last clicked cell, or -1 before any click.
	 */
	private int previousSelectedPosition = -1;
	private Handler handler = new Handler();
	float posisiX = 0;
	private Drawable[] backgrounds = new Drawable[3];
	private int widthLayar;
	private Animation animSlide;
	private LinearLayout layoutInduk;
	/**
	 * True when the interstitial was shown after a grid click, false when it was shown from Back;
	 * onAdClosed reads it.
	 */
	private boolean gridClick;

	private int nomorJudul;
	private InterstitialAd mInterstitialAd;
	private AdView mAdView, mAdView2, mAdView3, mAdView4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_saxindo4);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		nomorJudul = 1;

		mInterstitialAd = new InterstitialAd(getApplicationContext());
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// A new interstitial has nothing loaded yet, so the first load is requested here; later
		// loads are requested after each close.
		if (!mInterstitialAd.isLoaded()) {
			requestNewInterstitial();
		}
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				// Reloading at once lets the next click or Back find an ad ready; the exit dialog
				// follows only when the ad was shown from Back.
				requestNewInterstitial();
				if (!gridClick) {
					showDialogFinish();
				}
			}

		});
		// Each banner gets its own request; the lifecycle methods below pause, resume and destroy
		// all four.
		mAdView = findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView2 = findViewById(R.id.ad_view2);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView2.loadAd(adRequest2);
		mAdView3 = findViewById(R.id.ad_view3);
		AdRequest adRequest3 = new AdRequest.Builder().build();
		mAdView3.loadAd(adRequest3);
		mAdView4 = findViewById(R.id.ad_view4);
		AdRequest adRequest4 = new AdRequest.Builder().build();
		mAdView4.loadAd(adRequest4);

		gridView = findViewById(R.id.gridView1);
		tv_message = findViewById(R.id.tv_message);

		final List<String> labelList = new ArrayList<String>(
				Arrays.asList(labels));

		gridView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, labelList) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Every cell starts white, and the stored clicked view is tinted amber again, so
				// the selection colour survives a redraw of the grid.
				View view = super.getView(position, convertView, parent);

				TextView tv = (TextView) view;
				tv.setTextColor(Color.WHITE);
				if (tvClicked != null) {
					tvClicked.setTextColor(Color.parseColor("#FFC107"));
				}

				tv.setGravity(Gravity.CENTER);
				tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

				tv.setText(labelList.get(position));
				return tv;

			}

		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cell's text, not its position, decides what plays, because playSaxo matches
				// on the label string.
				judulSaxo = ((TextView) view).getText().toString();

				tvClicked = (TextView) view;
				tvClicked.setTextColor(Color.parseColor("#FFC107"));

				// On the first click this is getChildAt(-1), which gives null, but it is only used
				// in the else branch below.
				TextView previousSelectedView = (TextView) gridView
						.getChildAt(previousSelectedPosition);

				// -1 means nothing was clicked before, so there is no earlier item to set back to
				// white; a second click on the same item keeps it amber.
				if (previousSelectedPosition == -1 || previousSelectedPosition == position) {

				} else {
					previousSelectedView.setSelected(false);
					previousSelectedView.setTextColor(Color.WHITE);
				}

				// update the previous selected
				previousSelectedPosition = position;

				playSaxo(judulSaxo);
				// Set before show() so that onAdClosed skips the exit dialog for an ad opened by a
				// grid click.
				gridClick = true;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}

			}
		});

		myVideoView1 = findViewById(R.id.video_view1);

		// Startup behaves like "Play All": the cycle begins with Music 1 and its title text.
		judulSaxo = "Music 1";
		playAll(judulSaxo);
		tv_message.setText("Title : Oops I did it again - Violin 1");

	}

	/**
	 * Scales dp by the screen density and truncates to int; for example, 10 dp at density 2.0
	 * gives 20 px.
	 */
	public static int getPixelsFromDPs(Activity activity, int dps) {
		Resources r = activity.getResources();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dps, r.getDisplayMetrics());
		return px;
	}

	/**
	 * Public with a View parameter so a layout click handler can call it; it sends the store link
	 * as plain text through a chooser.
	 */
	public void share(View view) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(
				Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=com.sampledev.oops.i.did.it.again");
		startActivity(Intent.createChooser(share, "Share OOPS I DID IT AGAIN"));
	}

	public void otherApps(View view) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// Needs an app that handles the market scheme; without one, startActivity throws
		// ActivityNotFoundException.
		i.setData(Uri.parse("market://search?q=sampledev"));
		startActivity(i);
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * "Play All" resets to Music 1 and hands over to playAll. Any other label sets a single clip
	 * and its title, and an unknown label leaves the current source and text unchanged.
	 */
	public void playSaxo(String judul) {
		if (judul.equals("Play All")) {
			judulSaxo = "Music 1";
			playAll(judulSaxo);
		} else {

			// One MediaController is created lazily and reused by both playSaxo and playAll.
			if (mediaControls1 == null) {
				mediaControls1 = new MediaController(this);

			}
			try {
				// set the media controller for video view
				mediaControls1.setAnchorView(myVideoView1);
				// Set the media controller in the VideoView
				myVideoView1.setMediaController(mediaControls1);
				// Any exception while setting the source is caught and dropped, so focus and the
				// prepared listener below are still set.
				switch (judul) {

				case "Music 1":
					myVideoView1.setVideoURI(Uri
							.parse("android.resource://" + this.getPackageName()
									+ "/" + R.raw.violin_1));
					tv_message.setText("Title : Oops I did it again - Violin 1");

					break;
				case "Music 2":
					myVideoView1.setVideoURI(Uri
							.parse("android.resource://" + this.getPackageName()
									+ "/" + R.raw.piano_midi));
					tv_message.setText("Title : Oops I did it again - Piano midi");

					break;
				case "Music 3":
					myVideoView1.setVideoURI(Uri
							.parse("android.resource://" + this.getPackageName()
									+ "/" + R.raw.piano));
					tv_message.setText("Title : Oops I did it again - Piano");

					break;
				case "Music 4":
					myVideoView1.setVideoURI(Uri
							.parse("android.resource://" + this.getPackageName()
									+ "/" + R.raw.vilin_2));
					tv_message.setText("Title : Oops I did it again - Vilin 2");

					break;
				case "Music 5":
					myVideoView1.setVideoURI(Uri
							.parse("android.resource://" + this.getPackageName()
									+ "/" + R.raw.flute));
					tv_message.setText("Title : Oops I did it again - Flute");

					break;
				}

			} catch (Exception e) {
			}
			myVideoView1.requestFocus();
			myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {

					// Looping makes the player repeat the clip, so no completion fires and no next
					// title starts, unlike in playAll.
					mp.setLooping(true);
					// position is 0 unless changed elsewhere, in which case the clip starts from
					// the beginning. A nonzero value would seek there and stay paused.
					myVideoView1.seekTo(position);
					if (position == 0) {
						myVideoView1.start();

					} else {
						myVideoView1.pause();

					}

				}

			});

		}

	}

	/**
	 * Sets the clip for judul and stores the next title in judulSaxo2, with Music 5 wrapping to
	 * Music 1. For example, Music 4 plays with judulSaxo2 = "Music 5". When it completes, Music 5
	 * plays with judulSaxo2 = "Music 1".
	 */
	public void playAll(String judul) {

		if (mediaControls1 == null) {
			mediaControls1 = new MediaController(this);

		}
		try {
			// set the media controller for video view
			mediaControls1.setAnchorView(myVideoView1);
			// Set the media controller in the VideoView
			myVideoView1.setMediaController(mediaControls1);

			switch (judul) {

			case "Music 1":
				judulSaxo2 = "Music 2";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ this.getPackageName() + "/" + R.raw.violin_1));
				tv_message.setText("Title : Oops I did it again - Violin 1");

				break;
			case "Music 2":
				judulSaxo2 = "Music 3";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ this.getPackageName() + "/" + R.raw.piano_midi));
				tv_message.setText("Title : Oops I did it again - Piano midi");

				break;
			case "Music 3":
				judulSaxo2 = "Music 4";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ this.getPackageName() + "/" + R.raw.piano));
				tv_message.setText("Title : Oops I did it again - Piano");

				break;
			case "Music 4":
				judulSaxo2 = "Music 5";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ this.getPackageName() + "/" + R.raw.vilin_2));
				tv_message.setText("Title : Oops I did it again - Vilin 2");

				break;
			case "Music 5":
				judulSaxo2 = "Music 1";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ this.getPackageName() + "/" + R.raw.flute));
				tv_message.setText("Title : Oops I did it again - Flute");

				break;
			}

		} catch (Exception e) {
		}
		myVideoView1.requestFocus();
		myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {

				// Looping is not enabled here, so the clip reaches its end and the completion
				// listener below can advance.
				myVideoView1.seekTo(position);
				if (position == 0) {
					myVideoView1.start();

				} else {
					myVideoView1.pause();

				}
				// The listener goes on the prepared player, and each clip gets its own listener
				// when it is prepared. Calling playAll again creates an endless cycle until
				// playSaxo sets a looping clip.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// continue with the next title
						playAll(judulSaxo2);

					}
				});

			}

		});

	}

	@Override
	public void onPause() {
		// Banners are paused before super.onPause and resumed after super.onResume. The null
		// checks cover views that findViewById did not find.
		if (mAdView != null) {
			mAdView.pause();
		}
		if (mAdView2 != null) {
			mAdView2.pause();
		}
		if (mAdView3 != null) {
			mAdView3.pause();
		}
		if (mAdView4 != null) {
			mAdView4.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		if (mAdView2 != null) {
			mAdView2.resume();
		}
		if (mAdView3 != null) {
			mAdView3.resume();
		}
		if (mAdView4 != null) {
			mAdView4.resume();
		}
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (mAdView != null) {
			// Each banner is destroyed before the activity itself is torn down.
			mAdView.destroy();
		}
		if (mAdView2 != null) {
			mAdView2.destroy();
		}
		if (mAdView3 != null) {
			mAdView3.destroy();
		}
		if (mAdView4 != null) {
			mAdView4.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Override the Android back button onPress.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On Back, show the interstitial if loaded, otherwise the exit dialog
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Clearing the flag makes closing the interstitial open the exit dialog. If no ad is
			// loaded, the dialog is shown at once.
			gridClick = false;
			if (mInterstitialAd.isLoaded()) {

				mInterstitialAd.show();
			} else {
				showDialogFinish();
			}
			// Returning true consumes Back, so the activity only finishes through the dialog's
			// EXIT button.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showDialogFinish() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this,
				R.style.AlertDialogStyle);
		builder1.setTitle("OOPS I DID IT AGAIN");
		builder1.setMessage("Do you want to EXIT or SHARE ?");
		// The dialog is cancelable, so dismissing it keeps the activity running.
		builder1.setCancelable(true);
		builder1.setPositiveButton("SHARE",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// SHARE closes the dialog first and then opens the chooser, leaving the
						// activity open beneath it.
						dialog.cancel();
						share2();

					}
				});

		builder1.setNegativeButton("EXIT",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// EXIT ends the activity; onDestroy then destroys the banners.
						finish();
					}
				});

		AlertDialog alert11 = builder1.create();
		alert11.show();

	}

	/**
	 * Sends the same intent as share but takes no View, so the dialog's button handler can call
	 * it.
	 */
	private void share2() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(
				Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=com.sampledev.oops.i.did.it.again");
		startActivity(Intent.createChooser(share, "Share OOPS I DID IT AGAIN"));

	}
}
