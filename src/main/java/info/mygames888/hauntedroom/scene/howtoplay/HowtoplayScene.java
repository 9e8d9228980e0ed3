/*
 * Shows four how-to-play pages one at a time as a child scene under a HUD, moving between them
 * with the arrow buttons or slide gestures through animated directional transitions. The home
 * button returns to the title scene, and the language button toggles the stored language.
 * clickLeft and clickRight change mPageIndex as soon as a transition starts, while mCurrentScene
 * keeps the old page until OnSceneTransitionFinish swaps it in. Input is turned off while a
 * transition runs and turned back on when it finishes.
 */
package info.mygames888.hauntedroom.scene.howtoplay;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.scene.GameScene;
import com.evrolor.andengine.entity.scene.transition.DirectionTransitionManager;
import com.evrolor.andengine.entity.scene.transition.OnSceneTransitionListener;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.util.color.Color;

public class HowtoplayScene  extends GameScene 	implements ButtonSprite.OnClickListener, OnSceneTransitionListener {

	private ButtonSprite mBtnHome;
	private ButtonSprite mBtnLanguage;
	private ButtonSprite mBtnLeft;
	private ButtonSprite mBtnRight;
	
	/**
	 * Arrow visibility and the navigation bounds are both derived from this array's length.
	 */
	private final DirectionTransitionScene[] mPages = new DirectionTransitionScene[4];
	/**
	 * Index of the page being shown or, during a transition, of the page being moved to.
	 */
	private int mPageIndex = 0;
	/**
	 * Page attached as the child scene; during a transition it still holds the page being left.
	 */
	private DirectionTransitionScene mCurrentScene;
	private final HowtoplayHUD mHUD;
	
	/**
	 * Created once by getTransitioinBackground and reused by every transition.
	 */
	private Rectangle mTransitioinBackground;
	
	private KSound on04Sound;
	private KSound sha00Sound;	//slide
	
	public HowtoplayScene(MainActivity pActivity) {
		super(pActivity);
		
		mPages[0] = new HScene_1(pActivity);
		mPages[1] = new HScene_2(pActivity);
		mPages[2] = new HScene_3(pActivity);
		mPages[3] = new HScene_4(pActivity);
		
		mHUD = new HowtoplayHUD(pActivity);
		
		setNeedSlideEvent(true);
	}

	@Override
	protected void onLoadResources() {
		// Only the first page is loaded here; the other pages are loaded in clickLeft or
		// clickRight just before they are shown.
		mCurrentScene = mPages[0];
		
		on04Sound = prepareSound("on04");
		sha00Sound = prepareSound("sha00");
		
		mPages[0].loadResources();
		mHUD.loadResources();
	}

	@Override
	protected void onLoadScene() {
		mCurrentScene.start();
		
		// No transition brings in the first page, so it gets its transition-finished call
		// directly.
		mCurrentScene.onSceneTransitionFinished();
		setChildScene(mCurrentScene);
		mHUD.start();
		
		mBtnHome = mHUD.getButtonSprite(HowtoplayHUD.BUTTON_HOME);
		mBtnHome.setOnClickListener(this);
		
		mBtnLanguage = mHUD.getButtonSprite(HowtoplayHUD.BUTTON_LANGUAGE);
		mBtnLanguage.setOnClickListener(this);
		
		mBtnLeft = mHUD.getButtonSprite(HowtoplayHUD.BUTTON_LEFT);
		// The left arrow starts hidden because page 0 has no previous page; the right arrow stays
		// visible.
		mBtnLeft.setVisible(false);
		mBtnLeft.setOnClickListener(this);
		
		mBtnRight = mHUD.getButtonSprite(HowtoplayHUD.BUTTON_RIGHT);
		mBtnRight.setOnClickListener(this);
		
		// Puts the HUD on the camera; the home branch sets it back to null.
		mActivity.getEngine().getCamera().setHUD(mHUD);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		switch(pButtonSprite.getTag()) {
		case HowtoplayHUD.BUTTON_HOME:
			on04Sound.play();
			
			// The title scene is loaded, started and set on the engine first; only then are this
			// scene's page and HUD stopped and the HUD taken off the camera.
			GameScene title = mActivity.getTitleScene();
			title.loadResources();
			title.start();
			
			mActivity.getEngine().setScene(title);
			
			mCurrentScene.stop();
			mHUD.stop();
			
			mActivity.getEngine().getCamera().setHUD(null);
			stop();
			break;
		case HowtoplayHUD.BUTTON_LANGUAGE:
			on04Sound.play();
			
			// Toggles the language, then updates both the HUD button and the current page's button
			// to match.
			if(mActivity.getConfigInfo().isLanguageEnglish()) {
				mActivity.getConfigInfo().setLanguageJapanese();
				
				mHUD.updateButton(false);
				mCurrentScene.updateButton(false);
			} else {
				mActivity.getConfigInfo().setLanguageEnglish();
				
				mHUD.updateButton(true);
				mCurrentScene.updateButton(true);
			}
			
			break;
		case HowtoplayHUD.BUTTON_LEFT:
			clickLeft();
			break;
		case HowtoplayHUD.BUTTON_RIGHT:
			clickRight();
			break;
		}
	}
	

