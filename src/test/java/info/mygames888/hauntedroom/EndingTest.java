/*
 * Plays the ending paths through GameDriver. Using the key on the front door wins only when the
 * door stopper holds the corridor door, and otherwise ends the game. The tests then check the end
 * and game-over screen buttons, the language toggle, the optional ad on returning to the title,
 * and the banner vanishing once ads are removed. tearDown clears the owned purchases set for the
 * tests.
 */
package info.mygames888.hauntedroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;

import adstub.BannerView;
import adstub.OptionalAd;

import info.mygames888.hauntedroom.billingutil.IabHelper;
import info.mygames888.hauntedroom.tool.Tool_DoorStoper;
import info.mygames888.hauntedroom.tool.Tool_Key;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The front door with the key (G7), the End (E1) and Game over (E2) screens, and the ads (A1). */
@RunWith(RobolectricTestRunner.class)
public class EndingTest {
	/**
	 * The HUD home button's source, used to tell that the game screen is back.
	 */
	private static final String HOME = "home_w_20_410.png";
	private GameDriver d;

	@After
	public void tearDown() {
		IabHelper.clearOwnedForTest();
		if (d != null) {
			d.quit();
		}
	}

	/**
	 * Starts a new game at the front door, gives the player the key, puts the door stopper in the
	 * corridor door (3_2) and that door open as asked, then selects the key and taps the door.
	 */
	private void useKeyOnFrontDoor(final boolean pStopper, final boolean pDoorOpen) {
		if (d != null) {
			// The saved game is cleared before quitting, so the relaunch begins a new game instead
			// of resuming the previous one.
			d.activity.getGameInfo().clear();
			d.quit();
		}
		d = new GameDriver().launch();
		d.start();
		// The state is set under the engine lock, as the game itself changes it on the update
		// thread.
		d.locked(() -> {
			Tool_Key.getInstance(d.activity).get();
			if (pStopper) {
				Tool_DoorStoper.getInstance(d.activity).holdBy("3_2");
			}
			d.activity.getGameInfo().putStateBoolean("s3_2", pDoorOpen);
		});
		// The centre of item slot 8 is (240 + 40, 376 + 27). The assert shows the key sits there
		// and is now selected.
		d.tap(280, 403);
		assertEquals(Arrays.asList("key*"), d.items());
		d.tap(160, 160);
	}

	private void waitForScene(final String... pScenes) {
		d.waitFor(() -> d.scenes().equals(Arrays.asList(pScenes)));
	}


	@Test
	public void frontDoorWithKeyClearsOnlyWithStopperInCorridorDoor() {
		useKeyOnFrontDoor(true, true);
		// With the stopper in place and the door open, the door opens and the EndScene follows.
		// After that the game no longer counts as started.
		d.waitFor(() -> d.sprites().contains("10_open.png"));
		waitForScene("EndScene");
		d.waitFor(() -> d.sprites().contains("congratulations.png"));
		assertFalse(d.activity.getGameInfo().getIsGameStarted());
		// Without the stopper, both an open and a shut door end in a lone GameOverScene, and the
		// key loses its selection.
		for (final boolean doorOpen : new boolean[] { true, false }) {
			useKeyOnFrontDoor(false, doorOpen);
			d.waitFor(() -> d.sprites().contains("gameover.png"));
			assertEquals(Arrays.asList("GameOverScene"), d.scenes());
			assertFalse(Tool_Key.getInstance(d.activity).isSelected());
		}
	}

	@Test
	public void endScreen() {
		useKeyOnFrontDoor(true, true);
		d.waitFor(() -> d.sprites().contains("totitle_en_160_45.png"));
		assertTrue(d.sprites().contains("congratulations.png"));
		// The three buttons start three activities in order: a chooser wrapping the send, the
		// game's store page and a developer page.
		d.tap(160, 170).tap(160, 240).tap(160, 310);
		assertEquals(3, d.intents.size());
		final Intent tweet = d.intents.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, tweet.getAction());
		assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).contains("id=info.mygames888.hauntedroom"));
		assertEquals("http://play.google.com/store/apps/details?id=info.mygames888.hauntedroom", d.intents.get(1).getDataString());
		assertTrue(d.intents.get(2).getDataString().contains("/store/apps/developer?id="));
		// This tap switches the language, so the to-title button shows its jp image.
		d.tap(254, 20);
		assertFalse(d.activity.getConfigInfo().isLanguageEnglish());
		assertTrue(d.shows("totitle_jp_160_45.png"));
		final int ads = OptionalAd.getShownCount();
		// Leaving for the title shows the optional ad once.
		d.tap(160, 380);
		waitForScene("TitleScene");
		assertEquals(ads + 1, OptionalAd.getShownCount());
	}

	@Test
	public void gameOverScreen() {
		useKeyOnFrontDoor(false, false);
		d.waitFor(() -> d.sprites().contains("gameover_continue_en_160_255.png"));
		d.tap(254, 20);
		assertFalse(d.activity.getConfigInfo().isLanguageEnglish());
		assertTrue(d.shows("gameover_continue_jp_160_255.png"));
		final int ads = OptionalAd.getShownCount();
		// Continue returns to Scene_5 with the key kept but unselected, and shows one ad.
		d.tap(160, 170);
		waitForScene("MainScene", "Scene_5");
		d.waitFor(() -> d.hudButtons().contains(HOME));
		assertEquals(Arrays.asList("key"), d.items());
		assertEquals(ads + 1, OptionalAd.getShownCount());
		// back through the door to the front door, and the key on it again
		d.tap(160, 150).tap(160, 150);
		assertEquals(Arrays.asList("MainScene", "Scene_10"), d.scenes());
		// Selecting the key and using it again leads to a game over that offers the to-title
		// button, whose tap shows the second ad.
		d.tap(280, 403).tap(160, 160);
		d.waitFor(() -> d.sprites().contains("gameover_totitle_jp_160_195.png"));
		d.tap(160, 225);
		waitForScene("TitleScene");
		assertEquals(ads + 2, OptionalAd.getShownCount());
	}

	@Test
	public void bannerAndOptionalAdUnlessAdsRemoved() {
		d = new GameDriver().launch();
		// The banner is laid over the bottom of the game view.
		assertNotNull(d.view(BannerView.class));
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) d.view(BannerView.class).getLayoutParams()).gravity);
		final int ads = OptionalAd.getShownCount();
		d.start();
		d.tap(38, 20);
		waitForScene("TitleScene");
		assertEquals(ads + 1, OptionalAd.getShownCount());
		IabHelper.setOwnedForTest("removead");
		// With removead owned, this tap on the title screen takes the banner away. The next return
		// to the title then shows no optional ad.
		d.tap(160, 407);
		assertNull(d.view(BannerView.class));
		d.start();
		d.tap(38, 20);
		waitForScene("TitleScene");
		assertEquals(ads + 1, OptionalAd.getShownCount());
	}
}
