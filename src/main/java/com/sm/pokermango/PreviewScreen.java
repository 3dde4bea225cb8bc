/*
 * Starts RevMob and shows a fullscreen ad on create, then lets horizontal swipes step through
 * splashImages, keeping currentIndex in step with the ImageSwitcher and the background of
 * imageView. The back key opens the Exit activity instead of closing this screen.
 */
package com.sm.pokermango;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import com.revmob.RevMob;

import unnamed.AdManager;

public class PreviewScreen extends Activity {
	private static int[] splashImages = { R.drawable.splash,
		R.drawable.splash, };
	/**
	 * With two entries lastIndex is 1, so only one step forward from the start is possible.
	 */
	private int lastIndex = splashImages.length - 1;
	private int currentIndex = 0;
	ImageView imageView;
	ImageSwitcher imageSwitcher;
	float touchStartX;
AdManager ads = new AdManager();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.previews);
		ads.revMob = RevMob.start(this);
		ads.revMob.showFullscreen(this);
		imageSwitcher = findViewById(R.id.imageSwitcher);
		imageView = findViewById(R.id.imageView1);
		imageView.setBackgroundResource(splashImages[currentIndex]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent touchevent) {
		switch (touchevent.getAction()) {
		
		case MotionEvent.ACTION_DOWN: {
			touchStartX = touchevent.getX();
			break;
		}
		case MotionEvent.ACTION_UP: {
			float currentX = touchevent.getX();
			// A swipe that ends left of where the finger went down moves forward; any other
			// release, including no horizontal movement, moves back. For example, down at x 300
			// and up at x 100 goes from index 0 to 1, and a second such swipe only shows the
			// toast.
			if (touchStartX > currentX) {

				if (currentIndex < lastIndex) {
					imageSwitcher.showNext();
					currentIndex++;
					imageView.setBackgroundResource(splashImages[currentIndex]);
				} else {

					Toast.makeText(getApplicationContext(),
							"No More Images To Swipe", Toast.LENGTH_SHORT)
							.show();

				}
			} else {

				if (currentIndex > 0) {
					imageSwitcher.showPrevious();
					currentIndex--;
					imageView.setBackgroundResource(splashImages[currentIndex]);
				} else {

					Toast.makeText(getApplicationContext(),
							"No More Images To Swipe", Toast.LENGTH_SHORT)
							.show();

				}

			}
			break;
		}
		}
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent events) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this.getApplicationContext(), Exit.class);
			startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
					Intent.FLAG_ACTIVITY_SINGLE_TOP));
		
			// Returning true consumes the back key, so the default handling that would finish this
			// activity does not run.
			return true;
		}
		return super.onKeyDown(keyCode, events);
	}
}
