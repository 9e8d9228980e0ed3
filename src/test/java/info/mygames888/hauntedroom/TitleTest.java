/*
 * Checks the title screen's buttons through a GameDriver: language, Start with its Continue,
 * Restart and Cancel menu, How to play, More games, Remove ads and Restore. The purchase tests use
 * IabHelper's test hooks to say whether the store owns "removead", and tearDown clears them.
 * assertTitle and page() wait for whole sprite or HUD lists, so a test does not go on before an
 * animation or fade has finished. d.intents records outgoing intents, and d.view finds views such
 * as the banner.
 */
package info.mygames888.hauntedroom;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import adstub.BannerView;

import com.evrolor.andengine.entity.info.ConfigInfo;

import info.mygames888.hauntedroom.billingutil.IabHelper;
import info.mygames888.hauntedroom.tool.Tool_Cup;

import java.util.List;

import org.andengine.entity.sprite.ButtonSprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The title screen's jobs T1 to T8 and the language rule. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	private GameDriver d;

	@After
	public void tearDown() {
		// Runs before the null check, so it happens whether or not the test launched.
		IabHelper.clearOwnedForTest();
		if (d != null) {
			d.quit();
		}
	}

	/** Waits until the title shows in the language "en" or "jp", the sand on its first frame. */
	private void assertTitle(final String pLang) {
		// The whole list in order, with the language button showing the current language; the wait
		// ends only once the sand sprite is back on its first frame.
		final List<String> title = asList("title_bg.png", "title_suna.png", "title_" + pLang + ".png",
				(pLang.equals("en") ? "english" : "japanese") + "_w_255_410.png", "start_" + pLang + "_160_255.png",
				"howtoplay_" + pLang + "_160_195.png", "moregames_" + pLang + "_160_135.png",
				"removead_" + pLang + "_160_75.png", "restore_" + pLang + "_160_23.png");
		d.waitFor(() -> d.sprites().equals(title));
	}



	/** The title's button at y (Remove ads 325, Restore 385). */
	private ButtonSprite button(final float pY) {
		for (int i = 0; i < d.activity.getTitleScene().getChildCount(); i++) {
			// Matches on exact float equality of getY, so pY must be the button's position as set,
			// not a tap coordinate.
			if (d.activity.getTitleScene().getChildByIndex(i) instanceof ButtonSprite && d.activity.getTitleScene().getChildByIndex(i).getY() == pY) {
				return (ButtonSprite) d.activity.getTitleScene().getChildByIndex(i);
			}
		}
		// Throwing makes a missing button fail the test at once instead of returning null.
		throw new AssertionError("no button at y " + pY);
	}

	private void assertAdsRemoved() {
		// Waits until both buttons are off, then checks that the banner is gone, the Restore
		// button is dimmed to alpha 0.5 and the config is saved.
		d.waitFor(() -> !button(325).isEnabled() && !button(385).isEnabled());
		assertNull(d.view(BannerView.class));
		assertEquals(0.5f, button(385).getAlpha(), 0.01f);
		assertTrue(d.activity.getConfigInfo().isRemoveAD());
	}

	// T1
	@Test
	public void launchShowsTheTitleInTheLocaleLanguage() {
		d = new GameDriver().launch();
		assertEquals(asList("TitleScene"), d.scenes());
		// toumei.png shows first, before the title's full list.
		d.waitFor(() -> d.sprites().contains("toumei.png"));
		assertTitle("en");
		assertNotNull(d.view(BannerView.class));
	}

	// T2
	@Test
	public void languageButtonSwitchesAndIsKept() {
		d = new GameDriver().launch();
		d.tap(250, 20);
		assertTitle("jp");
		assertTrue(d.activity.getConfigInfo().isLanguageJapanese());
		// The language choice is kept in ConfigInfo across a restart.
		d.restart();
		assertTitle("jp");
		d.tap(250, 20);
		assertTitle("en");
	}

	// T3
	@Test
	public void startFadesIntoTheFrontDoor() {
		d = new GameDriver().launch();
		final long start = System.currentTimeMillis();
		d.tap(160, 167);
		// Right after the tap the title is still shown with no HUD; the fade to the front door
		// takes more than 1.5 s.
		assertEquals("TitleScene", d.scenes().get(0));
		assertEquals(asList(), d.hudButtons());
		d.waitFor(() -> d.scenes().equals(asList("MainScene", "Scene_10")));
		assertTrue(System.currentTimeMillis() - start > 1500);
		assertEquals(asList("home_w_20_410.png", "arrow_s.png"), d.hudButtons());
	}

	// T4: the cup taken at wall 4, then Home; Cancel, Continue and Restart
	@Test
	public void startWhenStartedOffersContinueRestartCancel() {
		d = new GameDriver().launch();
		d.tap(160, 167).waitFor(() -> d.scenes().equals(asList("MainScene", "Scene_10")));
		// The arrows reach wall 4, (120, 110) takes the cup, and (20, 15) is Home.
		d.tap(20, 295).tap(200, 295).tap(120, 110).tap(20, 15);
		d.waitFor(() -> d.scenes().equals(asList("TitleScene")));
		d.tap(160, 167);
		// Once a game has started, Start opens a menu over the title, and (160, 283) cancels it.
		assertEquals(asList("TitleScene", "TitleMenuScene"), d.scenes());
		d.tap(160, 283);
		assertEquals(asList("TitleScene"), d.scenes());
		// (160, 147) is Continue, which resumes at wall 4 with the cup.
		d.tap(160, 167).tap(160, 147);
		d.waitFor(() -> d.scenes().equals(asList("MainScene", "Scene_4")));
		assertEquals(asList("cup"), d.items());
		d.tap(20, 15).waitFor(() -> d.scenes().equals(asList("TitleScene")));
		// (160, 215) is Restart, which starts again at the front door with the cup back at its
		// place.
		d.tap(160, 167).tap(160, 215);
		d.waitFor(() -> d.scenes().equals(asList("MainScene", "Scene_10")));
		assertEquals(asList(), d.items());
		assertTrue(Tool_Cup.getInstance(d.activity).isHoldedBy("4"));
	}

	private void page(final int pPage, final String... pHud) {
		// Both the page and its HUD must match, because the HUD shows only the arrows that lead
		// somewhere.
		d.waitFor(() -> d.scenes().equals(asList("HowtoplayScene", "HScene_" + pPage)) && d.hudButtons().equals(asList(pHud)));
	}

	// T5
	@Test
	public void howToPlayHasFourPages() {
		d = new GameDriver().launch();
		d.tap(160, 226);
		page(1, "home_w_20_410.png", "english_w_255_410.png", "howtoplay_arrow_r.png");
		// The right arrow and a right-to-left swipe both go to the next page; page 1 has no left
		// arrow and page 4 no right arrow.
		d.tap(240, 410);
		page(2, "home_w_20_410.png", "english_w_255_410.png", "howtoplay_arrow_l.png", "howtoplay_arrow_r.png");
		d.swipe(250, 200, 50, 200);
		page(3, "home_w_20_410.png", "english_w_255_410.png", "howtoplay_arrow_l.png", "howtoplay_arrow_r.png");
		d.tap(240, 410);
		page(4, "home_w_20_410.png", "english_w_255_410.png", "howtoplay_arrow_l.png");
		d.swipe(50, 200, 250, 200);
		page(3, "home_w_20_410.png", "english_w_255_410.png", "howtoplay_arrow_l.png", "howtoplay_arrow_r.png");
		d.tap(80, 410);
		page(2, "home_w_20_410.png", "english_w_255_410.png", "howtoplay_arrow_l.png", "howtoplay_arrow_r.png");
		assertTrue(d.shows("howtoplay_bg_en_2.png"));
		// Switching language keeps the page and swaps its background to the Japanese one.
		d.tap(250, 15);
		page(2, "home_w_20_410.png", "japanese_w_255_410.png", "howtoplay_arrow_l.png", "howtoplay_arrow_r.png");
		assertTrue(d.shows("howtoplay_bg_jp_2.png"));
		d.tap(20, 15);
		assertEquals(asList("TitleScene"), d.scenes());
		assertEquals(asList(), d.hudButtons());
		assertTitle("jp");
	}

	// T6
	@Test
	public void moreGamesOpensTheStorePage() {
		d = new GameDriver().launch();
		d.tap(160, 287);
		// The last recorded intent is the one the tap sent.
		final Intent intent = d.intents.get(d.intents.size() - 1);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("http://play.google.com/store/apps/developer?id="));
	}

	// T7: unpaid changes nothing and the button works again; paid removes the ads for good
	@Test
	public void removeAdsUnpaidThenPaid() {
		d = new GameDriver().launch();
		// Without ownership the purchase changes nothing, and the button is left enabled for
		// another try.
		d.tap(160, 347);
		assertNotNull(d.view(BannerView.class));
		assertTrue(button(325).isEnabled());
		assertFalse(d.activity.getConfigInfo().isRemoveAD());
		// The store now reports "removead" as owned, so the next tap completes the purchase.
		IabHelper.setOwnedForTest("removead");
		d.tap(160, 347);
		assertAdsRemoved();
		// The removal is kept across a restart.
		d.restart();
		assertAdsRemoved();
	}

	// T8
	@Test
	public void restoreFollowsTheStore() {
		d = new GameDriver().launch();
		// The flag is set only locally; Restore asks the store, which owns nothing yet, so the
		// flag is cleared and the banner stays.
		d.activity.getConfigInfo().setRemoveAD(true);
		d.tap(160, 407);
		assertFalse(d.activity.getConfigInfo().isRemoveAD());
		assertNotNull(d.view(BannerView.class));
		IabHelper.setOwnedForTest("removead");
		d.tap(160, 407);
		assertAdsRemoved();
	}

	/** Locale first (Japanese here), then the button's choice wins. */
	@Test
	@Config(qualifiers = "ja")
	public void languageFollowsTheLocaleUntilTheButtonChooses() {
		// The "ja" qualifier gives this launch a Japanese locale, so the title comes up in
		// Japanese with no button press.
		d = new GameDriver().launch();
		assertTitle("jp");
		final ConfigInfo config = d.activity.getConfigInfo();
		assertTrue(config.isLanguageJapanese() && !config.isLanguageEnglish());
		// Setting one language always clears the other, in either direction.
		config.setLanguageEnglish();
		assertTrue(config.isLanguageEnglish() && !config.isLanguageJapanese());
		config.setLanguageJapanese();
		assertTrue(config.isLanguageJapanese() && !config.isLanguageEnglish());
	}
}
