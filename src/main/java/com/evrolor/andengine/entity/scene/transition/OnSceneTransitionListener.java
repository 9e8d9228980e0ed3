/*
 * Callbacks a transition sends with the old and new scene, when its motion starts and when it
 * ends.
 */
package com.evrolor.andengine.entity.scene.transition;

import org.andengine.entity.scene.Scene;

public interface OnSceneTransitionListener {
	
	public void OnSceneTransitionStart(final Scene pOldScene, final Scene pNewScene);
	
	public void OnSceneTransitionFinish(final Scene pOldScene, final Scene pNewScene);
}
