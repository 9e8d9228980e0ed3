/*
 * Drives a Robolectric MainActivity the way a player would and reads back its state for the tests.
 * launch resets the static singletons and tools, then builds the activity. tap and swipe turn
 * camera coordinates into view touches and then settle, which alternates main-looper idling with
 * update-thread ticks and gathers started activities into intents. waitFor repeats settle until a
 * condition read under the engine lock holds. scenes, sprites, hudButtons, items and screen walk
 * the scene chain, the HUD and the tools to report what is shown.
 */
package info.mygames888.hauntedroom;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrolor.andengine.entity.info.ConfigInfo;
import com.evrolor.andengine.entity.info.GameInfo;
import com.evrolor.andengine.entity.tool.Tool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the device's part for the start and the tests: launches MainActivity, touches its game
 * view as a finger would (camera coordinates, 320 x 480), waits for the engine and the UI thread,
 * and reads what the engine shows.
 */
public class GameDriver {
	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	/**
	 * Every activity started since launch, appended by settle. screen empties it.
	 */
	public final List<Intent> intents = new ArrayList<Intent>();

	/** Launches the app as a new process would: the singletons start empty, the preferences stay. */
	public GameDriver launch() {
		// Nulling these fields lets the singletons start empty, as in a new process, while the
		// preferences are left alone.
		resetStatic(GameInfo.class, "mGameInfo");
		resetStatic(ConfigInfo.class, "mConfigInfo");
		Tool.destory();
		// setup takes the activity through create, start and resume with its view attached.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		settle();
		return this;
	}

	/** Ends the app (pause, stop, destroy). */
	public void quit() {
		if (controller != null) {
			controller.pause().stop().destroy();
			// Clearing the controller makes a second quit do nothing.
			controller = null;
		}
	}

	public GameDriver restart() {
		quit();
		return launch();
	}

	private static void resetStatic(final Class<?> pClass, final String pField) {
		try {
			final Field field = pClass.getDeclaredField(pField);
			field.setAccessible(true);
			field.set(null, null);
		} catch (final ReflectiveOperationException e) {
			// A renamed or missing field fails at once instead of leaving stale state behind.
			throw new IllegalStateException(e);
		}
	}

	public RenderSurfaceView gameView() {
		return view(RenderSurfaceView.class);
	}

	/** The first view of the class in the window, or null. */
	public <T extends View> T view(final Class<T> pClass) {
		return find(activity.getWindow().getDecorView(), pClass);
	}

	private static <T extends View> T find(final View pView, final Class<T> pClass) {
		if (pClass.isInstance(pView)) {
			return pClass.cast(pView);
		}
		// Searches depth-first in child order, so the first match in layout order wins.
		for (int i = 0; pView instanceof ViewGroup && i < ((ViewGroup) pView).getChildCount(); i++) {
			final T found = find(((ViewGroup) pView).getChildAt(i), pClass);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps Start (and Continue when the menu shows) and waits for the game's HUD. */
	public GameDriver start() {
		tap(160, 167);
		// A saved game brings up the menu scene, and its Continue button is tapped next.
		if (scenes().contains("TitleMenuScene")) {
			tap(160, 147);
		}
		return waitFor(() -> hudButtons().contains("home_w_20_410.png"));
	}

	/** Taps the item window's slot of the item id (1 to 8). */
	public GameDriver slot(final int pItem) {
		// Aims at the slot's centre. Item 6 gives x = 1 * 80 + 40 = 120 and y = 322 + 1 * 54 + 27
		// = 403, matching Tool's 80 x 54 cells.
		return tap((pItem - 1) % 4 * 80 + 40, 322 + (pItem - 1) / 4 * 54 + 27);
	}

	/** Runs under the engine lock, as the game's own code does on the update thread. */
	public void locked(final Runnable pRun) {
		locked(() -> {
			pRun.run();
			return true;
		});
	}

	/** The top scene's simple class name. */
	public String top() {
		final List<String> scenes = scenes();
		// Throws if the engine has no scene, because the list is then empty.
		return scenes.get(scenes.size() - 1);
	}

	private void touch(final int pAction, final float pX, final float pY, final long pDownTime) {
		final View view = gameView();
		// Scales camera units to view pixels: on a 640-pixel-wide view, x 160 becomes 320. Before
		// layout the width is 0, and the value passes through unscaled.
		final float px = view.getWidth() > 0 ? pX * view.getWidth() / MainActivity.CAMERA_WIDTH : pX;
		final float py = view.getHeight() > 0 ? pY * view.getHeight() / MainActivity.CAMERA_HEIGHT : pY;
		// All events of one gesture share the down time, so the view sees them as one stream.
		final MotionEvent event = MotionEvent.obtain(pDownTime, SystemClock.uptimeMillis(), pAction, px, py, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public GameDriver tap(final float pX, final float pY) {
		final long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, pX, pY, down);
		touch(MotionEvent.ACTION_UP, pX, pY, down);
		settle();
		return this;
	}

	public GameDriver swipe(final float pX1, final float pY1, final float pX2, final float pY2) {
		final long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, pX1, pY1, down);
		// Four moves at fifths of the way: going from x 0 to 100, they land at 20, 40, 60 and 80.
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, pX1 + (pX2 - pX1) * i / 5, pY1 + (pY2 - pY1) * i / 5, down);
		}
		touch(MotionEvent.ACTION_UP, pX2, pY2, down);
		settle();
		return this;
	}