	@Override
	protected void onSceneSlideToLeft() {
		clickLeft();
	}

	@Override
	protected void onSceneSlideToRight() {
		clickRight();
	}
	
	@Override
	public void OnSceneTransitionStart(Scene pOldScene, Scene pNewScene) {
		mHUD.setVisible(false);
		
		sha00Sound.play();
		
		mCurrentScene.onSceneTransitionStarted();
	}

	@Override
	public void OnSceneTransitionFinish(Scene pOldScene, Scene pNewScene) {
		// mCurrentScene is still the old page here, so this stops the page being left.
		mCurrentScene.stop();
		
		// Arrow visibility follows the new index: at index 3, the last of four pages, the right
		// arrow hides and the left arrow shows.
		if(mPageIndex == 0) {
			mBtnLeft.setVisible(false);
		} else {
			mBtnLeft.setVisible(true);
		}
		if(mPageIndex == mPages.length - 1) {
			mBtnRight.setVisible(false);
		} else {
			mBtnRight.setVisible(true);
		}
		
		mHUD.setVisible(true);
		
		mPages[mPageIndex].onSceneTransitionFinished();
		// Only now does mCurrentScene move to the page that was transitioned in.
		mCurrentScene = mPages[mPageIndex];
		
		setChildScene(mCurrentScene);
		mActivity.getEngine().setScene(this);
		
		// Turns input back on after clickLeft or clickRight turned it off.
		setClickable(true);
		mHUD.setClickable(true);
	}

	private void clickLeft() {
		// Does nothing on page 0, so a slide on the first page is ignored.
		if(mPageIndex != 0) {
			// Input stays off until OnSceneTransitionFinish, so a second transition cannot start
			// during the animation.
			setClickable(false);
			mHUD.setClickable(false);
			
			DirectionTransitionScene newScene = mPages[mPageIndex - 1];
			newScene.loadResources();
			newScene.start();
			
			// direction 2: move to the previous page
			DirectionTransitionManager.excuteTransition(getChildScene(),
								newScene, getTransitioinBackground(), 2, 0.5f, mActivity.getEngine(), this);
			// OnSceneTransitionFinish reads this new index to choose the page and set the arrows.
			mPageIndex--;
		}
	}

	private void clickRight() {
		if(mPageIndex != mPages.length - 1) {
			setClickable(false);
			mHUD.setClickable(false);
			
			DirectionTransitionScene newScene = mPages[mPageIndex + 1];
			newScene.loadResources();
			newScene.start();
			
			// direction 1: move to the next page
			DirectionTransitionManager.excuteTransition(getChildScene(),
								newScene, getTransitioinBackground(), 1, 0.5f, mActivity.getEngine(), this);
			mPageIndex++;
		}
	}

	/**
	 * Built on the first call: a white 320 by 430 rectangle (480 - 50) with a black 430 by 480
	 * child rectangle at its origin.
	 */
	private Rectangle getTransitioinBackground() {
		if(mTransitioinBackground == null) {
			mTransitioinBackground = new Rectangle(0, 0, 
					320, 480 - 50, mActivity.getVertexBufferObjectManager());
			mTransitioinBackground.setColor(Color.WHITE);
			
			Rectangle rect = new Rectangle(0, 0,
					480 - 50, 480, mActivity.getVertexBufferObjectManager());
			rect.setColor(Color.BLACK);
			
			mTransitioinBackground.attachChild(rect);
		}
		return mTransitioinBackground;
	}
}
