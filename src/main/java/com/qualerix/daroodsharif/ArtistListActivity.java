/*
 * Shows the list of artists read from the Parse class named by table, with a banner ad and
 * sometimes an interstitial. onCreate reads the "type" extra and starts RemoteDataTask. Its
 * background step runs the query, and onPostExecute builds the SingleItem rows for the adapter
 * plus the static songsList of Artist_Id and image URL. Tapping a row sends that artist's id,
 * image and type on to ListActivity. The position of a row indexes singleItems and songsList
 * alike, so both must be filled in the same order.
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

public class ArtistListActivity extends Activity {
	private static final String LOG_TAG = "Interstitial";
	/**
	 * Public static, so other classes can read or change which Parse class is queried.
	 */
	public static String table="ArtistName";
	public static String name="Name";
	public static String url="image";
	private InterstitialAd interstitial;

	ListView listView;
	private List<ParseObject> artists;
	/**
	 * Static, so it outlives this activity; onPostExecute clears and refills it, and onItemClick
	 * reads it by row position.
	 */
	public static ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	private Dialog progressDialog;
	List<SingleItem> singleItems;
	String type = "";
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_listview);
		Tracker t = ((ApplicationConfig) this.getApplication())
				.getTracker(ApplicationConfig.TrackerName.APP_TRACKER);
		t.setScreenName("Listview");
		t.send(new HitBuilders.AppViewBuilder().build());
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		 AdRequest adRequest = new AdRequest.Builder()
		 .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		 .build();
		adView.loadAd(adRequest);
		// Show an interstitial on roughly one in four launches
		 Random n= new Random();
		 // nextInt(4) yields 0 to 3, so only the value 1 creates an ad; in the other three cases
		 // interstitial stays null.
		 int show=n.nextInt(4);
		 if(show==1){
			 interstitial = new InterstitialAd(this);
			 interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			
			// Begin loading your interstitial.
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {
			    @Override
			    public void onAdLoaded() {
			    	 // The ad is shown as soon as it loads, so it can appear over the list while
			    	 // the list is still loading.
			    	 if (interstitial.isLoaded()) {
			    		    interstitial.show();
			    		  }
			    }
			    @Override
			    public void onAdFailedToLoad(int error) {
			    }
			});
		 }
		 // Network starts this activity with no extras, so getExtras returns null; the catch then
		 // leaves type as "" and doInBackground turns that into Audio.
		 Bundle extras = getIntent().getExtras();
			// get data via the key
			try {
				type = extras.getString("type");
			} catch (Exception ex1) {
			}

		// The empty-state text is hidden while the list loads.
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
		// super is not called, so this activity is not finished; a new MainActivity is started on
		// top of it.
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(i);
	}
	/**
	 * The task is also the click listener, so onItemClick reads the same outer fields that the
	 * load filled in.
	 */
	private class RemoteDataTask extends AsyncTask<Void, Void, Void> implements ListView.OnItemClickListener
	{
		

		@Override
		protected Void doInBackground(Void... arg0) {
			ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(
					table);

			// Try the network first, fall back to the cache
				query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);

			query.setLimit(1800);

			// Sorting the list according to SNo
			query.orderByAscending("SNo");
			// Runs on the worker thread but sets the outer type field, which onItemClick later
			// passes to ListActivity, where it becomes the table name.
			if(type == "" || type== null)
				type="Audio";
			try {
				// On any failure artists stays null (on the first run), and onPostExecute shows
				// the connection toast instead.
				artists = query.find();
			} catch (Exception e) {

			}
			return null;
		}
		
		@Override
		protected void onPreExecute() {
			progressDialog=ProgressDialog.show(ArtistListActivity.this, "", "Loading List", true);

			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {

			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result) {
			singleItems = new ArrayList<SingleItem>();
			// Cleared first so a reload does not append to entries left by an earlier load.
			songsList.clear();
			// if there is data, add it to HashMap
			if (artists != null) {

				for (ParseObject artist : artists) {

					ParseFile fileObject = null;
					String image_url = "";
					try {
						// Access the column called "image"
						fileObject = (ParseFile) artist
								.get("image");
						// A row with no image file fails here, so image_url stays "" and the row
						// is still added.
						image_url = fileObject
								.getUrl();
					} catch (Exception e) {

						e.printStackTrace();
						
					}
	
						SingleItem singleItem = new SingleItem(
								R.drawable.ic_launcher,
								(String) artist.get(ArtistListActivity.name),
								image_url);

						singleItems.add(singleItem);
						HashMap<String, String> map = new HashMap<String, String>();
						// The id is stored as a String; ListActivity turns it back into an int
						// with Integer.parseInt before filtering.
						map.put("Artist_Id", artist.get("Artist_Id").toString());
						map.put("image", image_url);
						songsList.add(map);

				}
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

			// Built even when the load failed, in which case the list is empty.
			ArtistCustomAdapter adapter = new ArtistCustomAdapter(
					getApplicationContext(), R.layout.row, singleItems);

			// Binds the Adapter to the ListView
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes songsList in the same order as singleItems, so the extras belong to
			// the tapped row.
			Intent i = new Intent(getApplicationContext(), ListActivity.class);
			// Sending the selected artist to ListActivity
			i.putExtra("Artist_Id", songsList.get(position).get("Artist_Id"));
			i.putExtra("image", songsList.get(position).get("image"));
			i.putExtra("type", type);
			startActivity(i);
		}
	}

}
