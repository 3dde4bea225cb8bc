/*
 * Runs one capture round. onCreate picks a random index that selects a matching background and
 * creature, prepares a one-shot pokeball frame animation and hides both result layouts. Capture
 * plays the animation and, 2.5 seconds later, shows one of two result layouts depending on a
 * random roll; release rebuilds the activity for a fresh pick. The result dialogs and the back key
 * return to Page2 with clear-top and single-top flags.
 */
package com.sm.pokermango;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import unnamed.AdManager;

public class Page3 extends Activity {
	RelativeLayout pokemonBackgroundLayout, pokemonCategoryLayout,
			pokemonAnimationLayout, pokemonDialogLayout, pokemonFinalLayout,
			pokemonFinal1Layout;
	ImageView pokeballAnimation, pokeballWithoutAnimation, pokemonAnimal,
			pokemonBackgroundImage, finalText;
	private AnimationDrawable frameAnimation;

	Random random = new Random();
	int index, roll;
	AdManager ads = new AdManager();
	
	/**
	 * Each background appears twice so that entries pair with animalImages by position: index 0
	 * and 1 give background_page5 with the two land creatures, and 6 and 7 give background_page8
	 * with the two water creatures. Both arrays must keep the same length and order.
	 */
	Integer[] backgroundImages = { R.drawable.background_page5,
			R.drawable.background_page5, R.drawable.background_page6,
			R.drawable.background_page6, R.drawable.background_page7,
			R.drawable.background_page7, R.drawable.background_page8,
			R.drawable.background_page8 };
	Integer[] animalImages = {
			R.drawable.animal_land1, R.drawable.animal_land2,
			R.drawable.animal_air1, R.drawable.animal_air2,
			R.drawable.animal_ghost1, R.drawable.animal_ghost2,
			R.drawable.animal_water1, R.drawable.animal_water2 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page3);

		pokemonBackgroundLayout = findViewById(R.id.pokemon_background);
		pokemonCategoryLayout = findViewById(R.id.pokemon_category);
		pokemonAnimationLayout = findViewById(R.id.pokemon_animation);
		pokemonDialogLayout = findViewById(R.id.pokemon_dailog);
		pokemonFinalLayout = findViewById(R.id.pokemon_final);
		pokemonFinal1Layout = findViewById(R.id.pokemon_final1);

		pokeballAnimation = findViewById(R.id.pokeball_animation);
		pokeballWithoutAnimation = findViewById(R.id.pokeball_without_animation);
		pokemonAnimal = findViewById(R.id.pokemon_animal);
		pokemonBackgroundImage = findViewById(R.id.pokemon_background2);
		finalText = findViewById(R.id.final_text);

		// nextInt(length) gives 0 to 7 for eight entries, so every pair can be picked and index
		// stays in range for both arrays.
		index = random.nextInt(animalImages.length);
		
		pokemonBackgroundImage.setImageResource(backgroundImages[index]);
		pokemonAnimal.setImageResource(animalImages[index]);
		

		
		pokeballAnimation.setBackgroundResource(R.drawable.frame_animation);
		frameAnimation = (AnimationDrawable) pokeballAnimation.getBackground();
		// One-shot means the animation plays through once and stops on its last frame instead of
		// looping.
		frameAnimation.setOneShot(true);

		pokemonFinalLayout.setVisibility(View.INVISIBLE);
		pokemonFinal1Layout.setVisibility(View.INVISIBLE);

		findViewById(R.id.capture).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				pokemonDialogLayout.setVisibility(View.GONE);
				pokeballWithoutAnimation.setVisibility(View.GONE);
				pokeballAnimation.setVisibility(View.VISIBLE);

				frameAnimation.start();
			
				// nextInt(99) yields 0 to 98, so 50 values are even and 49 odd; a roll of 42 takes
				// the first branch, and 17 takes the second.
				roll = random.nextInt(99);
				// The roll is drawn at click time but read only after the 2500 ms delay, while the
				// pokeball animation is running.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						// Even rolls hide the creature and show pokemon_final1 while pokemon_final
						// stays hidden; odd rolls keep the creature visible and show
						// pokemon_final.
						if (roll % 2 == 0) {
							pokemonAnimal.setVisibility(View.INVISIBLE);
							pokemonFinal1Layout.setVisibility(View.VISIBLE);
							pokemonFinalLayout.setVisibility(View.INVISIBLE);
						} else if (roll % 2 != 0) {
							pokemonAnimal.setVisibility(View.VISIBLE);
							pokemonFinalLayout.setVisibility(View.VISIBLE);
							pokemonFinal1Layout.setVisibility(View.INVISIBLE);
						}
					}
				}, 2500);

			}
		});

		findViewById(R.id.release).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pokemonDialogLayout.setVisibility(View.GONE);
				// recreate() rebuilds the activity, so onCreate runs again and draws a new index,
				// creature and background.
				recreate();

			}
		});
		
		findViewById(R.id.final_dailog).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Page3.this.getApplicationContext(),
						Page2.class);
				startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP));

			}
		});

		
		
		findViewById(R.id.final_dailog1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Page3.this.getApplicationContext(),
						Page2.class);
				startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP));

			}
		});

		// Tapping the still pokeball only swaps it for the animated one; the animation starts only
		// from the capture button.
		pokeballWithoutAnimation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pokeballWithoutAnimation.setVisibility(View.GONE);
				pokeballAnimation.setVisibility(View.VISIBLE);

			}
		});
		

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(Page3.this.getApplicationContext(),
				Page2.class);
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
				Intent.FLAG_ACTIVITY_SINGLE_TOP));
		

	}
}