	/** Waits until the engine has run what came in (two ticks) and the UI thread is idle. */
	public GameDriver settle() {
		// Three rounds let work pass back and forth between the UI thread and the engine, such as
		// a touch that posts to the engine, which then posts back to the UI.
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			tick();
			tick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent;
		// Drains the activities started in the meantime so the tests can inspect the intents.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			intents.add(intent);
		}
		return this;
	}

	private void tick() {
		final CountDownLatch latch = new CountDownLatch(1);
		// Returns once the engine has reached this runnable. A ten-second stall means the update
		// thread is not running, and the test fails.
		activity.runOnUpdateThread(latch::countDown);
		try {
			if (!latch.await(10, TimeUnit.SECONDS)) {
				throw new IllegalStateException("the engine's update thread does not run");
			}
		} catch (final InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	public GameDriver waitMillis(final long pMillis) {
		final long end = System.currentTimeMillis() + pMillis;
		// Keeps settling until the wall time passes, so the game's timers advance while their
		// posted work keeps running.
		while (System.currentTimeMillis() < end) {
			settle();
		}
		return this;
	}

	/** Waits for the game's own timers until the condition holds (read under the engine lock). */
	public GameDriver waitFor(final BooleanSupplier pCondition) {
		// Gives up after 60 seconds with a dump of the screen, and that dump also empties intents.
		final long end = System.currentTimeMillis() + 60000;
		while (!locked(pCondition)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; the screen shows:\n" + screen());
			}
			settle();
		}
		return this;
	}

	private boolean locked(final BooleanSupplier pCondition) {
		activity.getEngine().getEngineLock().lock();
		try {
			return pCondition.getAsBoolean();
		} finally {
			activity.getEngine().getEngineLock().unlock();
		}
	}

	/** The engine's scene and its child scenes, by class name. */
	public List<String> scenes() {
		final List<String> names = new ArrayList<String>();
		// Follows child scenes down from the engine's scene, so the last name is the top scene.
		for (Scene scene = activity.getEngine().getScene(); scene != null; scene = scene.getChildScene()) {
			names.add(scene.getClass().getSimpleName());
		}
		return names;
	}

	public boolean shows(final String pSource) {
		return locked(() -> sprites().contains(pSource));
	}

	/** The source names of the regions that the scene chain shows. */
	public List<String> sprites() {
		final List<String> out = new ArrayList<String>();
		for (Scene scene = activity.getEngine().getScene(); scene != null; scene = scene.getChildScene()) {
			collect(scene, out, null);
		}
		return out;
	}

	/** The HUD's visible buttons, by the source name of their normal region. */
	public List<String> hudButtons() {
		final List<String> out = new ArrayList<String>();
		final HUD hud = activity.getEngine().getCamera().getHUD();
		if (hud != null && hud.isVisible() && hud.isChildrenVisible()) {
			collect(hud, out, null);
		}
		return out;
	}

	private static void collect(final IEntity pEntity, final List<String> pOut, final List<String> pPositions) {
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			final IEntity child = pEntity.getChildByIndex(i);
			// A hidden entity hides its whole subtree. A hidden-children flag skips only the
			// descendants, not the entity itself.
			if (!child.isVisible()) {
				continue;
			}
			// Fully transparent sprites count as not shown.
			if (child instanceof Sprite && child.getAlpha() > 0) {
				final String source = source(child);
				pOut.add(source);
				if (pPositions != null) {
					// Positions are truncated to whole units and disabled buttons are marked; this
					// is for the screen dump only.
					pPositions.add(source + " " + (int) child.getX() + "," + (int) child.getY() + (child instanceof ButtonSprite && !((ButtonSprite) child).isEnabled() ? " disabled" : ""));
				}
			}
			if (child.isChildrenVisible()) {
				collect(child, pOut, pPositions);
			}
		}
	}

	private static String source(final IEntity pSprite) {
		// Tiled sprites report their current tile. Regions that do not come from a texture pack
		// read as "?".
		final ITextureRegion region = pSprite instanceof TiledSprite ? ((TiledSprite) pSprite).getCurrentTextureRegion() : ((Sprite) pSprite).getTextureRegion();
		return region instanceof TexturePackerTextureRegion ? ((TexturePackerTextureRegion) region).getSource() : "?";
	}

	/** The items in the item window, a "*" after the selected one. */
	public List<String> items() {
		final List<String> out = new ArrayList<String>();
		for (final Tool tool : Tool.getTools()) {
			// Selected items still count, because selection keeps them in the window.
			if (tool.isHaved() || tool.isSelected()) {
				out.add(tool.getName() + (tool.isSelected() ? "*" : ""));
			}
		}
		// Sorted in natural order, so the result does not depend on the hash map's order.
		out.sort(null);
		return out;
	}

	/** What the screen shows, as text. */
	public String screen() {
		activity.getEngine().getEngineLock().lock();
		try {
			final StringBuilder sb = new StringBuilder();
			for (Scene scene = activity.getEngine().getScene(); scene != null; scene = scene.getChildScene()) {
				final List<String> lines = new ArrayList<String>();
				collect(scene, new ArrayList<String>(), lines);
				sb.append("scene ").append(scene.getClass().getSimpleName()).append('\n');
				for (final String line : lines) {
					sb.append("  ").append(line).append('\n');
				}
			}
			final List<String> hud = new ArrayList<String>();
			final HUD camHud = activity.getEngine().getCamera().getHUD();
			if (camHud != null && camHud.isVisible() && camHud.isChildrenVisible()) {
				collect(camHud, new ArrayList<String>(), hud);
			}
			sb.append("hud ").append(hud).append('\n');
			sb.append("items ").append(items()).append('\n');
			for (final Intent intent : intents) {
				sb.append("intent ").append(intent.getAction()).append(' ').append(intent.getDataString() != null ? intent.getDataString() : "").append('\n');
			}
			// Reading the screen consumes the recorded intents.
			intents.clear();
			return sb.toString();
		} finally {
			activity.getEngine().getEngineLock().unlock();
		}
	}
}
