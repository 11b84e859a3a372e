/*
 * Sets up Parse once, when the process's Application is created and before any screen runs. It
 * also keeps one analytics tracker per TrackerName, built on first request, so every screen asking
 * for APP_TRACKER reuses the same one.
 */
package com.qualerix.daroodsharif;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.parse.Parse;

import java.util.HashMap;

/**
 * Connects Parse to the server named in the string settings and hands out the analytics tracker.
 */
public class ApplicationConfig extends Application {
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

	public enum TrackerName {
		APP_TRACKER
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(getString(R.string.parse_app_id))
				.clientKey(getString(R.string.parse_client_key))
				.server(getString(R.string.parse_server))
				.build());
	}

	/**
	 * Synchronized so that two callers asking at once cannot both miss the map and build two
	 * trackers for one name.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}
}
