/*
 * Turns each SingleItem into a row inflated from the constructor's layout. For each row with a
 * non-empty url it starts an ImageLoader, which downloads off the main thread and swaps in the
 * bitmap once decoding succeeds.
 */
package com.qualerix.daroodsharif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Shows each SingleItem as a row: its name, and its placeholder icon until the image at its url
 * has loaded in the background.
 */
public class ArtistCustomAdapter extends ArrayAdapter<SingleItem> {
	private final int resource;

	public ArtistCustomAdapter(Context context, int resource, List<SingleItem> items) {
		super(context, resource, items);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call inflates a new row and starts its own download.
		View row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		SingleItem item = getItem(position);
		((TextView) row.findViewById(R.id.name)).setText(item.name);
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		// Set first, so the placeholder stays when the url is empty or the load fails.
		icon.setImageResource(item.icon);
		if (!TextUtils.isEmpty(item.url))
			new ImageLoader(icon).execute(item.url);
		return row;
	}

	private static class ImageLoader extends AsyncTask<String, Void, Bitmap> {
		private final ImageView icon;

		ImageLoader(ImageView icon) {
			this.icon = icon;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			try {
				InputStream in = new URL(urls[0]).openStream();
				try {
					// Gives null for data that is not an image; the finally block closes the
					// stream either way.
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A malformed url or a read error also ends here as null.
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null)
				icon.setImageBitmap(bitmap);
		}
	}
}
