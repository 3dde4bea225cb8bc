/*
 * Entry screen of the game flow. onCreate attaches the ad manager's layout to the Ad container,
 * adds a banner, and wires two buttons: one launches Page3 through the ad manager, the other opens
 * PokermanDetai directly. Back finishes this screen and returns to Page1.
 */
package com.sm.pokermango;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppSDK;

import unnamed.AdManager;

public class Page2 extends Activity {
	AdManager ads = new AdManager();
	boolean adEnabled = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.page2);
		
		LinearLayout ADLayout = findViewById(R.id.Ad);
		// The manager's layout is attached to the Ad container first, and the banner is added
		// afterwards on the same manager instance.
		ADLayout.addView(ads.createLayout(Page2.this));
		ads.addBannerAd(Page2.this);
		
		findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ads.launchWithAd(2, Page2.this, Page3.class);
			}
		});
		findViewById(R.id.details).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent2=new Intent(Page2.this.getApplicationContext(), PokermanDetai.class);
				startActivity(intent2);
			}
		});
	}	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	
		// CLEAR_TOP with SINGLE_TOP brings an existing Page1 in the task forward and drops the
		// screens above it, instead of stacking a new copy.
		Intent intent = new Intent(this.getApplicationContext(), Page1.class);
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
				Intent.FLAG_ACTIVITY_SINGLE_TOP));
		
	}
	
}
