/*
 * Shows six creature images in a two-column grid with a banner ad, and opens the chosen image full
 * screen. The inner adapter binds each image and gives its holder a listener. A tap or long press
 * on a cell passes the adapter position to that listener, which saves it in the MyPref preferences
 * under positionValue and then launches PokermanDisplay through the ad manager, where the saved
 * position selects the image. The StartApp ad object receives pause and resume forwarded from the
 * activity.
 */
package com.sm.pokermango;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdManager;

public class PokermanDetai extends Activity {

	RecyclerView recyclerView;
	RecyclerView.Adapter adapter;
	RecyclerView.LayoutManager layoutManager;
	ArrayList<Integer> pokermanImages;
	AdManager ads = new AdManager();
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.pokermandetails);

		LinearLayout ADLayout = findViewById(R.id.Ad);
		ADLayout.addView(ads.createLayout(PokermanDetai.this));
		ads.addBannerAd(PokermanDetai.this);

		// The order here must match the pokermanImages array in PokermanDisplay, since only the
		// position is passed on; position 2 here is pokerman3 there.
		pokermanImages = new ArrayList<Integer>(Arrays.asList(
				R.drawable.pokerman1, R.drawable.pokerman2,
				R.drawable.pokerman3, R.drawable.pokerman4,
				R.drawable.pokerman5, R.drawable.pokerman6));

		recyclerView = findViewById(R.id.recycler_view);

		// use this setting to improve performance if you know that changes
		// in content do not change the layout size of the RecyclerView
		recyclerView.setHasFixedSize(true);

		// Two columns lay the six images out in three rows.
		layoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new ImageAdapter(this, pokermanImages);
		recyclerView.setAdapter(adapter);

	}
	  @Override
	    protected void onPause() {
	        super.onPause();
	        startAppAd.onPause();
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
	        startAppAd.onResume();
	    }
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(this.getApplicationContext(), Page2.class);
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
				Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	public final class ImageAdapter extends
			RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

		Context context;
		ArrayList<Integer> images;

		public ImageAdapter(Context context, ArrayList<Integer> images) {
			this.context = context;
			this.images = images;
		}

		@Override
		public final ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.img, parent, false);
			return new ImageViewHolder(view);
		}

		@Override
		public final void onBindViewHolder(ImageViewHolder views, final int position) {
			views.thumbnail.setImageResource(images.get(position));
			// A new listener is set on every bind, so a recycled holder reports for the item it
			// currently shows.
			views.listener = new ItemClickListener() {
				@Override
				public void onItemClick(int num) {
					SharedPreferences settings = getSharedPreferences("MyPref",
							MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt("positionValue", num);
					// commit() writes synchronously, so the value is stored before PokermanDisplay
					// starts and reads it.
					editor.commit();
					ads.launchWithAd(3, PokermanDetai.this, PokermanDisplay.class);
				}
			};
		}

		@Override
		public final int getItemCount() {
			return images.size();
		}

		public final class ImageViewHolder extends RecyclerView.ViewHolder implements
				View.OnClickListener, View.OnLongClickListener {
			public ImageView thumbnail;
			ItemClickListener listener;

			public ImageViewHolder(View itemView) {
				super(itemView);
				thumbnail = itemView.findViewById(R.id.img_thumbnail);
				itemView.setOnClickListener(this);
				itemView.setOnLongClickListener(this);
			}

			@Override
			public final void onClick(View v) {
				listener.onItemClick(getAdapterPosition());

			}

			@Override
			public final boolean onLongClick(View v) {
				// Returning true consumes the long press, so it acts like a plain tap and no
				// further long-click handling follows.
				listener.onItemClick(getAdapterPosition());
				return true;
			}
		}
	}

	/**
	 * Callback that links a holder's click to the selection logic set in onBindViewHolder; num is
	 * the adapter position.
	 */
	public interface ItemClickListener {
		void onItemClick(int num);
	}

	
}
