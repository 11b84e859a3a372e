/*
 * Plays the video at the "url" extra in a VideoView with standard media controls, after first
 * logging a "Video Player" screen view. The URL comes from the tapped row in ListActivity.
 */
package com.qualerix.daroodsharif;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Video extends Activity {

	private VideoView mVideoView;
	private String url = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tracker t = ((ApplicationConfig) this.getApplication())
				.getTracker(ApplicationConfig.TrackerName.APP_TRACKER);
		t.setScreenName("Video Player");
		t.send(new HitBuilders.AppViewBuilder().build());
		setContentView(R.layout.video);

		mVideoView = (VideoView) findViewById(R.id.surface_view);

		Bundle bundle = getIntent().getExtras();
		url = bundle.getString("url");

		mVideoView.setVideoPath(url);

		MediaController mediaController = new MediaController(this);
		mVideoView.setMediaController(mediaController);

		mVideoView.requestFocus();
		// Playback begins by itself once the source is prepared, so the user does not have to
		// press play.
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer arg0) {
				mVideoView.start();
			}
		});

	}
}
