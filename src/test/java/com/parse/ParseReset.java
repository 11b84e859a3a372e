package com.parse;

import android.content.Context;

/**
 * Parse is initialised once a process, while Robolectric makes a new Application for every test.
 * Clears what Parse.destroy() clears but the eventually queue: Robolectric grants no ACCESS_NETWORK_STATE,
 * so the queue, which Parse builds on a background thread, has no notifier to close.
 */
public class ParseReset {
	public static void reset() {
		ParseCorePlugins.getInstance().reset();
		ParsePlugins.reset();
	}

	/** Points Parse at a port where no server listens, and retries at once. */
	public static void unreachable(Context context) {
		reset();
		Parse.initialize(new Parse.Configuration.Builder(context).applicationId("daroodsharif")
				.server("http://localhost:9/parse/").build());
		// A 1 ms first retry delay makes the failing requests use up their retries quickly.
		ParseRequest.setDefaultInitialRetryDelay(1);
	}
}
