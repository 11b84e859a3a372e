package com.parse;

import android.content.Context;

/** Parse is initialised once a process, while Robolectric makes a new Application for every test. */
public class ParseReset {
	public static void reset() {
		Parse.eventuallyQueue = null;
		Parse.destroy();
	}

	/** Points Parse at a port where no server listens, and retries at once. */
	public static void unreachable(Context context) {
		reset();
		Parse.initialize(new Parse.Configuration.Builder(context).applicationId("daroodsharif")
				.server("http://localhost:9/parse/").build());
		ParseRequest.setDefaultInitialRetryDelay(1);
	}
}
