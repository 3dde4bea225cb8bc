/*
 * Shows one creature image, centered and unscaled, chosen by the positionValue that PokermanDetai
 * saved in MyPref; with nothing saved, the default 0 shows pokerman1. Back returns to
 * PokermanDetai with clear-top and single-top flags.
 */
package com.sm.pokermango;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class PokermanDisplay extends Activity {
	
	
	int[] pokermanImages = { R.drawable.pokerman1, R.drawable.pokerman2,
			R.drawable.pokerman3, R.drawable.pokerman4, R.drawable.pokerman5,
			R.drawable.pokerman6 };
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		// The saved value is used directly as an index, so it has to lie between 0 and 5 for this
		// six-entry array.
		imageView.setImageResource(pokermanImages[getSharedPreferences("MyPref", MODE_PRIVATE).getInt("positionValue", 0)]);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		 setContentView(imageView);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(this.getApplicationContext(), PokermanDetai.class);
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
				Intent.FLAG_ACTIVITY_SINGLE_TOP));
		
		
	}

}
