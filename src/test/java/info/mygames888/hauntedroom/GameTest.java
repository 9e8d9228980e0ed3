/*
 * Plays the game under Robolectric through a GameDriver and checks what the player would see: the
 * scene stack, the HUD buttons, the shown sprite names, the item list and the strings kept in
 * GameInfo. Each test gets its own driver, which start() or the test creates and tearDown quits.
 * turn() walks from wall to wall and checks each arrival, and the item tests change tools directly
 * inside d.locked(...) to skip the puzzles. Waits go through d.waitFor with a condition on the
 * screen rather than a fixed delay.
 */
package info.mygames888.hauntedroom;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adstub.OptionalAd;

import com.evrolor.andengine.entity.info.GameInfo;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.scene.game.wall.Scene_10;
import info.mygames888.hauntedroom.scene.game.wall.Scene_Example;
import info.mygames888.hauntedroom.tool.Tool_10YenCoin;
import info.mygames888.hauntedroom.tool.Tool_Cup;
import info.mygames888.hauntedroom.tool.Tool_DoorStoper;
import info.mygames888.hauntedroom.tool.Tool_Key;
import info.mygames888.hauntedroom.tool.Tool_RedBox;
import info.mygames888.hauntedroom.tool.Tool_RemoteControl;
import info.mygames888.hauntedroom.tool.Tool_Valve;
import info.mygames888.hauntedroom.tool.Tool_WoodenBox;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * G1 to G4, G6, G8 and G9 (walls, close-ups, items, the HUD's Home, kept progress), then the rules
 * under them: the item system, the saved scene chain, touch thresholds and room numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Package prefix of the wall scenes; the saved current_scene value holds full class names
	 * joined by ';', so the expected strings are built from it.
	 */
	private static final String W = "info.mygames888.hauntedroom.scene.game.wall.";
	/**
	 * HUD of a wall that can turn: Home plus both arrows. A close-up shows Home and arrow_s
	 * instead, as several asserts below check.
	 */
	private static final List<String> ARROWS = asList("home_w_20_410.png", "arrow_l.png", "arrow_r.png");
	/**
	 * Stays null until start() or the test launches, so tearDown only quits a driver that exists.
	 */
	private GameDriver d;

	@After
	public void tearDown() {
		if (d != null) {
			d.quit();
		}
	}

	/** Launches if needed, taps Start (and Continue when the menu shows) and waits for the HUD. */
	private void start() {
		if (d == null) {
			// Launching only once lets start() run again after Home or restart() on the same
			// driver, which then only passes the title again.
			d = new GameDriver().launch();
		}
		d.start();
	}




	/** Steps like "l2": l/r the button at the bottom left/right, L/R a swipe that turns that way, then the wall reached. */
	private void turn(final String pSteps) {
		// Steps are split on single spaces, so "l2 L3" is two steps: the first character picks the
		// input and the rest names the wall expected on top.
		for (final String step : pSteps.split(" ")) {
			switch (step.charAt(0)) {
			case 'l': d.tap(80, 300); break;
			case 'r': d.tap(240, 300); break;
			case 'L': d.swipe(60, 150, 200, 150); break;
			// Both 'R' and any unknown letter land here, as a right-to-left swipe.
			default: d.swipe(200, 150, 60, 150);
			}
			// wall 3 plays an event on the first visit, with the buttons hidden
			d.waitFor(() -> d.hudButtons().equals(ARROWS));
			// Scene names carry no package, so step "l2" expects Scene_2.
			assertEquals("Scene_" + step.substring(1), d.top());
		}
	}

	/** G1 */
	@Test
	public void wallsTurnByArrowsAndSwipes() {
		start();
		// the front door is a close-up: no arrows, and swipes don't turn
		assertEquals(asList("home_w_20_410.png", "arrow_s.png"), d.hudButtons());
		// Both swipes are horizontal and long enough to turn a wall, so Scene_10 staying on top
		// shows that the close-up ignores them.
		d.swipe(60, 150, 200, 150).swipe(200, 150, 60, 150);
		assertEquals("Scene_10", d.top());
		// The close-up's back button leads out to wall 1. Left then goes 1, 2, 3, 4, 1 and right
		// the reverse, whether by button or by swipe, and the walk ends on wall 3.
		d.tap(80, 300);
		turn("l2 L3 l4 L1 r4 R3 r2 R1 l2 L3");
		// the door of wall 3 leads to the other room
		d.tap(150, 150);
		assertEquals(ARROWS, d.hudButtons());
		// The door enters the second room at wall 7, and the same turning order holds there: left
		// goes 7, 8, 5, 6, 7.
		turn("l8 L5 l6 L7 r6 R5 r8 R7");
	}

	/** G2 */
	@Test
	public void closeUpsOpenAndGoBack() {
		start();
		d.tap(80, 300);
		assertEquals("Scene_1", d.top());
		// A tap in the middle of wall 1 opens the Scene_10 close-up above MainScene.
		d.tap(160, 150);
		assertEquals(asList("MainScene", "Scene_10"), d.scenes());
		// A downward vertical swipe works as back in a close-up.
		d.swipe(200, 100, 200, 250);
		assertEquals("Scene_1", d.top());
		d.tap(80, 300).tap(150, 150);
		// Scene_20 is waited for rather than asserted at once, because it is not on top right
		// after the tap.
		d.waitFor(() -> d.top().equals("Scene_20"));
		d.tap(50, 150);
		assertEquals("Scene_24", d.top());
		// Scene_24 goes back on a tap on its right half
		d.tap(240, 150);
		assertEquals("Scene_20", d.top());
		// In a close-up the button at the bottom left is the back arrow, so Scene_20 goes back to
		// its wall, Scene_2.
		d.tap(80, 300);
		assertEquals("Scene_2", d.top());
	}

	/** G3 */
	@Test
	public void itemsSelectAndOpenTheirCloseUps() {
		start();
		// Back to wall 1, right to wall 4, then a tap on the cup picks it up.
		d.tap(80, 300).tap(240, 300).tap(127, 115);
		assertEquals(asList("cup"), d.items());
		assertTrue(d.shows("item_thumb1_0.png"));
		// The first tap on a slot selects the item: d.items() marks it with "*" and the frame
		// sprite shows.
		d.slot(1);
		assertEquals(asList("cup*"), d.items());
		assertTrue(d.shows("item_frame.png"));
		// A second tap on the selected slot opens the item's close-up above the wall, and the wall
		// below stops taking clicks.
		d.slot(1);
		assertEquals(asList("MainScene", "Scene_4", "Scene_Cup"), d.scenes());
		assertFalse(d.activity.getMainScene().getCurrentWallScene().isClickable());
		assertEquals(asList("home_w_20_410.png", "arrow_s.png"), d.hudButtons());
		// The back arrow closes the item close-up and gives the wall back its clicks and its
		// arrows.
		d.tap(80, 300);
		assertEquals(asList("MainScene", "Scene_4"), d.scenes());
		assertTrue(d.activity.getMainScene().getCurrentWallScene().isClickable());
		assertEquals(ARROWS, d.hudButtons());
		// a tap on the item window drops the selection first, then closes the close-up
		d.slot(1);
		d.tap(280, 400);
		assertEquals(asList("cup"), d.items());
		assertFalse(d.shows("item_frame.png"));
		assertEquals("Scene_Cup", d.top());
		d.tap(280, 400);
		assertEquals("Scene_4", d.top());
	}

	/** G4: the door stopper into the corridor door of wall 3, and back */
	@Test
	public void itemsArePlacedAndTakenBack() {
		start();
		// The first 'l' is the front door's back button; turn() accepts it because the game lands
		// on wall 1.
		turn("l1 l2 l3");
		// These taps pick up the door stopper, which starts out held by place 3_1 (see itemRules).
		d.tap(230, 200).tap(230, 50);
		assertEquals(asList("door_stoper"), d.items());
		// Slots are fixed per item, in the order of itemRules' tools array (cup 1, stopper 2, up
		// to key 8). So slot 2 is the stopper even when it is the only item.
		d.slot(2);
		// A tap on the door with the stopper selected places it there: it leaves the item list and
		// its holder becomes 3_2.
		d.tap(150, 150);
		assertEquals(asList(), d.items());
		assertTrue(Tool_DoorStoper.getInstance(d.activity).isHoldedBy("3_2"));
		assertTrue(d.shows("3_close_stopper.png"));
		assertFalse(d.shows("item_thumb2.png"));
		// A tap on the placed stopper gives it back to the item window.
		d.tap(150, 150);
		assertEquals(asList("door_stoper"), d.items());
		assertFalse(d.shows("3_close_stopper.png"));
	}

	/** G6 */
	@Test
	public void itemCloseUpsTurnAndPour() {
		start();
		final Tool cup = Tool_Cup.getInstance(d.activity);
		d.locked(() -> {
			for (final Tool tool : asList(Tool_10YenCoin.getInstance(d.activity), Tool_Valve.getInstance(d.activity), Tool_DoorStoper.getInstance(d.activity), cup)) {
				tool.get();
			}
			// Texture 1 of the cup is the full cup, so its close-up opens on item1_water.png.
			cup.updateSpriteById(1);
		});
		// Items 4, 6 and 2 each have two pictures. A tap in the close-up toggles between _0 and
		// _1, and the back arrow closes it before the next item.
		for (final int item : new int[] { 4, 6, 2 }) {
			d.slot(item);
			d.slot(item);
			assertTrue(d.shows("item" + item + "_0.png"));
			d.tap(160, 150);
			assertTrue(d.shows("item" + item + "_1.png"));
			assertFalse(d.shows("item" + item + "_0.png"));
			d.tap(160, 150);
			assertTrue(d.shows("item" + item + "_0.png"));
			d.tap(80, 300);
		}
		d.slot(1);
		d.slot(1);
		assertTrue(d.shows("item1_water.png"));
		// A tap on the full cup's close-up pours the water: the texture id goes back to 0, and the
		// thumbnail follows it.
		d.tap(160, 150);
		assertTrue(d.shows("item1.png"));
		assertFalse(d.shows("item1_water.png"));
		assertEquals(0, cup.getTextureId());
		assertTrue(d.shows("item_thumb1_0.png"));
	}

	/** G8 */
	@Test
	public void homeSavesThePlaceAndShowsTheAd() {
		start();
		// The ad counter keeps counting across tests, so only the increase from here is checked.
		final int ads = OptionalAd.getShownCount();
		// Left twice from the front door reaches wall 2, and its middle opens Scene_20.
		d.tap(80, 300).tap(80, 300).tap(150, 150);
		d.waitFor(() -> d.top().equals("Scene_20"));
		// (50, 150) opens Scene_24 and (30, 18) is the HUD's Home button.
		d.tap(50, 150).tap(30, 18);
		assertEquals(asList("TitleScene"), d.scenes());
		// The top scene comes first, then each back scene in turn, down to the wall.
		assertEquals(W + "Scene_24;" + W + "Scene_20;" + W + "Scene_2", d.activity.getGameInfo().getString("current_scene"));
		assertEquals(ads + 1, OptionalAd.getShownCount());
		// start() now passes the Continue menu, so the game resumes in Scene_24 with its back
		// chain intact.
		start();
		assertEquals(asList("MainScene", "Scene_24"), d.scenes());
		d.tap(80, 300);
		assertEquals("Scene_20", d.top());
	}

	/** G9 */
	@Test
	public void progressSurvivesARestart() {
		start();
		d.tap(80, 300).tap(240, 300).tap(127, 115);
		d.slot(1);
		// Two left taps from wall 4 reach wall 2, (25, 225) is the light switch, and (30, 18) is
		// Home, which saves the state.
		d.tap(80, 300).tap(80, 300).tap(25, 225).tap(30, 18);
		d.restart();
		start();
		assertEquals(asList("MainScene", "Scene_2"), d.scenes());
		assertEquals(asList("cup*"), d.items());
		// s2_1 true means the light was switched off; the cup's selection is kept along with it.
		assertTrue(d.activity.getGameInfo().getStateBoolean("s2_1"));
		assertFalse(d.shows("2_light.png"));
		assertTrue(d.shows("item_frame.png"));
	}

	/** Issue 5: default places, get, select (one at a time), unSelect, holdBy, looks, isChanged. */
	@Test
	public void itemRules() {
		start();
		final Tool cup = Tool_Cup.getInstance(d.activity), key = Tool_Key.getInstance(d.activity);
		final Tool[] tools = { cup, Tool_DoorStoper.getInstance(d.activity), Tool_RemoteControl.getInstance(d.activity), Tool_10YenCoin.getInstance(d.activity),
				Tool_WoodenBox.getInstance(d.activity), Tool_Valve.getInstance(d.activity), Tool_RedBox.getInstance(d.activity), key };
		// Each tool's place at the start of a game, paired by index with tools.
		final String[] places = { "4", "3_1", "80", "81", "50", "83", "21", "62" };
		for (int i = 0; i < tools.length; i++) {
			assertTrue(tools[i].isHoldedBy(places[i]));
		}
		assertEquals(asList(), d.items());
		// Tool.isChanged is read without an instance; it is false before any item has moved in
		// this game.
		assertFalse(Tool.isChanged());
		d.locked(() -> {
			cup.get();
			key.get();
		});
		assertTrue(Tool.isChanged());
		assertEquals(asList("cup", "key"), d.items());
		d.slot(1);
		assertEquals(asList("cup*", "key"), d.items());
		// Selecting the key drops the cup's selection, so only one item is selected at a time.
		d.slot(8);
		assertEquals(asList("cup", "key*"), d.items());
		d.locked(() -> key.unSelect());
		assertEquals(asList("cup", "key"), d.items());
		d.slot(1);
		d.locked(() -> cup.updateSpriteById(1));
		assertTrue(d.shows("item_thumb1_1.png"));
		// holdBy moves the cup out of the item list and also clears its selection, its thumbnail
		// and the frame.
		d.locked(() -> cup.holdBy("61"));
		assertEquals(asList("key"), d.items());
		assertFalse(cup.isSelected());
		assertFalse(d.shows("item_thumb1_1.png"));
		assertFalse(d.shows("item_frame.png"));
		// kept in GameInfo across a restart, by new instances
		d.restart();
		final Tool cup2 = Tool_Cup.getInstance(d.activity);
		assertTrue(cup2.isHoldedBy("61"));
		assertEquals(1, cup2.getTextureId());
		assertTrue(Tool_Key.getInstance(d.activity).isHaved());
		// Loading the saved state does not count as a change.
		assertFalse(Tool.isChanged());
		// resetGame puts every tool back at its starting place, with texture 0.
		d.activity.getMainScene().resetGame();
		assertTrue(cup2.isHoldedBy("4"));
		assertEquals(0, cup2.getTextureId());
		assertTrue(Tool_Key.getInstance(d.activity).isHoldedBy("62"));
	}

	/** MainScene saves the current scene and its back chain up to the first wall, and restores it. */
	@Test
	public void sceneChainIsSavedAndRestored() {
		// Launched without start() so that current_scene can be seeded before the game reads it.
		d = new GameDriver().launch();
		final GameInfo info = d.activity.getGameInfo();
		final String chain = W + "Scene_71;" + W + "Scene_70;" + W + "Scene_7";
		// a wall ends the chain: Scene_6 is dropped
		info.putString("current_scene", chain + ";" + W + "Scene_6");
		start();
		// The first entry becomes the shown scene, and each later entry the back scene of the one
		// before it.
		assertEquals(asList("MainScene", "Scene_71"), d.scenes());
		assertEquals("Scene_7", d.activity.getMainScene().getCurrentWallScene().getBackScene().getBackScene().getClass().getSimpleName());
		// Home saves the chain again, and it now stops at the wall, Scene_7.
		d.tap(30, 18);
		assertEquals(chain, info.getString("current_scene"));
		// empty, unknown class, no such constructor, not a wall
		for (final String bad : asList("", "no.Such", MainActivity.class.getName(), W + "Scene_1;info.mygames888.hauntedroom.scene.game.tool.Scene_Cup")) {
			info.putString("current_scene", bad);
			// Every bad value gives null, and the last start() shows the game then falls back to
			// the front door.
			assertNull(d.activity.getMainScene().getCurrentSceneFromInfo());
		}
		start();
		assertEquals(asList("MainScene", "Scene_10"), d.scenes());
	}

	/** GameScene: clicks under 50 px, slides over 60 along and under 70 across, nothing below 430. */
	@Test
	public void clickAndSlideThresholds() {
		start();
		d.tap(80, 300);
		// 60 px along is not over 60, so wall 1 does not turn. The next swipe is 61 along and 69
		// across, so it turns left to wall 2.
		d.swipe(100, 100, 160, 100);
		assertEquals("Scene_1", d.top());
		d.swipe(100, 100, 161, 31);
		assertEquals("Scene_2", d.top());
		// 70 across is not under 70, so this is ignored; the next swipe, 69 across, turns right
		// back to wall 1.
		d.swipe(161, 100, 100, 30);
		assertEquals("Scene_2", d.top());
		d.swipe(161, 100, 100, 31);
		assertEquals("Scene_1", d.top());
		d.tap(160, 150);
		assertEquals("Scene_10", d.top());
		// A close-up's back slide is downward: 60 down is too short, 70 across is too far off
		// line, and a slide ending at 431 falls in the item window area and is ignored.
		d.swipe(200, 100, 200, 160).swipe(200, 100, 270, 170).swipe(200, 250, 200, 431);
		assertEquals("Scene_10", d.top());
		// 69 down and 69 across passes both limits and goes back.
		d.swipe(200, 100, 269, 161);
		assertEquals("Scene_1", d.top());
		// Ending exactly at 430 still counts, so this slide goes back to wall 1.
		d.tap(160, 150).swipe(200, 250, 200, 430);
		assertEquals("Scene_1", d.top());
		// a press and release on the item window drops the selection
		d.locked(() -> Tool_Cup.getInstance(d.activity).get());
		d.slot(1);
		// Moving 50 px is not under 50, so the press and release are not a click and the selection
		// stays.
		d.swipe(170, 400, 220, 400);
		assertEquals(asList("cup*"), d.items());
		// A release at 449 and a tap at 431 are both below 430, so neither drops the selection.
		d.swipe(170, 400, 219, 449).tap(200, 431);
		assertEquals(asList("cup*"), d.items());
		// 49 px along and 49 across, ending above 430, counts as a click on the item window and
		// drops the selection.
		d.swipe(170, 400, 219, 351);
		assertEquals(asList("cup"), d.items());
	}

	/** WallScene.getRoomNum: the number after the class name's "_", or 0. */
	@Test
	public void roomNumberComesFromTheClassName() {
		d = new GameDriver().launch();
		// "Scene_10" gives 10, while "Example" after the "_" is not a number and gives 0.
		assertEquals(10, new Scene_10(d.activity).getRoomNum());
		assertEquals(0, new Scene_Example(d.activity).getRoomNum());
	}
}
