/*
 * Base for HUD layers that load resources on one thread and build their content on another.
 * loadResources() runs onLoadResources() and then opens a one-shot latch. start() blocks on that
 * latch before calling onLoadHUD(), so building never begins before loading ends. stop() frees
 * objects registered through addUnloadObject(), including each button from addButtonSprite(). It
 * then clears children, modifiers, touch areas and update handlers, and detaches the HUD.
 * setHidden and setClickable gate touches through onSceneTouchEvent.
 */
package com.evrolor.andengine.entity.hud;

import info.mygames888.hauntedroom.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.util.debug.Debug;

public abstract class LHUD extends HUD {
	protected MainActivity mActivity;
	private boolean mClickable = true;
	private List<Object> mUnloadObjects;
	/**
	 * Starts at a count of one, so it opens only once: after the first loadResources(), every
	 * later start() goes through without waiting.
	 */
	private CountDownLatch mLatch;

	public LHUD(MainActivity pMainActivity) {
		mActivity = pMainActivity;
		mUnloadObjects = new ArrayList<Object>();
		mLatch = new CountDownLatch(1);
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	public void setClickable(boolean pClickable) {
		mClickable = pClickable;
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (!mClickable) {
			// Returning false reports the touch as unhandled, and the registered touch areas are
			// not checked.
			return false;
		} else {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
	}

	/**
	 * LScene Chrildにセットされた全てのUnloadObject Objectを削除するとします。 <br/>
	 * {@link TexturePack}、{@link ITexture}、{@link IEntity}、{@link Sound}はすべき loadResources()
	 * にだけ使います: addUnloadObject()
	 */
	protected void onUnloadResources() {
		try {
			// An exception ends the loop and leaves the remaining objects unfreed, but finally
			// still empties the list.
			for (Object unloadObject : mUnloadObjects) {
				if (unloadObject instanceof TexturePack) {
					((TexturePack) unloadObject).unloadTexture();
				} else if (unloadObject instanceof ITexture) {
					((ITexture) unloadObject).unload();
				} else if (unloadObject instanceof IEntity) {
					((IEntity) unloadObject).dispose();
					((IEntity) unloadObject).detachSelf();
				} else if (unloadObject instanceof Sound) {
					((Sound) unloadObject).release();
				}
			}
		} catch (Exception e) {
			Debug.e("Error in unLoadResources : don't worry ,you can ignore this !");
		} finally {
			// Because the list is emptied, a second stop() finds nothing to free.
			mUnloadObjects.clear();
		}
	}

	/**
	 * LScene Chrildにセットされた全てのObjectを削除する
	 */
	protected void onUnloadHUD() {
		clearChildScene();
		clearEntityModifiers();
		clearTouchAreas();
		clearUpdateHandlers();
		detachSelf();
	}

	/**
	 * リソースを読み込み、start()の待機を解除する
	 */
	public void loadResources() {
		onLoadResources();
		mLatch.countDown();
	}

	public void start() {
		try {
			if (mLatch.getCount() != 0) {
				Debug.e("GameScene.start() is waiting loadResources() !");
			}
			// Blocks the caller until loadResources() counts down; if the wait is interrupted,
			// onLoadHUD() is skipped.
			mLatch.await();
			onLoadHUD();
		} catch (InterruptedException e) {
			Debug.e("GameScene.start() is waiting loadResources() !");
			e.printStackTrace();
		}
	}

	public void stop() {
		onUnloadResources();
		onUnloadHUD();
	}

	/**
	 * リソースユニット追加
	 * 
	 * @param pObject
	 */
	public void addUnloadObject(Object pObject) {
		mUnloadObjects.add(pObject);
	}

	protected abstract void onLoadResources();

	protected abstract void onLoadHUD();

	/******************* 以下共通メソッド **********************/

	/**
	 * ButtonSprite追加メソッド
	 * 
	 * @param pX
	 * @param pY
	 * @param pLibrary
	 * @param pNormalId
	 * @param pPressedId
	 * @return
	 */
	protected ButtonSprite addButtonSprite(float pX, float pY, TexturePackTextureRegionLibrary pLibrary, int pNormalId, int pPressedId) {
		// The normal region's id doubles as the tag, so getButtonSprite(pNormalId) finds this
		// button.
		return addButtonSprite(pX, pY, pLibrary, pNormalId, pPressedId, pNormalId);
	}

	protected ButtonSprite addButtonSprite(float pX, float pY, TexturePackTextureRegionLibrary pLibrary, int pNormalId, int pPressedId,
			int pTag) {
		ButtonSprite buttonSprite = new ButtonSprite(pX, pY, pLibrary.get(pNormalId), pLibrary.get(pPressedId),
				mActivity.getVertexBufferObjectManager());
		buttonSprite.setTag(pTag);
		addUnloadObject(buttonSprite);
		this.attachChild(buttonSprite);
		this.registerTouchArea(buttonSprite);
		return buttonSprite;
	}

	/**
	 * ButtonSpriteを取得する
	 * 
	 * @param pId
	 * @return
	 */
	public ButtonSprite getButtonSprite(int pId) {
		IEntity btn = getChildByTag(pId);
		// Null when no child has the tag or when that child is not a ButtonSprite.
		btn = (btn instanceof ButtonSprite) ? btn : null;
		return (ButtonSprite) btn;
	}

	/**
	 * Displayを切り替える
	 * 
	 * @param pIsHidden
	 */
	public void setHidden(boolean pIsHidden) {
		if (pIsHidden) {
			setClickable(false);
			setChildrenVisible(false);
		} else {
			setClickable(true);
			setChildrenVisible(true);
		}
	}
}
