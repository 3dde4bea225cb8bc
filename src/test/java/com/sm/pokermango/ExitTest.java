/*
 * Robolectric tests of the exit screen: the rate dialog's buttons and its show-once rule, the
 * promo grid fed over HTTP, icon loading on reused cards, and the offline layout with the leave
 * button. HTTP tests run a server on localhost port 8089 and stop it in finally, since the next
 * test binds the same port. Helpers collect text views from a view tree, click dialog buttons by
 * their label, and poll a condition while draining the main looper so results posted from
 * background threads are applied.
 */
package com.sm.pokermango;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppInfo;
import unnamed.AppListAdapter;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	/**
	 * The same preferences file Exit reads RATEME from.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
	}

	private static Exit start() {
		return Robolectric.buildActivity(Exit.class).setup().get();
	}

	/**
	 * Depth-first, in child order, so grid labels come out in card order.
	 */
	private static List<TextView> textViews(View view, List<TextView> found) {
		if (view instanceof TextView) {
			found.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				textViews(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	/**
	 * Dialog buttons are text views, so they are found by label without ids; with no match nothing
	 * is clicked and the asserts that follow fail.
	 */
	private static void click(Dialog dialog, String label) {
		for (TextView view : textViews(dialog.getWindow().getDecorView(), new ArrayList<TextView>())) {
			if (label.contentEquals(view.getText())) {
				view.performClick();
			}
		}
	}

	@Test
	public void rateOpensStoreListingStoresRatemeAndTheDialogIsNotShownAgain() {
		Exit exit = start();
		// RATEME is unset on a fresh start and defaults to true, so onCreate shows the rate
		// dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		click(dialog, "Rate");
		Intent store = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.sm.pokermango", store.getDataString());
		assertFalse(prefs().getBoolean("RATEME", true));
		assertFalse(dialog.isShowing());

		// A second Exit shows no dialog, so the latest dialog is still the first one.
		start();
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void laterOnlyClosesTheDialog() {
		Exit exit = start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog, "Later");
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(exit).getNextStartedActivity());
		// Later leaves RATEME unset, so the dialog shows again on the next visit.
		assertFalse(prefs().contains("RATEME"));
	}

	/**
	 * Polls up to 200 times with 50 ms sleeps, ten seconds in all, idling the main looper each
	 * round; fails if the condition is still false at the end.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Sends status 200 with the exact length; closing the body stream ends the exchange.
	 */
	private static void reply(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	@Test
	public void promoGridShowsTheFeedAndATapOpensTheAppAndReportsItsName() throws Exception {
		BlockingQueue<String> clicks = new LinkedBlockingQueue<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
		// Three entries whose icon URL no context serves, so the grid shows the names without
		// needing icons.
		server.createContext("/feed.json", exchange -> reply(exchange, ("{\"information\":["
				+ "{\"AppName\":\"One\",\"AppUrl\":\"https://example.com/one\",\"AppIcon\":\"http://localhost:8089/none\"},"
				+ "{\"AppName\":\"Two\",\"AppUrl\":\"https://example.com/two\",\"AppIcon\":\"http://localhost:8089/none\"},"
				+ "{\"AppName\":\"Three\",\"AppUrl\":\"https://example.com/three\",\"AppIcon\":\"http://localhost:8089/none\"}]}").getBytes()));
		// Each request body is queued so the test can check what the tap reported.
		server.createContext("/click", exchange -> {
			clicks.add(new String(exchange.getRequestBody().readAllBytes()));
			reply(exchange, "ok".getBytes());
		});
		server.start();
		try {
			// RATEME false keeps the rate dialog from opening over the screen.
			prefs().edit().putBoolean("RATEME", false).commit();
			Exit exit = start();
			ViewGroup promo = (ViewGroup) ((ViewGroup) exit.findViewById(R.id.promo_container)).getChildAt(0);
			// The grid is the promo view's second child.
			RecyclerView grid = (RecyclerView) promo.getChildAt(1);
			waitFor(() -> grid.getChildCount() == 3);
			List<String> names = new ArrayList<>();
			for (TextView view : textViews(grid, new ArrayList<TextView>())) {
				names.add(view.getText().toString());
			}
			assertEquals(Arrays.asList("One", "Two", "Three"), names);

			View second = grid.getChildAt(1);
			// A DOWN and an UP at the card's centre, 10 ms apart, go through the grid's own touch
			// handling rather than a click on the item view.
			float x = second.getLeft() + second.getWidth() / 2f, y = second.getTop() + second.getHeight() / 2f;
			grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
			grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
			assertEquals("https://example.com/two", shadowOf(exit).getNextStartedActivity().getDataString());
			waitFor(() -> !clicks.isEmpty());
			// The report carries the tapped app's name form-encoded.
			assertEquals("name=Two", clicks.poll());
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Card, then its first child, then that one's first child is the icon frame: child 0 is the
	 * spinner and child 1 the image.
	 */
	private static ViewGroup icon(RecyclerView.ViewHolder card) {
		return (ViewGroup) ((ViewGroup) ((ViewGroup) card.itemView).getChildAt(0)).getChildAt(0);
	}

	/**
	 * The name is set to the URL as well; only the icon URL matters to these tests.
	 */
	private static AppInfo app(String iconUrl) {
		AppInfo app = new AppInfo();
		app.name = iconUrl;
		app.iconUrl = iconUrl;
		return app;
	}

	@Test
	public void anIconHidesOnlyItsOwnCardsSpinnerAndALoadForTheCardsEarlierItemIsDropped() throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("stubs/promo/app1.png"));
		// slowAsked tells the test /slow was requested; release holds that reply until the test
		// counts it down.
		CountDownLatch slowAsked = new CountDownLatch(1), release = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
		server.createContext("/icon", exchange -> reply(exchange, png));
		server.createContext("/slow", exchange -> {
			slowAsked.countDown();
			try {
				release.await();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			reply(exchange, png);
		});
		server.start();
		try {
			AppListAdapter adapter = new AppListAdapter(Robolectric.setupActivity(Activity.class),
					Arrays.asList(app("http://localhost:8089/icon"), app("http://localhost:8089/slow")));
			RecyclerView.ViewHolder first = adapter.onCreateViewHolder(null, 0), second = adapter.onCreateViewHolder(null, 0);
			adapter.onBindViewHolder(first, 0);
			// The first card's icon arrives, and its spinner becomes invisible.
			waitFor(() -> ((ImageView) icon(first).getChildAt(1)).getDrawable() != null);
			assertEquals(View.INVISIBLE, icon(first).getChildAt(0).getVisibility());

			// The card is reused for the second item while its load for the first is under way.
			adapter.onBindViewHolder(second, 0);
			adapter.onBindViewHolder(second, 1);
			// Once the slow request has arrived, idling applies any finished load for item 0; the
			// card must still have no image and a visible spinner, since that result belongs to an
			// item it no longer shows.
			assertTrue(slowAsked.await(10, TimeUnit.SECONDS));
			shadowOf(getMainLooper()).idle();
			assertNull(((ImageView) icon(second).getChildAt(1)).getDrawable());
			assertEquals(View.VISIBLE, icon(second).getChildAt(0).getVisibility());
			// Freeing the slow reply lets item 1's icon fill the card and hide only this card's
			// spinner.
			release.countDown();
			waitFor(() -> ((ImageView) icon(second).getChildAt(1)).getDrawable() != null);
			assertEquals(View.INVISIBLE, icon(second).getChildAt(0).getVisibility());
		} finally {
			// Counting down again frees a handler still waiting if an assertion failed first,
			// before the server stops.
			release.countDown();
			server.stop(0);
		}
	}

	@Test
	public void offlinePromoIsAPlainLayoutWithoutGridAndTheButtonLeaves() {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// With no active network the promo view is a bare LinearLayout with no children and only
		// the configured background colour.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Exit exit = start();
		LinearLayout promo = (LinearLayout) ((ViewGroup) exit.findViewById(R.id.promo_container)).getChildAt(0);
		assertEquals(0, promo.getChildCount());
		assertEquals(Color.parseColor(exit.getString(R.string.promo_background_color)),
				((ColorDrawable) promo.getBackground()).getColor());
		exit.findViewById(R.id.exit).performClick();
		// The leave button calls finishAffinity, which marks this activity as finishing.
		assertTrue(exit.isFinishing());
	}
}
