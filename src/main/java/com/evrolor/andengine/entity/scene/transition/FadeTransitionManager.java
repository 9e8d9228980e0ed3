/*
 * Cross-fades between two scenes by fading a mask rectangle in and out, each half taking half the
 * duration. The constructor walks each scene's chain of child scenes to its deepest scene.
 * Fade-out makes this scene the child of the old chain's end and raises the mask; fade-in hangs
 * the new scene under the old chain, moves this scene to the new chain's end and lowers the mask.
 * At the end both links are cleared, the listener is told, and the mask and this scene are
 * released.
 */
package com.evrolor.andengine.entity.scene.transition;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

public class FadeTransitionManager extends BaseTransitionManager {
	
	private float mDurationHalf;
	private Rectangle mMaskRect;
	private Scene mOldTransitionScene;
	private Scene mNewTransitionScene;

	public static void excuteTransition(Scene pOldScene, Scene pNewScene, Rectangle pMaskRect,
              float pDuration, OnSceneTransitionListener pListener) {
        new FadeTransitionManager(pOldScene, pNewScene, pMaskRect, pDuration, pListener);
	}
	
    private FadeTransitionManager(Scene pOldScene, Scene pNewScene, Rectangle pMaskRect, float pDuration,
            OnSceneTransitionListener pListener) {
        super(pOldScene, pNewScene, pDuration, pListener);
        setBackgroundEnabled(false);
        setTouchAreaBindingOnActionDownEnabled(true);

        // Each phase gets half: a duration of 1.0 gives 0.5 to fade out and 0.5 to fade in.
        mDurationHalf = pDuration * 0.5f;
        mMaskRect = pMaskRect;
        // Follows getChildScene links to the last one so the mask sits above every child scene
        // already open.
        if (mOldScene.getChildScene() != null) {
            mOldTransitionScene = mOldScene.getChildScene();
            while (mOldTransitionScene.getChildScene() != null) {
                mOldTransitionScene = mOldTransitionScene.getChildScene();
            }
        } else {
            mOldTransitionScene = mOldScene;
        }
        if (mNewScene.getChildScene() != null) {
            mNewTransitionScene = mNewScene.getChildScene();
            while (mNewTransitionScene.getChildScene() != null) {
                mNewTransitionScene = mNewTransitionScene.getChildScene();
            }
        } else {
            mNewTransitionScene = mNewScene;
        }

        fadeOut();
    }

    private void fadeOut() {
        // Shows this scene, and so the mask, as the child of the old chain's deepest scene.
        mOldTransitionScene.setChildScene(this, false, true, false);
        attachChild(mMaskRect);
        // Alpha rises from 0 to 0.9, so at its peak the mask still lets the scenes below show
        // faintly.
        AlphaModifier outModifier = new AlphaModifier(mDurationHalf, 0, 0.9f);

        mMaskRect.registerEntityModifier(outModifier);

        outModifier.addModifierListener(new IModifierListener<IEntity>() {

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    fadeIn();
                }

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    FadeTransitionManager.super.onTransitionStarted();
                }

            });

    }

    private void fadeIn() {
        // The mask comes off here and is reattached at the end, once this scene has moved under
        // the new chain.
        mMaskRect.detachSelf();
        // The new scene becomes a child of the old chain, and this scene the child of the new
        // chain's end, giving the draw order old, new, mask.
        mOldTransitionScene.setChildScene(mNewScene, false, true, false);
        mNewTransitionScene.setChildScene(this, false, true, false);

        AlphaModifier inModifier = new AlphaModifier(mDurationHalf, 0.9f, 0);
        inModifier.addModifierListener(new IModifierListener<IEntity>() {

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    // Unlinks the new scene from the old chain and this scene from the new chain.
                    mOldTransitionScene.clearChildScene();
                    mNewTransitionScene.clearChildScene();

                    FadeTransitionManager.super.onTransitonFinished();
                    if (!mMaskRect.isDisposed()) {
                        mMaskRect.dispose();
                    }
                    mMaskRect.detachSelf();
                    stop();
                }

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }

            });

        mMaskRect.registerEntityModifier(inModifier);
        attachChild(mMaskRect);
    }

}
