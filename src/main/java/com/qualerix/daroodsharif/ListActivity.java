/*
 * Shows the audio or video items of one artist and opens a player for the tapped item. onCreate
 * reads Artist_Id, image and type from the intent and copies type into the static table, so the
 * Parse class queried is named after the type. RemoteDataTask fetches the rows with a matching
 * Artist_Id, ordered by SNo. It builds the rows for the adapter and a static songsList of title
 * and trimmed URL in the same order. A tap sends Audio only the row position and sends Video the
 * URL of that row.
 */
package com.qualerix.daroodsharif;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ListActivity extends Activity {
	private static final String LOG_TAG = "Interstitial";
	/**
	 * Static, so the value that onCreate assigns from type stays in place for later instances too.
	 */
	public static String table="Audio";
	public static String name="Title";
	public static String url="URL";
	ListView listView;
	private List<ParseObject> items;
	/**
	 * Audio receives only a position, and that position points into this list.
	 */
	public static ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	private Dialog progressDialog;
	List<SingleItem> singleItems;
	String type = "";
	private InterstitialAd interstitial;
	String image = "";
	int Artist_Id = 0;
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_listview);

		Bundle b = this.getIntent().getExtras();

		try {			
			// The steps run in order, so if parsing fails here the image, type and table keep
			// their old values; for example, a missing Artist_Id leaves the id at 0 and table
			// unchanged.
			Artist_Id = Integer.parseInt(b.getString("Artist_Id"));
			image = b.getString("image");
			type = b.getString("type");
			table = type;
		} catch (Exception ex) {

		}

		Tracker t = ((ApplicationConfig) this.getApplication())
				.getTracker(ApplicationConfig.TrackerName.APP_TRACKER);
		// The analytics screen name is the table name, for example "Audio" or "Video".
		t.setScreenName(table);
		t.send(new HitBuilders.AppViewBuilder().build());
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		 AdRequest adRequest = new AdRequest.Builder()
		 .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		 .build();
		adView.loadAd(adRequest);
		// Show an interstitial on roughly one in four launches
		 Random n= new Random();
		 int show=n.nextInt(4);
		 if(show==1){
			 interstitial = new InterstitialAd(this);
			 interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			
			// Begin loading your interstitial.
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {
			    @Override
			    public void onAdLoaded() {
			    	 if (interstitial.isLoaded()) {
			    		    interstitial.show();
			    		  }
			    }
			    @Override
			    public void onAdFailedToLoad(int error) {
			    }
			});
		 }
		 TextView txt=(TextView)findViewById(R.id.empty);
			txt.setVisibility(View.INVISIBLE);
		 new RemoteDataTask().execute();
	}
	public void displayInterstitial() {
		  if (interstitial.isLoaded()) {
		    interstitial.show();
		  }
		}
	@Override
	public void  onBackPressed() {
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(i);
	}
	private class RemoteDataTask extends AsyncTask<Void, Void, Void> implements ListView.OnItemClickListener
	{
		

		@Override
		protected Void doInBackground(Void... arg0) {
			// Query the table selected by type
			ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
					table);

			// Try the network first, fall back to the cache
				query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);

			query.setLimit(1800);

			// Sorting the list according to SNo
			query.orderByAscending("SNo");
			// Only rows of the chosen artist are returned; the id is compared as an int.
			query.whereEqualTo("Artist_Id", Artist_Id);
		
			try {
				// On failure items stays null, and onPostExecute shows the connection toast.
				items = query.find();
			} catch (Exception e) {
			}
			return null;
		}
		
		@Override
		protected void onPreExecute() {
			progressDialog=ProgressDialog.show(ListActivity.this, "", "Loading List", true);

			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {

			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result) {
			singleItems = new ArrayList<SingleItem>();
			songsList.clear();
			// if there is data, add it to HashMap
			int count = 0;
			if (items != null) {

				for (ParseObject item : items) {
					count++;
					ParseFile fileObject = null;
					// Video rows overwrite image with their own thumbnail. Audio rows all reuse
					// the artist image passed in. If a video row's lookup fails, that row keeps
					// the previous row's URL.
					if (type.contains("Video")){
						try {
							// Videos carry their own thumbnail in the "image" column
							fileObject = (ParseFile) item
									.get("image");
							image = fileObject
									.getUrl();
						} catch (Exception e) {

							e.printStackTrace();
							
						}
					}
						SingleItem singleItem = new SingleItem(
								R.drawable.ic_launcher,
								(String) item.get(ListActivity.name),
								image);

						singleItems.add(singleItem);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("songTitle", (String) item.get(ListActivity.name));
						// The URL is trimmed so that stray whitespace in the stored value does not
						// reach the player.
						map.put("url", item.get(ListActivity.url).toString().trim());
						songsList.add(map);

				}
				if(count==0)
					Toast.makeText(
							getApplicationContext(),
							"No Bayan Found, Please Select Different Artist",
							Toast.LENGTH_LONG).show();
			}

			else {
				Toast.makeText(
						getApplicationContext(),
						"Can not get data, make sure your internet is connected",
						Toast.LENGTH_LONG).show();
			}
			try {
				// Close the ProgressDialog
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}

			listView = (ListView) findViewById(R.id.list);

			ArtistCustomAdapter adapter = new ArtistCustomAdapter(
					getApplicationContext(), R.layout.row, singleItems);

			// Binds the Adapter to the ListView
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Audio types open the audio player with just the index. Video types pass the row URL.
			// A tap on any other type does nothing.
			if (type == "" || type.contains("Audio")) {
				Intent i = new Intent(getApplicationContext(), Audio.class);
				// Sending songIndex to the audio player
				i.putExtra("songIndex", position);
				startActivity(i);
			}
			else{
				if (type.contains("Video")) {
					Intent i = new Intent(getApplicationContext(), Video.class);
					i.putExtra("url", songsList.get(position).get("url"));
					startActivity(i);
				}
			}
			
		}
		
	}

}
