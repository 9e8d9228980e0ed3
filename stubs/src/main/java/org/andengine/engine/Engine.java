/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.engine;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Holds the scene and runs the update thread: about 60 ticks a second, each running what
 * runOnUpdateThread queued, then the touches that came in, then updating the scene and the HUD
 * with the real seconds elapsed, all under the engine lock.
 */
public class Engine {
	private final EngineOptions mEngineOptions;
	private final ReentrantLock mEngineLock = new ReentrantLock();
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();
	private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();
	private final SoundManager mSoundManager = new SoundManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private Thread mUpdateThread;
	private volatile boolean mRunning;

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() { return mEngineOptions; }
	public Camera getCamera() { return mEngineOptions.getCamera(); }
	public SoundManager getSoundManager() { return mSoundManager; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public ReentrantLock getEngineLock() { return mEngineLock; }
	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }

	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (mRunnables) {
			mRunnables.add(pRunnable);
		}
	}

	public void onTouch(final TouchEvent pTouchEvent) {
		synchronized (mTouchEvents) {
			mTouchEvents.add(pTouchEvent);
		}
	}

	public synchronized void start() {
		if (mRunning) {
			return;
		}
		mRunning = true;
		mUpdateThread = new Thread(new Runnable() {
			@Override
			public void run() {
				long last = System.nanoTime();
				while (mRunning) {
					try {
						// A fixed 16 ms sleep paces ticks here; AndEngine's update thread waits on
						// its engine lock for each frame to be drawn.
						Thread.sleep(16);
					} catch (final InterruptedException e) {
						return;
					}
					final long now = System.nanoTime();
					onTick((now - last) / 1e9f);
					last = now;
				}
			}
		}, "UpdateThread");
		mUpdateThread.setDaemon(true);
		mUpdateThread.start();
	}

	public synchronized void stop() {
		mRunning = false;
		if (mUpdateThread != null && mUpdateThread != Thread.currentThread()) {
			mUpdateThread.interrupt();
			try {
				mUpdateThread.join(1000);
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		mUpdateThread = null;
	}

	private void onTick(final float pSecondsElapsed) {
		mEngineLock.lock();
		try {
			final ArrayList<Runnable> runnables;
			synchronized (mRunnables) {
				runnables = new ArrayList<Runnable>(mRunnables);
				mRunnables.clear();
			}
			for (final Runnable runnable : runnables) {
				runnable.run();
			}
			final ArrayList<TouchEvent> touchEvents;
			synchronized (mTouchEvents) {
				touchEvents = new ArrayList<TouchEvent>(mTouchEvents);
				mTouchEvents.clear();
			}
			for (final TouchEvent touchEvent : touchEvents) {
				// Touches reach the HUD and scene with unchanged coordinates; AndEngine's camera
				// first converts surface coordinates to scene ones.
				final HUD hud = getCamera().getHUD();
				if ((hud == null || !hud.onSceneTouchEvent(touchEvent)) && mScene != null) {
					mScene.onSceneTouchEvent(touchEvent);
				}
			}
			if (mScene != null) {
				mScene.onUpdate(pSecondsElapsed);
			}
			final HUD hud = getCamera().getHUD();
			if (hud != null) {
				hud.onUpdate(pSecondsElapsed);
			}
		} catch (final RuntimeException e) {
			Debug.e("Engine", "update failed: " + e);
			e.printStackTrace();
		} finally {
			mEngineLock.unlock();
		}
	}
}
