// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a banner that shows a
// solid placeholder colour once loaded and keeps its state.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/** "loaded", "paused", "resumed" or "destroyed"; null until loadAd. */
	public String state;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Paints a colour instead of fetching an ad, which the real SDK does asynchronously.
	 */
	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.rgb(0x42, 0x85, 0xF4));
		state = "loaded";
	}

	public void pause() {
		state = "paused";
	}

	public void resume() {
		state = "resumed";
	}

	public void destroy() {
		state = "destroyed";
	}
}
