/*
 * Sets up the main activity through create, start and resume, then prints the title text, each
 * grid cell's text in brackets and the URI given to the VideoView. Nothing is asserted, so the run
 * fails only if setup throws or a view cast fails.
 */
package com.almenia.saxindo4;

import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: launches the app in Robolectric and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		MainActivity_Saxindo4 activity = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup().get();
		System.out.println(((TextView) activity.findViewById(R.id.tv_message)).getText());
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println("[" + ((TextView) grid.getChildAt(i)).getText() + "]");
		}
		System.out.println("Video: " + shadowOf((VideoView) activity.findViewById(R.id.video_view1)).getVideoURIString());
	}
}
