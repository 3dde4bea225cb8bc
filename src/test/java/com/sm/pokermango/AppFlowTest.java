/*
 * Robolectric tests that walk the app's screen flow: the splash to Page1, Page2 and its targets, a
 * capture round on Page3, the grid-to-image path, preview swiping and the ad launcher's cases. The
 * helpers set up an activity fully, check the next intent an activity started, and check that back
 * finishes a screen and reopens its parent. State passed between screens through the "MyPref"
 * preferences is read here for the onetime and positionValue keys.
 */
package com.sm.pokermango;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.AdView;

import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

	/**
	 * setup drives the activity through create, start, resume and visible, so its views exist and
	 * accept clicks.
	 */
	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * Each call consumes one recorded intent, so two clicks on one screen need two calls in click
	 * order; when nothing was started the intent is null and the check fails with a
	 * NullPointerException.
	 */
	private static Intent assertOpens(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Back must finish the screen and start the parent with FLAG_ACTIVITY_CLEAR_TOP, so an
	 * existing parent instance is brought forward instead of a new one being stacked.
	 */
	private static void assertReturnsTo(Activity from, Class<?> screen) {
		from.onBackPressed();
		assertTrue(from.isFinishing());
		assertTrue((assertOpens(from, screen).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void launcherSplashSavesFlagIgnoresBackAndOpensPage1() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Built from the package's launcher intent, so the splash is tested as the entry point the
		// system would open.
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		assertEquals(1, app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("onetime", 0));
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
		// Back did not finish the splash, so it is left to finish by itself; the loop sleeps on
		// the real clock up to 100 times 50 ms, five seconds in all.
		for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
			Thread.sleep(50);
		}
		assertTrue(splash.isFinishing());
		assertOpens(splash, Page1.class);
	}

	@Test
	public void page1OpensPage2AndPreviewScreen() {
		Page1 page1 = start(Page1.class);
		page1.findViewById(R.id.start).performClick();
		assertOpens(page1, Page2.class);
		page1.findViewById(R.id.preview).performClick();
		assertOpens(page1, PreviewScreen.class);
	}

	@Test
	public void page2ShowsBannerOpensPlayAndDetailsAndGoesBackToPage1() {
		Page2 page2 = start(Page2.class);
		// The Ad container's first child is a strip, and the strip's first child must be the
		// banner view.
		ViewGroup strip = (ViewGroup) ((ViewGroup) page2.findViewById(R.id.Ad)).getChildAt(0);
		assertTrue(strip.getChildAt(0) instanceof AdView);
		page2.findViewById(R.id.play).performClick();
		assertOpens(page2, Page3.class);
		page2.findViewById(R.id.details).performClick();
		assertOpens(page2, PokermanDetai.class);
		assertReturnsTo(page2, Page1.class);
	}

	@Test
	public void page3CaptureShowsOneResultPanelThatReturnsToPage2AndReleaseStartsNewRound() {
		ActivityController<Page3> controller = Robolectric.buildActivity(Page3.class).setup();
		Page3 page3 = controller.get();
		page3.findViewById(R.id.capture).performClick();
		// Capture hides the dialog and shows the ball animation at once; idling the main looper
		// 2.5 s lets the delayed result appear.
		assertEquals(View.GONE, page3.pokemonDialogLayout.getVisibility());
		assertEquals(View.VISIBLE, page3.pokeballAnimation.getVisibility());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
		boolean escaped = page3.pokemonFinalLayout.getVisibility() == View.VISIBLE;
		// Exactly one result panel is visible: either the escape panel or the other one, never
		// both or neither.
		assertNotEquals(escaped, page3.pokemonFinal1Layout.getVisibility() == View.VISIBLE);
		page3.findViewById(escaped ? R.id.final_dailog : R.id.final_dailog1).performClick();
		assertOpens(page3, Page2.class);

		// Release recreates the activity, so after idling the controller holds a new Page3 whose
		// result panels are both hidden again.
		page3.findViewById(R.id.release).performClick();
		shadowOf(getMainLooper()).idle();
		Page3 round = controller.get();
		assertNotEquals(page3, round);
		assertEquals(View.INVISIBLE, round.pokemonFinalLayout.getVisibility());
		assertEquals(View.INVISIBLE, round.pokemonFinal1Layout.getVisibility());
		assertReturnsTo(round, Page2.class);
	}

	@Test
	public void gridTapStoresPositionAndDisplayShowsThatImage() {
		PokermanDetai details = start(PokermanDetai.class);
		RecyclerView grid = details.findViewById(R.id.recycler_view);
		// Idling lets the RecyclerView lay out its items before the holder at position 3 is looked
		// up.
		shadowOf(getMainLooper()).idle();
		grid.findViewHolderForAdapterPosition(3).itemView.performClick();
		// The -1 default would show that the tap stored nothing.
		assertEquals(3, details.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("positionValue", -1));
		assertOpens(details, PokermanDisplay.class);
		assertReturnsTo(details, Page2.class);

		PokermanDisplay display = start(PokermanDisplay.class);
		ImageView image = (ImageView) ((ViewGroup) display.findViewById(android.R.id.content)).getChildAt(0);
		// Stored position 3 shows pokerman4, so the image number is the zero-based position plus
		// one.
		assertEquals(R.drawable.pokerman4, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertReturnsTo(display, PokermanDetai.class);
	}

	/**
	 * Only a DOWN and an UP at y 100 are sent; fromX 300 to toX 100 is a leftward swipe to the
	 * next image, the reverse goes back.
	 */
	private static void swipe(Activity screen, float fromX, float toX) {
		screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void previewSwipesBetweenTwoImagesToastsAtEitherEndAndBackOpensExit() {
		PreviewScreen preview = start(PreviewScreen.class);
		// With two images, the first leftward swipe moves to image two silently and the second
		// hits the end and toasts; the first rightward swipe returns to image one with the count
		// still 1, the second toasts at the start.
		swipe(preview, 300, 100);
		assertEquals(0, ShadowToast.shownToastCount());
		swipe(preview, 300, 100);
		assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
		swipe(preview, 100, 300);
		assertEquals(1, ShadowToast.shownToastCount());
		swipe(preview, 100, 300);
		assertEquals(2, ShadowToast.shownToastCount());

		// onKeyDown returning true means the screen consumed back, and it opens Exit instead of
		// closing.
		assertTrue(preview.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertOpens(preview, Exit.class);
	}

	@Test
	public void launchWithAdStartsTheScreenInCasesOneToThreeOnly() {
		Page1 page1 = start(Page1.class);
		AdManager ads = new AdManager();
		// Cases 1 to 3 start the screen at once; 4 and 5 start nothing even after queued
		// main-looper work has run.
		for (int i = 1; i <= 3; i++) {
			ads.launchWithAd(i, page1, Page2.class);
			assertOpens(page1, Page2.class);
		}
		ads.launchWithAd(4, page1, Page2.class);
		ads.launchWithAd(5, page1, Page2.class);
		shadowOf(getMainLooper()).idle();
		assertNull(shadowOf(page1).getNextStartedActivity());
	}
}
