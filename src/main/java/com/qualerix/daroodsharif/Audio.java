/*
 * Plays one track from the static ListActivity.songsList, which must already hold an entry at the
 * "songIndex" extra (default 0). onCreate prepares the MediaPlayer asynchronously, and onPrepared
 * starts playback and the refresh task. That task reposts itself on mHandler to update the times
 * and the seek bar. Touching the bar stops the loop, releasing it seeks and restarts the loop, and
 * onDestroy stops the loop before releasing the player.
 */
package com.qualerix.daroodsharif;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Plays the entry of ListActivity.songsList at the "songIndex" extra, with a Play/Pause button and
 * a seek bar beside the current and total time.
 */
public class Audio extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

	private final MediaPlayer mp = new MediaPlayer();
	private final Handler mHandler = new Handler();
	private final Utilities utils = new Utilities();
	private Button btnPlay;
	private SeekBar songProgressBar;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio);
		Tracker t = ((ApplicationConfig) this.getApplication())
				.getTracker(ApplicationConfig.TrackerName.APP_TRACKER);
		t.setScreenName("Audio Player");
		t.send(new HitBuilders.AppViewBuilder().build());

		btnPlay = (Button) findViewById(R.id.play);
		songProgressBar = (SeekBar) findViewById(R.id.seek);
		songCurrentDurationLabel = (TextView) findViewById(R.id.current);
		songTotalDurationLabel = (TextView) findViewById(R.id.total);
		btnPlay.setOnClickListener(this);
		songProgressBar.setOnSeekBarChangeListener(this);

		HashMap<String, String> song = ListActivity.songsList.get(getIntent().getIntExtra("songIndex", 0));
		((TextView) findViewById(R.id.title)).setText(song.get("songTitle"));
		try {
			mp.setDataSource(song.get("url"));
			mp.setOnPreparedListener(this);
			mp.setOnCompletionListener(this);
			// Returns at once; playback and the time display begin only in onPrepared.
			mp.prepareAsync();
		} catch (Exception e) {
			// If the url cannot be set, onPrepared never fires and nothing plays.
			e.printStackTrace();
		}
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		mp.start();
		btnPlay.setText(R.string.pause);
		// Progress is a percentage, so 100 is the right end of the bar.
		songProgressBar.setMax(100);
		// Called directly for the first refresh; each run then schedules the next.
		mUpdateTimeTask.run();
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		btnPlay.setText(R.string.play);
	}

	@Override
	public void onClick(View v) {
		if (mp.isPlaying()) {
			mp.pause();
			btnPlay.setText(R.string.play);
		} else {
			mp.start();
			btnPlay.setText(R.string.pause);
		}
	}

	// Shows the position every 100 ms
	private final Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();
			songTotalDurationLabel.setText(utils.milliSecondsToTimer(totalDuration));
			songCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));
			songProgressBar.setProgress(utils.getProgressPercentage(currentDuration, totalDuration));
			// Keeps the loop alive until removeCallbacks, including while paused, so the labels
			// stay current.
			mHandler.postDelayed(this, 100);
		}
	};

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops the refresh so it does not move the thumb while it is being dragged.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Turns the bar's percentage back into milliseconds; with 181000 ms in total, 50 seeks to
		// 90000 ms.
		mp.seekTo(utils.progressToTimer(seekBar.getProgress(), mp.getDuration()));
		// Restarts the refresh at once to show the new position.
		mUpdateTimeTask.run();
	}

	@Override
	protected void onDestroy() {
		// Removed before release, so no queued refresh queries a released player.
		mHandler.removeCallbacks(mUpdateTimeTask);
		mp.release();
		super.onDestroy();
	}
}
