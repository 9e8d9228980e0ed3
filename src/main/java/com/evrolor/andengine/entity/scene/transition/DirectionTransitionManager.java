/*
 * Slides the old scene out and the new one in horizontally over a background rectangle, with this
 * scene set as the engine's scene while it runs. The constructor turns off both scenes' own
 * backgrounds, attaches the background and both scenes as children, and registers one MoveX
 * modifier on each scene. Each modifier's finish sets its flag and calls transitonFinished, which
 * acts only when both flags are set, restoring the saved background flags before the base
 * teardown.
 */
package com.evrolor.andengine.entity.scene.transition;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.IModifier.IModifierListener;

public class DirectionTransitionManager extends BaseTransitionManager {
	
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	
	/**
	 * There is one flag per slide; the two modifiers may finish in either order, so completion
	 * waits for both.
	 */
	private boolean mIsOldTransitionFinished = false;
	private boolean mIsNewTransitionFinished = false;
	
	private Rectangle mBackground;
	
	/**
	 * Each scene's own background setting, saved so it can be restored after the slide.
	 */
	private boolean mOldBackgroundEnabled;
	private boolean mNewBackgroundEnabled;
	
    public static void excuteTransition(Scene pOldScene, Scene pNewScene, Rectangle pBackground, int pDirection,
              float pDuration, Engine pEngine, OnSceneTransitionListener pListener) {
        new DirectionTransitionManager(pOldScene, pNewScene, pBackground, pDirection, pDuration, pEngine, pListener);
    }
	
    protected DirectionTransitionManager(Scene pOldScene, Scene pNewScene, Rectangle pBackground, int pDirection,
            float pDuration, Engine pEngine, OnSceneTransitionListener pListener) {
        super(pOldScene, pNewScene, pDuration, pListener);

        mBackground = pBackground;
        setBackgroundEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);

        mOldBackgroundEnabled = pOldScene.isBackgroundEnabled();
        pOldScene.setBackgroundEnabled(false);

        mNewBackgroundEnabled = pNewScene.isBackgroundEnabled();
        pNewScene.setBackgroundEnabled(false);

        MoveXModifier outModifier;
        MoveXModifier inModifier;
        // LEFT moves the old scene from x 0 to -320 and brings the new one in from 320 to 0; any
        // other value, RIGHT included, mirrors this, and the offsets are fixed at 320 units.
        if (pDirection == LEFT) {
            outModifier = new MoveXModifier(pDuration, 0, -320.0f);
            inModifier = new MoveXModifier(pDuration, 320.0f, 0);
        } else {
            outModifier = new MoveXModifier(pDuration, 0, 320.0f);
            inModifier = new MoveXModifier(pDuration, -320.0f, 0);
        }
        outModifier.addModifierListener(new IModifierListener<IEntity>() {

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    mIsOldTransitionFinished = true;
                    transitonFinished();
                }

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    // Only the outgoing slide reports the start, so the listener hears of it just
                    // from this modifier.
                    DirectionTransitionManager.super.onTransitionStarted();
                }

            });
        inModifier.addModifierListener(new IModifierListener<IEntity>() {

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    mIsNewTransitionFinished = true;
                    transitonFinished();
                }

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }

            });

        pOldScene.registerEntityModifier(outModifier);
        pNewScene.registerEntityModifier(inModifier);

        // Attach order sets draw order: background first, then the old scene, with the new scene
        // drawn on top.
        this.attachChild(pBackground);
        this.attachChild(pOldScene);
        this.attachChild(pNewScene);

        pEngine.setScene(this);
    }

	public void transitonFinished() {
		if (this.mIsOldTransitionFinished && this.mIsNewTransitionFinished) {
			// The scenes and background are detached before the base teardown, so they no longer
			// hang under this scene once it is cleared.
			mOldScene.detachSelf();
			mNewScene.detachSelf();
			mBackground.detachSelf();
			
			mOldScene.setBackgroundEnabled(mOldBackgroundEnabled);
			mNewScene.setBackgroundEnabled(mNewBackgroundEnabled);
			
			super.onTransitonFinished();
		}
	}

}
