/*
 * Checks the home, Network, Audio and Video screens with no backend. Taps go through click, which
 * returns the intent that a view started. ShadowMediaPlayer supplies the media, and its clock
 * advances only when the main looper is idled for a set time. Parse is reset after each test.
 */
package com.qualerix.daroodsharif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@After
	public void resetParse() {
		ParseReset.reset();
	}

	/**
	 * Taps the view and takes the next started intent, or null when the view started none.
	 */
	private Intent click(MainActivity home, int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void homeOpensListsByTypeAndContacts() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent audio = click(home, R.id.audio);
		assertEquals(ArtistListActivity.class.getName(), audio.getComponent().getClassName());
		assertEquals("Audio", audio.getStringExtra("type"));
		assertEquals("Video", click(home, R.id.video).getStringExtra("type"));
		Intent contact = click(home, R.id.contact);
		assertEquals(Intent.ACTION_SENDTO, contact.getAction());
		assertEquals("mailto:" + Variables.mail, contact.getDataString());
		assertEquals("market://search?q=pub:" + Variables.dev, click(home, R.id.more).getDataString());
		// The first hit under the "Tracker" log tag is the screen view that MainActivity.onCreate
		// sends.
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("Home"));
	}

	@Test
	public void homeWithoutNetworkOpensNetworkWhoseBackOpensArtists() {
		// No active network, so isConnected returns false and Audio opens the Network screen.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent network = click(home, R.id.audio);
		assertEquals(Network.class.getName(), network.getComponent().getClassName());

		// Built from the intent home sent; its back button is expected to open the artist list.
		Network message = Robolectric.buildActivity(Network.class, network).setup().get();
		Button back = (Button) message.findViewById(R.id.back);
		back.performClick();
		assertEquals(ArtistListActivity.class.getName(),
				shadowOf(message).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void audioPlaysSongAtIndexWithTimesPauseAndSeek() {
		// songsList is static, so it is cleared before the two songs are added; songIndex 1 then
		// selects "Second".
		ListActivity.songsList.clear();
		for (String title : new String[] { "First", "Second" }) {
			HashMap<String, String> song = new HashMap<String, String>();
			song.put("songTitle", title);
			song.put("url", "http://localhost/" + title + ".mp3");
			ListActivity.songsList.add(song);
		}
		// Gives that url a duration of 181000 ms and no preparation delay, so playback starts once
		// the looper idles.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/Second.mp3"),
				new ShadowMediaPlayer.MediaInfo(181000, 0));
		Audio audio = Robolectric.buildActivity(Audio.class, new Intent().putExtra("songIndex", 1)).setup().get();
		// 65.5 s of looper time plays the track to 65500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65500));
		assertEquals("Second", text(audio, R.id.title));
		assertEquals("3:01", text(audio, R.id.total));
		assertEquals("1:05", text(audio, R.id.current));
		SeekBar bar = (SeekBar) audio.findViewById(R.id.seek);
		// 65 of 181 whole seconds is 35.9 percent, kept as 35.
		assertEquals(35, bar.getProgress());

		// Pausing, then releasing the bar at 50, seeks to 90000 ms; onStopTrackingTouch is called
		// directly because the bar is never dragged.
		audio.findViewById(R.id.play).performClick();
		assertEquals("Play", text(audio, R.id.play));
		bar.setProgress(50);
		audio.onStopTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Still 1:30 after 5 s, because the player stays paused.
		assertEquals("1:30", text(audio, R.id.current));
		audio.findViewById(R.id.play).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
		assertEquals("Pause", text(audio, R.id.play));
		// Resuming for 5.5 s from 90000 ms reaches 95500 ms, shown as 1:35.
		assertEquals("1:35", text(audio, R.id.current));
	}

	@Test
	public void videoPlaysUrl() {
		Video video = Robolectric.buildActivity(Video.class,
				new Intent().putExtra("url", "http://localhost/taj.mp4")).setup().get();
		// The Video screen hands its url extra to the VideoView.
		assertEquals("http://localhost/taj.mp4",
				shadowOf((VideoView) video.findViewById(R.id.surface_view)).getVideoPath());
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
