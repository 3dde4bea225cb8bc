package com.sm.pokermango;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import unnamed.AdManager;

/**
 * First screen after the splash: starts the game screens through the ad manager or opens the
 * preview pager.
 */
public class Page1 extends Activity {
	AdManager ads = new AdManager();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page1);

		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mode 1 starts Page2 at once, then requests the primary interstitial, which shows
				// over Page2 once loaded.
				ads.launchWithAd(1, Page1.this, Page2.class);
			}
		});
		findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opened directly, with no ad.
				Intent intent = new Intent(Page1.this.getApplicationContext(), PreviewScreen.class);
				startActivity(intent);
			}
		});
	}
}
