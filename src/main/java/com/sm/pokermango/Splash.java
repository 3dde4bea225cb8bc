/*
 * Shows the splash image full screen and saves a one-time flag through AdManager; a background
 * thread then waits three seconds, starts Page1 and finishes this activity.
 */
package com.sm.pokermango;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.AdManager;

public class Splash extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.splash);
	    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		 setContentView(imageView);
		 
		 AdManager.saveOneTimeFlag(Splash.this, 1);
		 Thread timer = new Thread() {
				public void run() {

					try {
						sleep(3000);

						Intent intent = new Intent(Splash.this.getApplicationContext(), Page1.class);
						startActivity(intent);
					} catch (Exception e) {
					} finally {

						// Finishing in finally removes the splash even if the sleep or the launch
						// throws, since the catch ignores the error.
						finish();
					}
				}
			};
			timer.start();
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the splash screen is showing.
	}
}
