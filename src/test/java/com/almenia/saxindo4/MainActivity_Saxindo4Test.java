package com.almenia.saxindo4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {

	private MainActivity_Saxindo4 activity;
	private GridView grid;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup().get();
		grid = (GridView) activity.findViewById(R.id.gridView1);
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.tv_message)).getText().toString();
	}

	private String video() {
		return shadowOf((VideoView) activity.findViewById(R.id.video_view1)).getVideoURIString();
	}

	private TextView label(int position) {
		return (TextView) grid.getChildAt(position);
	}

	private void assertPlays(String name, int id) {
		assertEquals("Title : Oops I did it again - " + name, title());
		assertEquals("android.resource://com.almenia.saxindo4/" + id, video());
	}

	@Test
	public void launchShowsGridAndPlaysViolin1() {
		assertPlays("Violin 1", 2131099651);
		assertEquals(6, grid.getChildCount());
		assertEquals("Play All", label(0).getText().toString());
		for (int id = 2131099648; id <= 2131099652; id++) {
			assertEquals("raw", activity.getResources().getResourceTypeName(id));
		}
	}
}
