package com.sm.pokermango;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.AdManager;
import unnamed.AppPromoView;

/**
 * Shows the rate dialog until the user has rated, the "more apps" promo grid, and a button that
 * leaves the app.
 */
public class Exit extends Activity {
	AdManager ads = new AdManager();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);

		// RATEME is stored as false once the user has gone to the store listing from the dialog.
		if (getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("RATEME", true)) {
			// Shown on every visit until Rate is pressed; Later stores nothing, so the dialog
			// comes back on the next visit.
			ads.showRateDialog(Exit.this);
		}

		AppPromoView promoView = new AppPromoView();
		promoView.jsonUrl = getString(R.string.promo_json_url);
		promoView.clickUrl = getString(R.string.promo_click_url);
		promoView.iconBase64 = getString(R.string.promo_icon_base64);
		promoView.backgroundColor = getString(R.string.promo_background_color);
		LinearLayout container = findViewById(R.id.promo_container);
		// The tests expect the promo view as the first child of promo_container.
		container.addView(promoView.createView(Exit.this));

		findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes every activity of the app's task.
				finishAffinity();
			}
		});
	}
}
