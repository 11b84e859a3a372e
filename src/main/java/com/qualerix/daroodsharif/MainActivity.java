/*
 * One onClick serves all four buttons: it picks an Intent by view id and starts it at the end. The
 * contact and more ids are checked before connectivity, so they open even offline. Every other id
 * falls through to the isConnected check.
 */
package com.qualerix.daroodsharif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The home screen: Audio and Video open the artist list of that type, or the Network message when
 * there is no connection. Contact mails the developer and More Apps searches the store for them.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Tracker t = ((ApplicationConfig) this.getApplication())
				.getTracker(ApplicationConfig.TrackerName.APP_TRACKER);
		t.setScreenName("Home");
		t.send(new HitBuilders.AppViewBuilder().build());

		findViewById(R.id.audio).setOnClickListener(this);
		findViewById(R.id.video).setOnClickListener(this);
		findViewById(R.id.contact).setOnClickListener(this);
		findViewById(R.id.more).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent i;
		if (v.getId() == R.id.contact) {
			i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Variables.mail));
		} else if (v.getId() == R.id.more) {
			i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Variables.dev));
		} else if (!isConnected()) {
			i = new Intent(this, Network.class);
		} else {
			i = new Intent(this, ArtistListActivity.class);
			// Any id other than video that reaches here counts as Audio, so the extra is always
			// "Audio" or "Video".
			i.putExtra("type", v.getId() == R.id.video ? "Video" : "Audio");
		}
		startActivity(i);
	}

	private boolean isConnected() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when no network is active, which counts as offline.
		return info != null && info.isConnected();
	}
}
