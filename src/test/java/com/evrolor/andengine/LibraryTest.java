/*
 * Robolectric tests for library pieces that the game screens never reach, run against a
 * MainActivity launched through GameDriver. They cover KInfo state storage, RegularSprite
 * reloading, RepeatAction counts, ActionSequence order and timing, KSound volume capping and
 * PolygonTouchArea hit testing. Each test launches its own driver and tearDown quits it, so the
 * singletons start empty while the stored preferences carry over.
 */
package com.evrolor.andengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;

import com.evrolor.andengine.audio.sound.KSound;

import com.evrolor.andengine.entity.action.Action;
import com.evrolor.andengine.entity.action.ActionSequence;
import com.evrolor.andengine.entity.action.AnimatedAction;
import com.evrolor.andengine.entity.action.DelayTimeAction;
import com.evrolor.andengine.entity.action.RepeatAction;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.sprite.RegularSprite;
import com.sromku.polygon.Point;

import info.mygames888.hauntedroom.GameDriver;
import info.mygames888.hauntedroom.tool.KInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library parts no screen calls (KInfo, RegularSprite, RepeatAction) and the action, touch-area and sound-volume rules. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private GameDriver d;
	/**
	 * Both are synchronized types, because the step actions may append from the thread that runs
	 * the sequence while the test thread reads.
	 */
	private final StringBuffer mOrder = new StringBuffer();
	private final List<Long> mTimes = new Vector<Long>();

	@After
	public void tearDown() {
		if (d != null) {
			d.quit();
		}
	}

	private TexturePack pack(final String pDir, final String pFile) throws Exception {
		return new TexturePackLoader(d.activity.getTextureManager(), pDir).loadFromAsset(d.activity.getAssets(), pFile);
	}

	/** An action that notes its name and the time it ran. */
	private Action step(final String pName) {
		// mOrder records the order in which the steps ran, and mTimes lets the test measure the
		// gaps between them.
		return new Action(() -> {
			mOrder.append(pName);
			mTimes.add(System.currentTimeMillis());
		});
	}

	@Test
	public void kInfoKeepsANamedStateInGameInfo() {
		d = new GameDriver().launch();
		final KInfo water = KInfo.create(KInfo.WATER_LOCK);
		// A fresh KInfo of the same name sees the state, and the raw GameInfo string equals it. So
		// the state lives in GameInfo, not in the instance.
		water.setState(KInfo.STATE_LOCKED);
		assertTrue(KInfo.create(KInfo.WATER_LOCK).isState(KInfo.STATE_LOCKED));
		assertFalse(KInfo.create(KInfo.BIG_FISH).isState(KInfo.STATE_LOCKED));
		assertEquals(KInfo.STATE_LOCKED, d.activity.getGameInfo().getString(KInfo.WATER_LOCK));
		water.clear();
		assertFalse(water.isState(KInfo.STATE_LOCKED));
	}

	@Test
	public void regularSpriteReloadsItsPackWhenAWatchedValueChanges() throws Exception {
		d = new GameDriver().launch();
		// watches values 1 and 0; the file name takes them in that order: item8.xml
		final int[] status = { 0, 8, 0 };
		final RegularSprite sprite = new RegularSprite(pack("item_thumb/item1/", "item1.xml"), d.activity, "item_thumb/item8/item%d.xml", status, 1, 0);
		// Index 2 is not watched, so the sprite keeps item1's region. Index 0 is watched, so
		// changing it loads the item8 pack.
		status[2] = 5;
		sprite.update();
		assertEquals("item_thumb1_0.png", ((TexturePackerTextureRegion) sprite.getTextureRegion()).getSource());
		status[0] = 3;
		sprite.update();
		assertEquals("item_thumb8.png", ((TexturePackerTextureRegion) sprite.getTextureRegion()).getSource());
	}

	@Test
	public void repeatActionRunsItsActionTheGivenTimes() {
		d = new GameDriver().launch();
		final AtomicInteger runs = new AtomicInteger();
		RepeatAction.repeat(d.activity, new Action(runs::incrementAndGet), 3).run();
		// The repeats run asynchronously, and 200 ms of settling lets all three finish.
		d.waitMillis(200);
		assertEquals(3, runs.get());
	}

	@Test
	public void actionSequenceWaitsForDelaysAnimationsAndNestedSequences() throws Exception {
		d = new GameDriver().launch();
		final TexturePackTextureRegionLibrary library = pack("item_thumb/item1/", "item1.xml").getTexturePackTextureRegionLibrary();
		final AnimatedSprite sprite = new AnimatedSprite(0, 0, new TiledTextureRegion(library.get(0).getTexture(), library.get(0), library.get(1)), d.activity.getVertexBufferObjectManager());
		// Attaching under the engine lock keeps the update thread from walking the scene while it
		// changes.
		d.activity.getEngine().getEngineLock().lock();
		d.activity.getEngine().getScene().attachChild(sprite);
		d.activity.getEngine().getEngineLock().unlock();
		new ActionSequence(d.activity,
				step("a"),
				DelayTimeAction.duration(300),
				step("b"),
				new ActionSequence(d.activity, DelayTimeAction.duration(300), step("c")),
				AnimatedAction.animate(sprite, 100, false),
				step("d")).run();
		// Four recorded times mean the whole chain has finished, including the nested sequence and
		// the animation.
		d.waitFor(() -> mTimes.size() == 4);
		assertEquals("abcd", mOrder.toString());
		// Each 300 ms delay is checked against 250 ms and the animation gap against 150 ms, which
		// leaves slack for timer rounding. A gap near zero would show a step that did not wait.
		assertTrue(mTimes.get(1) - mTimes.get(0) >= 250);
		assertTrue(mTimes.get(2) - mTimes.get(1) >= 250);
		assertTrue(mTimes.get(3) - mTimes.get(2) >= 150);
		assertFalse(sprite.isAnimationRunning());
	}

	@Test
	public void kSoundPlaysAtTheSystemLevelOrItsLowerCap() throws Exception {
		d = new GameDriver().launch();
		final AudioManager audio = (AudioManager) d.activity.getSystemService(Context.AUDIO_SERVICE);
		// level is the system stream volume as a fraction: 3 over the stream's maximum.
		audio.setStreamVolume(AudioManager.STREAM_SYSTEM, 3, 0);
		final float level = (float) audio.getStreamVolume(AudioManager.STREAM_SYSTEM) / audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		final KSound sound = new KSound(d.activity.getEngine().getSoundManager(), d.activity, "on04.wav");
		// The played Sound is private, so the test reads it by reflection to see the volume
		// actually used.
		final Field field = KSound.class.getDeclaredField("mSound");
		field.setAccessible(true);
		sound.play();
		assertEquals(level, ((Sound) field.get(sound)).getVolume(), 0.001f);
		// A set volume below the system level is used as is. A set volume above it, 1 here, plays
		// at the level instead.
		sound.setVolume(0.2f);
		sound.play();
		assertEquals(0.2f, ((Sound) field.get(sound)).getVolume(), 0.001f);
		sound.setVolume(1f);
		sound.play();
		assertEquals(level, ((Sound) field.get(sound)).getVolume(), 0.001f);
	}

	private static void touch(final Scene pScene, final float pDownX, final float pDownY, final float pUpX, final float pUpY) {
		// Down and up may land at different points, so one helper covers both taps and drags.
		pScene.onSceneTouchEvent(new TouchEvent(pDownX, pDownY, MotionEvent.ACTION_DOWN));
		pScene.onSceneTouchEvent(new TouchEvent(pUpX, pUpY, MotionEvent.ACTION_UP));
	}

	@Test
	public void polygonTouchAreaClicksOnATapInsideItsShape() {
		// a U: two legs 30 wide under a bar 30 high; the notch between the legs is outside
		final PolygonTouchArea area = new PolygonTouchArea(new Point(0, 0), new Point(90, 0), new Point(90, 90), new Point(60, 90),
				new Point(60, 30), new Point(30, 30), new Point(30, 90), new Point(0, 90));
		final AtomicInteger clicks = new AtomicInteger();
		area.setOnClickListener(pArea -> clicks.incrementAndGet());
		final Scene scene = new Scene();
		scene.registerTouchArea(area);
		// The tap on the left leg clicks. The next tap, in the notch, is outside the shape and
		// does not.
		touch(scene, 15, 60, 15, 60);
		assertEquals(1, clicks.get());
		touch(scene, 45, 60, 45, 60);
		// A press in the bar released 50 pixels lower in the right leg adds no click. The next
		// gesture, a 49-pixel drag along the bar, still counts as a click.
		touch(scene, 75, 10, 75, 60);
		assertEquals(1, clicks.get());
		touch(scene, 5, 10, 54, 10);
		assertEquals(2, clicks.get());
	}
}
