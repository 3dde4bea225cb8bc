/*
 * Unit tests of the promo feed parser and the JSON fetcher. Parsing stops at the first entry
 * without AppIcon but keeps the ones before it; a feed without an information array, or a null
 * object, gives an empty list. A fetcher that loaded a feed returns null, not that earlier result,
 * once a later load fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoParserTest {

	@Test
	public void entryWithoutIconStopsTheListButKeepsTheEntriesBeforeIt() throws Exception {
		List<AppInfo> apps = AppInfoParser.parseApps(new JSONObject("{\"information\":["
				+ "{\"AppName\":\"One\",\"AppUrl\":\"u1\",\"AppIcon\":\"i1\"},"
				+ "{\"AppName\":\"Two\",\"AppUrl\":\"u2\"},"
				+ "{\"AppName\":\"Three\",\"AppUrl\":\"u3\",\"AppIcon\":\"i3\"}]}"));
		// Entry Two lacks AppIcon, so only One is kept; Three is never reached although it is
		// complete.
		assertEquals(1, apps.size());
		assertEquals("One", apps.get(0).name);
		assertEquals("u1", apps.get(0).url);
		assertEquals("i1", apps.get(0).iconUrl);
	}

	@Test
	public void feedWithoutInformationAndNullFeedGiveEmptyLists() throws Exception {
		assertTrue(AppInfoParser.parseApps(new JSONObject("{\"apps\":[]}")).isEmpty());
		assertTrue(AppInfoParser.parseApps(null).isEmpty());
	}

	@Test
	public void feedThatFailsToLoadAfterALoadedOneGivesNullNotTheEarlierFeed() throws Exception {
		// A file URI lets fetchJson read without a server, and deleting the file makes the second
		// fetch fail.
		File feed = File.createTempFile("feed", ".json");
		Files.write(feed.toPath(), "{\"information\":[]}".getBytes());
		JsonFetcher fetcher = new JsonFetcher();
		assertTrue(fetcher.fetchJson(feed.toURI().toString()).has("information"));
		assertTrue(feed.delete());
		assertNull(fetcher.fetchJson(feed.toURI().toString()));
	}
}
