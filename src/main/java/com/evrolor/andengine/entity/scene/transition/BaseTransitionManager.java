/*
 * A scene that carries a transition between an old and a new scene: subclasses animate them, call
 * onTransitionStarted as motion begins and onTransitonFinished at the end, which tells the
 * optional listener and then tears this scene down.
 */
package com.evrolor.andengine.entity.scene.transition;

import org.andengine.entity.scene.Scene;

public abstract class BaseTransitionManager extends Scene {

	protected final Scene mOldScene;
	protected final Scene mNewScene;
	protected final float mDuration;
	protected final OnSceneTransitionListener mListener;
	
	protected BaseTransitionManager(Scene pOldScene, Scene pNewScene, float pDuration, OnSceneTransitionListener pListener) {
		super();
		// The check compares references, so passing the same scene object twice is rejected.
		if(pOldScene == pNewScene) {
			throw new IllegalArgumentException("New scene must be different from old scene!");
		}
		mOldScene = pOldScene;
		mDuration = pDuration;
		mNewScene = pNewScene;
		mListener = pListener;
	}
	
	protected void onTransitionStarted() {
		if(mListener != null) {
			mListener.OnSceneTransitionStart(mOldScene, mNewScene);
		}
	}
	
	protected void onTransitonFinished() {
		if(mListener != null) {
			mListener.OnSceneTransitionFinish(mOldScene, mNewScene);
		}
		stop();
	}

	/**
	 * Disposes this scene, strips its child scene, modifiers, touch areas and update handlers,
	 * then detaches it from its parent.
	 */
	protected void stop() {
		if(!this.isDisposed()) {
			this.dispose();
		}
		this.clearChildScene();
		this.clearEntityModifiers();
		this.clearTouchAreas();
		this.clearUpdateHandlers();
		this.detachSelf();
	}
}
