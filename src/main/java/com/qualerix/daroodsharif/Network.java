/*
 * Shows a message screen whose back button opens ArtistListActivity without extras, so that list
 * falls back to the Audio type.
 */
package com.qualerix.daroodsharif;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Network extends Activity implements View.OnClickListener {

	private Button Back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message);

		Back = (Button) findViewById(R.id.back);
		Back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		
		// Clicks on any other view are ignored.
		if (v.getId() == R.id.back) {

			Intent intent = new Intent(this,
					ArtistListActivity.class);

			startActivity(intent);
		}

	}

}
