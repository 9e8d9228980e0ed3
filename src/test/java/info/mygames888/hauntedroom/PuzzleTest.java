/*
 * Plays each puzzle by touches, the way a player would, and checks the state flags and tool
 * holders it leaves in GameInfo. Most tests shorten the way by giving items through give() or by
 * seeding flags, then walk there with the toScene helpers. Those helpers build on each other: each
 * reaches its scene through the one before. start() launches only once per test, so it can be
 * called again after give() without starting over. idle() waits until MainScene takes clicks
 * again, which is needed after every event or delayed scene change.
 */
package info.mygames888.hauntedroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrolor.andengine.entity.info.GameInfo;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.tool.Tool_10YenCoin;
import info.mygames888.hauntedroom.tool.Tool_Cup;
import info.mygames888.hauntedroom.tool.Tool_DoorStoper;
import info.mygames888.hauntedroom.tool.Tool_RedBox;
import info.mygames888.hauntedroom.tool.Tool_RemoteControl;
import info.mygames888.hauntedroom.tool.Tool_Valve;
import info.mygames888.hauntedroom.tool.Tool_WoodenBox;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * G5: the puzzles, each played by touches from the start, then the unlock rules of the keypad
 * (Scene_21), the sliding puzzle (Scene_81) and the wooden box (Scene_WoodenBox).
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
	// Scene_21's buttons by tag, Scene_81's columns and rows, the wooden box's buttons by tag
	private static final int[][] KEY = { {}, { 90, 35 }, { 165, 35 }, { 240, 35 }, { 90, 105 }, { 165, 105 }, { 240, 105 },
			{ 90, 175 }, { 165, 175 }, { 240, 175 }, { 90, 245 }, { 165, 245 }, { 240, 245 } };
	/**
	 * Cell n, counted 1 to 9 in reading order, is tapped at COL[(n - 1) % 3], ROW[(n - 1) / 3].
	 */
	private static final int[] COL = { 100, 160, 217 }, ROW = { 82, 142, 200 };
	/**
	 * Index 0 is left empty, so the button tags index the table directly.
	 */
	private static final int[][] BOX = { {}, { 100, 80 }, { 220, 80 }, { 160, 140 }, { 100, 200 }, { 220, 200 } };

	private GameDriver d;

	@After
	public void tearDown() {
		if (d != null) {
			d.quit();
		}
	}

	@Test
	public void lightSwitch() {
		toScene2();
		assertTrue(d.shows("2_light.png"));
		// The switch toggles s2_1, and true means the room is dark.
		d.tap(25, 225);
		assertTrue(info().getStateBoolean("s2_1"));
		assertFalse(d.shows("2_light.png"));
		// in the dark the safe and the sink can't be reached
		d.tap(150, 150);
		idle();
		assertTrue(d.shows("20_off.png"));
		d.tap(150, 90).tap(150, 190);
		assertEquals("Scene_20", d.top());
		back();
		d.tap(25, 225);
		assertFalse(info().getStateBoolean("s2_1"));
		assertTrue(d.shows("2_light.png"));
	}

	@Test
	public void coinOnTheMirror() {
		start();
		// The coin is given and selected before walking there; toScene21's own start() does
		// nothing because d already exists.
		give(Tool_10YenCoin.getInstance(d.activity));
		d.slot(4);
		toScene21();
		assertTrue(d.shows("21_mirror.png"));
		// (260, 40) opens the mirror close-up, Scene_22. Tapping it with the coin selected plays
		// an event, returns to Scene_21 and sets s21_1.
		d.tap(260, 40);
		assertEquals("Scene_22", d.top());
		d.tap(160, 160);
		idle();
		assertEquals("Scene_21", d.top());
		assertTrue(info().getStateBoolean("s21_1"));
		assertTrue(d.shows("21_buttons.png"));
	}

	@Test
	public void keypadOpensTheSafe() {
		start();
		// Sets s21_1 directly to skip the mirror, since the keypad's buttons only show after it.
		d.locked(() -> info().putStateBoolean("s21_1", true));
		toScene21();
		// Tags into KEY; for example tag 2 is (165, 35) and tag 12 is (240, 245).
		keys(2, 4, 6, 8, 12);
		idle();
		assertTrue(info().getStateBoolean("s21_2"));
		assertTrue(d.shows("21_kinkoopen.png"));
		// In the open safe a tap takes the red box.
		d.tap(160, 160);
		assertEquals(Arrays.asList("red_box"), d.items());
		assertTrue(d.shows("21_nobox.png"));
	}

	@Test
	public void keypadRules() {
		start();
		d.locked(() -> info().putStateBoolean("s21_1", true));
		toScene21();
		// a button more than the code: pressed, and the safe stays shut
		keys(2, 4, 6, 8, 1, 12);
		assertTrue(d.shows("21_b1.png"));
		assertFalse(info().getStateBoolean("s21_2"));
		// pressing it again releases it, and the code matches
		keys(1);
		idle();
		assertTrue(info().getStateBoolean("s21_2"));
	}

	@Test
	public void valveWaterAndCup() {
		start();
		// Gives both items and selects the valve before walking to the sink.
		give(Tool_Valve.getInstance(d.activity), Tool_Cup.getInstance(d.activity));
		d.slot(6);
		toScene20();
		d.tap(150, 190);
		assertEquals("Scene_23", d.top());
		// With the valve selected the tap fits it, so its holder becomes 23; the next tap runs the
		// water, and a tap with the cup selected fills it (texture 1).
		d.tap(160, 160);
		assertTrue(Tool_Valve.getInstance(d.activity).isHoldedBy("23"));
		assertTrue(d.shows("23_bulb.png"));
		d.tap(160, 160);
		assertTrue(d.shows("23_water.png"));
		d.slot(1);
		d.tap(160, 160);
		assertEquals(1, Tool_Cup.getInstance(d.activity).getTextureId());
		back();
		// From Scene_20, (50, 150) opens Scene_24 and (80, 150) opens Scene_25. The full cup is
		// still selected, so the tap pours it, sets s25_1 and takes the cup back to texture 0.
		d.tap(50, 150).tap(80, 150);
		assertEquals("Scene_25", d.top());
		assertTrue(d.shows("25_on_chi.png"));
		d.tap(160, 160);
		idle();
		assertTrue(info().getStateBoolean("s25_1"));
		assertEquals(0, Tool_Cup.getInstance(d.activity).getTextureId());
		back();
		assertTrue(d.shows("24_on_nochi.png"));
	}

	@Test
	public void slidingPuzzleDropsTheCoin() {
		toScene8();
		d.tap(80, 130);
		assertEquals("Scene_81", d.top());
		// Cells in tap order; from the starting layout these 18 moves solve the puzzle.
		for (final int cell : new int[] { 2, 3, 6, 5, 4, 1, 2, 5, 4, 7, 8, 5, 4, 1, 2, 3, 6, 5 }) {
			cell(cell);
		}
		idle();
		assertTrue(Tool_10YenCoin.getInstance(d.activity).isHoldedBy("82"));
		back();
		// the coin's first showing plays the event and locks the screen meanwhile
		d.tap(50, 250);
		assertEquals("Scene_82", d.top());
		assertFalse(d.activity.getMainScene().isClickable());
		idle();
		assertTrue(info().getStateBoolean("s82_1"));
		// Taking the dropped coin puts it in the item list.
		d.tap(140, 110);
		assertEquals(Arrays.asList("10_yen_coin"), d.items());
	}

	@Test
	public void slidingPuzzleMoves() {
		toScene8();
		d.tap(80, 130);
		// legal: the marker moves to the next cell and swaps with the green piece there
		cell(6);
		// The defaults given to getInt are the opposite of the expected values, so these asserts
		// fail if the keys were never written.
		assertEquals(6, info().getInt("s81_5", 5));
		assertEquals(5, info().getInt("s81_3", 6));
		assertTrue(d.shows("81_5g.png"));
		// illegal: two cells away, or the first cell of the next row; nothing moves
		cell(4);
		cell(7);
		assertEquals(6, info().getInt("s81_5", 5));
		back();
		// one move from solved: the coin drops, and then the puzzle takes no more moves
		d.locked(() -> {
			info().putInt("s81_1", 8);
			info().putInt("S81_2", 4);
			info().putInt("s81_3", 2);
			info().putInt("s81_4", 5);
		});
		d.tap(80, 130);
		cell(5);
		assertTrue(Tool_10YenCoin.getInstance(d.activity).isHoldedBy("82"));
		idle();
		// After the solve, a tap on cell 4 leaves s81_5 at 5, so the marker no longer moves.
		cell(4);
		assertEquals(5, info().getInt("s81_5", 5));
	}

	@Test
	public void paperAndRemote() {
		toScene7();
		d.tap(50, 200);
		assertEquals("Scene_80", d.top());
		// The first tap shows 80_makuraup, the second takes the remote, and the third turns the
		// picture back.
		d.tap(160, 160);
		assertTrue(d.shows("80_makuraup.png"));
		d.tap(160, 160);
		assertEquals(Arrays.asList("remote_control"), d.items());
		assertTrue(d.shows("80_norimokon.png"));
		d.tap(160, 160);
		assertFalse(d.shows("80_makuraup.png"));
	}

	@Test
	public void remoteNumbersAndTv() {
		start();
		give(Tool_RemoteControl.getInstance(d.activity));
		toScene7();
		// The right arrow turns from wall 7 to wall 6, and two taps on slot 3 open the remote's
		// close-up.
		d.tap(240, 302);
		d.slot(3);
		d.slot(3);
		assertEquals("Scene_RemoteControl", d.top());
		d.tap(160, 110);
		assertTrue(d.shows("item3_1.png"));
		// Five buttons, each setting its own flag, remote_control_2 to remote_control_6.
		d.tap(160, 40).tap(60, 115).tap(260, 115).tap(160, 185).tap(260, 255);
		for (final String key : new String[] { "remote_control_2", "remote_control_3", "remote_control_4", "remote_control_5", "remote_control_6" }) {
			assertTrue(key, info().getStateBoolean(key));
		}
		back();
		d.slot(3);
		// Back on wall 6 a single tap selects the remote, and its thumbnail has changed to the
		// picture for the numbers entered.
		assertTrue(d.shows("item3_0_12n.png"));
		// the button turns the TV over to the other picture and shows it close up
		d.tap(120, 35);
		idle();
		assertTrue(info().getStateBoolean("remote_control_1"));
		assertEquals(Arrays.asList("MainScene", "Scene_60"), d.scenes());
		// Either of the two pictures is accepted, because the test does not fix which one the TV
		// shows.
		assertTrue(d.shows("60_gybr1.png") || d.shows("60_gybr2.png"));
	}

	@Test
	public void woodenBoxOpensInTheDark() {
		start();
		give(Tool_WoodenBox.getInstance(d.activity));
		toScene2();
		// The light goes off and Scene_20 opens in the dark; after its event the box's texture
		// becomes 1.
		d.tap(25, 225).tap(150, 150);
		idle();
		assertEquals(1, Tool_WoodenBox.getInstance(d.activity).getTextureId());
		d.slot(5);
		d.slot(5);
		assertEquals("Scene_WoodenBox", d.top());
		assertTrue(d.shows("item5_0.png"));
		assertTrue(d.shows("item5_0_b1_dark_100_350.png"));
		// The right code, pressed by tag: it ends with texture 2 and the open picture item5_1.
		box(5, 4, 3, 1, 2);
		idle();
		assertEquals(2, Tool_WoodenBox.getInstance(d.activity).getTextureId());
		assertTrue(d.shows("item5_1.png"));
	}

	@Test
	public void woodenBoxInput() {
		start();
		give(Tool_WoodenBox.getInstance(d.activity));
		d.slot(5);
		d.slot(5);
		// in the light the buttons don't show
		assertTrue(d.shows("item5_0.png"));
		assertFalse(d.shows("item5_0_b1_dark_100_350.png"));
		// a sixth press clears the input, so the 2 after "54311" doesn't complete the code
		box(5, 4, 3, 1, 1, 2, 4, 3, 1, 2);
		// In the light the code still counts, but this input never completes it, so the texture
		// stays 0.
		assertEquals(0, Tool_WoodenBox.getInstance(d.activity).getTextureId());
		// 5 starts a new attempt
		box(5, 4, 5, 4, 3, 1, 2);
		idle();
		assertEquals(2, Tool_WoodenBox.getInstance(d.activity).getTextureId());
	}

	@Test
	public void shelfOpensTheDrawer() {
		start();
		final Tool stopper = Tool_DoorStoper.getInstance(d.activity), cup = Tool_Cup.getInstance(d.activity), box = Tool_WoodenBox.getInstance(d.activity);
		give(stopper, cup, box);
		// Texture 2 is the opened box, set directly instead of solving it.
		d.locked(() -> box.updateSpriteById(2));
		toScene7();
		// From wall 7 the right arrow reaches wall 6, and (200, 230) opens the shelf close-up,
		// Scene_61.
		d.tap(240, 302).tap(200, 230);
		assertEquals("Scene_61", d.top());
		d.slot(2);
		d.tap(60, 100);
		d.slot(1);
		d.tap(155, 100);
		d.slot(5);
		d.tap(250, 100);
		// All three items are placed on the shelf, one per spot, which leaves the item list empty;
		// (160, 260) then opens the drawer, Scene_62.
		assertEquals(0, d.items().size());
		d.tap(160, 260);
		assertEquals("Scene_62", d.top());
		assertFalse(d.shows("62_nokey.png"));
		d.tap(160, 160);
		assertEquals(Arrays.asList("key"), d.items());
	}

	@Test
	public void boxesOnScene50() {
		start();
		give(Tool_RedBox.getInstance(d.activity));
		toScene7();
		// Two right taps go from wall 7 through wall 6 to wall 5.
		d.tap(240, 302).tap(240, 302);
		// the stopper by the wall, then the close-up
		d.tap(130, 252).tap(50, 150);
		assertEquals("Scene_50", d.top());
		d.slot(2);
		// Tapping with the stopper selected changes the spot's picture to 50_box1, and the next
		// tap leaves 50_nobox.
		d.tap(160, 160);
		assertTrue(d.shows("50_box1.png"));
		d.tap(160, 160);
		assertTrue(d.shows("50_nobox.png"));
		d.slot(7);
		// The red box goes into the empty spot and its holder becomes 50. The final list shows the
		// stopper kept and the wooden box taken.
		d.tap(160, 160);
		assertTrue(d.shows("50_redbox.png"));
		assertTrue(d.shows("50_sankaku1.png"));
		d.tap(160, 160);
		assertFalse(d.shows("50_sankaku1.png"));
		assertEquals(Arrays.asList("door_stoper", "wooden_box"), d.items());
		assertTrue(Tool_RedBox.getInstance(d.activity).isHoldedBy("50"));
	}

	@Test
	public void firstVisitEvents() {
		start();
		back();
		d.tap(270, 150).tap(240, 302);
		assertEquals("Scene_3", d.top());
		// The first visit to Scene_3 locks MainScene until its event ends and sets s3_1.
		assertFalse(d.activity.getMainScene().isClickable());
		idle();
		assertTrue(info().getStateBoolean("s3_1"));
		// Left and then right come back to wall 3, and this time nothing locks the screen.
		d.tap(80, 302).tap(240, 302);
		assertTrue(d.activity.getMainScene().isClickable());
		// Scene_70's ghost only once
		d.tap(150, 150).tap(150, 100).tap(150, 100);
		assertEquals("Scene_70", d.top());
		assertTrue(d.shows("70_ghost.png"));
		back();
		d.tap(150, 100);
		assertFalse(d.shows("70_ghost.png"));
	}

	/** Starts a fresh game at the front door (Scene_10). */
	private void start() {
		// Unlike GameTest's start(), this one never passes the title again, so calling it twice in
		// a test changes nothing.
		if (d == null) {
			d = new GameDriver().launch();
			d.start();
		}
	}

	private void toScene2() {
		start();
		back();
		d.tap(50, 150);
	}

	private void toScene20() {
		toScene2();
		d.tap(150, 150);
		// Scene_20 arrives after a delay, so callers wait before tapping in it.
		idle();
	}

	private void toScene21() {
		toScene20();
		d.tap(150, 90);
	}

	/** Through Scene_3 (its first-visit event) into the second room. */
	private void toScene7() {
		start();
		back();
		d.tap(270, 150).tap(240, 302);
		idle();
		d.tap(150, 150);
		assertEquals("Scene_7", d.top());
	}

	private void toScene8() {
		toScene7();
		d.tap(80, 302);
	}

	/** Waits until the game takes touches again (its events and delays are over). */
	private void idle() {
		d.waitFor(() -> d.activity.getMainScene().isClickable());
	}

	private void back() {
		// (80, 302) is the back arrow in a close-up and the left arrow on a wall.
		d.tap(80, 302);
	}


	private void keys(final int... pTags) {
		for (final int tag : pTags) {
			d.tap(KEY[tag][0], KEY[tag][1]);
		}
	}

	private void cell(final int pCell) {
		// For example, cell 6 taps COL[2], ROW[1], which is (217, 142).
		d.tap(COL[(pCell - 1) % 3], ROW[(pCell - 1) / 3]);
	}

	private void box(final int... pTags) {
		for (final int tag : pTags) {
			d.tap(BOX[tag][0], BOX[tag][1]);
		}
	}


	private GameInfo info() {
		return d.activity.getGameInfo();
	}

	/** Puts the items in the item window, as if picked up. */
	private void give(final Tool... pTools) {
		// Same locked wrapper as the direct tool changes in GameTest.
		d.locked(() -> {
			for (final Tool tool : pTools) {
				tool.get();
			}
		});
	}

}
