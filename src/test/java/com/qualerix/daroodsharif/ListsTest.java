/*
 * Drives the artist and item lists with Robolectric. Each test builds a screen and lets its queued
 * work finish, then reads rows through the adapter and taps them to capture the intents they
 * start. AsyncTasks run inline, and Parse is reset after every test.
 */
package com.qualerix.daroodsharif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Runs against the sample rows of the backend that server/start.sh starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListsTest {
	@Before
	public void runTasksInline() {
		// doInBackground of every AsyncTask, such as the adapter's ImageLoader, runs at once on
		// the caller, and the result is delivered when the main looper next idles.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	@After
	public void resetParse() {
		// Without this, the next test's ApplicationConfig.onCreate would call Parse.initialize
		// again on an already set-up Parse.
		ParseReset.reset();
	}

	private Activity open(Class<? extends Activity> screen, Intent intent) {
		// setup() takes the activity through create, start and resume; idling then runs what those
		// steps posted before the test reads the screen.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Taps row position and returns the intent it starts. */
	private Intent tap(Activity activity, int position) {
		((ListView) activity.findViewById(R.id.list)).performItemClick(null, position, 0);
		// Takes the next intent from the activity's started queue, or null if the tap started
		// nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** A row's name and the colour of its image's corner: 0 for the placeholder icon. */
	private String row(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		// A fresh row from the adapter starts its own image load, and idling delivers the bitmap
		// before the corner pixel is read.
		View row = list.getAdapter().getView(position, null, list);
		shadowOf(Looper.getMainLooper()).idle();
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		return ((TextView) row.findViewById(R.id.name)).getText() + " "
				+ Integer.toHexString(((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(1, 1));
	}

	@Test
	public void artistsThenTheirAudioInSnoOrderOpenThePlayer() {
		Activity artists = open(ArtistListActivity.class, new Intent().putExtra("type", "Audio"));
		// Row 0's download replaced the placeholder while row 1 kept it.
		assertEquals("Qari Ahmed ff1565c0", row(artists, 0));
		assertEquals("Hafiz Bilal 0", row(artists, 1));
		Intent items = tap(artists, 0);
		assertEquals("1", items.getStringExtra("Artist_Id"));
		assertTrue(items.getStringExtra("image").endsWith("_artist.png"));
		assertEquals("Audio", items.getStringExtra("type"));
		artists.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(artists).getNextStartedActivity().getComponent().getClassName());

		// Reuses the intent captured from the artist tap, so the item list gets exactly the extras
		// ArtistListActivity sends.
		Activity audio = open(ListActivity.class, items);
		assertEquals("Darood Tunajjina ff1565c0", row(audio, 0));
		assertEquals("Darood Ibrahimi ff1565c0", row(audio, 1));
		Intent player = tap(audio, 1);
		assertEquals(Audio.class.getName(), player.getComponent().getClassName());
		// songIndex is the tapped position, which Audio uses to index ListActivity.songsList.
		assertEquals(1, player.getIntExtra("songIndex", -1));
		audio.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(audio).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void videoRowShowsItsOwnImageAndOpensTrimmedUrl() {
		// Opened directly with an empty image extra; the row still shows its own downloaded image.
		Activity videos = open(ListActivity.class,
				new Intent().putExtra("Artist_Id", "1").putExtra("image", "").putExtra("type", "Video"));
		assertEquals("Darood Taj ffe65100", row(videos, 0));
		Intent player = tap(videos, 0);
		assertEquals(Video.class.getName(), player.getComponent().getClassName());
		assertEquals("http://localhost/media/taj.mp4", player.getStringExtra("url"));
	}

	@Test
	public void artistWithoutItemsShowsNoBayanFound() {
		// Expects the sample backend to return no audio items for artist 2, which the screen
		// reports with a toast.
		open(ListActivity.class, new Intent().putExtra("Artist_Id", "2").putExtra("image", "").putExtra("type", "Audio"));
		assertEquals("No Bayan Found, Please Select Different Artist", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unreachableServerShowsCanNotGetData() {
		// Set before open, because the toast is expected as soon as the screen is built.
		ParseReset.unreachable(RuntimeEnvironment.getApplication());
		open(ArtistListActivity.class, new Intent().putExtra("type", "Audio"));
		assertEquals("Can not get data, make sure your internet is connected", ShadowToast.getTextOfLatestToast());
	}
}
