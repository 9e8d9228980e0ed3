/*
 * Builds and runs the title screen. onLoadResources loads the button sound and the texture pack;
 * onLoadScene then places the background, a looping sand animation and six buttons in the stored
 * language, and dims the ad-removal and restore buttons when that option is already recorded.
 * Every button reports to onClick, which uses the button's tag to switch language, start or resume
 * the game, open the how-to-play scene, open an external page, or start in-app billing. Billing
 * calls run on the UI thread, and their listeners store the result in the config and dim the
 * buttons on the update thread.
 */
package info.mygames888.hauntedroom.scene.title;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import javax.microedition.khronos.opengles.GL10;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.info.ConfigInfo;
import com.evrolor.andengine.entity.scene.GameScene;
import com.evrolor.andengine.entity.scene.transition.FadeTransitionManager;
import com.evrolor.andengine.entity.scene.transition.OnSceneTransitionListener;
import com.evrolor.andengine.entity.sprite.KSprite;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.billingutil.IabHelper;
import info.mygames888.hauntedroom.billingutil.IabResult;
import info.mygames888.hauntedroom.billingutil.Inventory;
import info.mygames888.hauntedroom.billingutil.Purchase;
import info.mygames888.hauntedroom.scene.game.MainScene;
import info.mygames888.hauntedroom.scene.howtoplay.HowtoplayScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;

/**
 * Acts as the click listener for all of its buttons and as the listener for the fade transition it
 * starts, so both callbacks arrive here and share the same menu scene and clickable state.
 */
public class TitleScene extends GameScene implements ButtonSprite.OnClickListener, OnSceneTransitionListener
{
	// 画像リソースのID
	private final int ENGLISH_B_255_410_ID						= 0;
	/**
	 * Each ID is used as a key into the region library built from title.xml, so every value must
	 * match the id of the intended region in that pack; renumbering one without changing the pack
	 * shows the wrong image.
	 */
	private final int ENGLISH_W_255_410_ID						= 1;
	private final int HOWTOPLAY_EN_160_195_ID					= 2;
	private final int HOWTOPLAY_EN_P_160_195_ID					= 3;
	private final int HOWTOPLAY_JP_160_195_ID					= 4;
	private final int HOWTOPLAY_JP_P_160_195_ID					= 5;
	private final int JAPANESE_B_255_410_ID						= 6;
	private final int JAPANESE_W_255_410_ID						= 7;
	private final int MOREGAMES_EN_160_135_ID					= 8;
	private final int MOREGAMES_EN_P_160_135_ID					= 9;
	private final int MOREGAMES_JP_160_135_ID					= 10;
	private final int MOREGAMES_JP_P_160_135_ID					= 11;
	private final int REMOVEAD_EN_160_75_ID						= 12;
	private final int REMOVEAD_EN_P_160_75_ID					= 13;
	private final int REMOVEAD_JP_160_75_ID						= 14;
	private final int REMOVEAD_JP_P_160_75_ID					= 15;
	private final int RESTORE_EN_160_23_ID						= 16;
	private final int RESTORE_EN_P_160_23_ID					= 17;
	private final int RESTORE_JP_160_23_ID						= 18;
	private final int RESTORE_JP_P_160_23_ID					= 19;
	private final int START_EN_160_255_ID						= 20;
	private final int START_EN_P_160_255_ID						= 21;
	private final int START_JP_160_255_ID						= 22;
	private final int START_JP_P_160_255_ID						= 23;
	private final int TITLE_BG_ID								= 24;
	private final int TITLE_EN_ID								= 25;
	private final int TITLE_JP_ID								= 26;
	private final int TITLE_SUNA_ID								= 27;
	private final int TOUMEI_ID									= 28;
	
	/**
	 * Kept as fields so updateButton can swap textures in place when the language changes, without
	 * rebuilding the scene.
	 */
	private KSprite titleButton;
	private ButtonSprite languageButton,
						 startButton,
						 howtoplayButton,
						 moregamesButton,
						 removeadButton,
						 restoreButton;
	
	/**
	 * Played at the top of onClick, so every button press sounds before its action runs, including
	 * presses that later do nothing because a billing request is pending.
	 */
	private KSound on04Sound;
	
	// ボタンのアクションID
	private final int ACTION_LANGUAGE							= 0; 
	/**
	 * Each button stores one of these values with setTag, and onClick switches on getTag, so each
	 * value must stay unique among the six buttons.
	 */
	private final int ACTION_START								= 1;
	private final int ACTION_HOWTOPLAY							= 2;
	private final int ACTION_MOREGAMES							= 3;
	private final int ACTION_REMOVEAD							= 4;
	private final int ACTION_RESTORE							= 5;
	
	// In-app billing
    private final String TAG_BILLING = "EXAMPLE_BILLING";
    /**
     * Set before a purchase or restore request is sent and cleared by every failure or finish
     * path, so repeated taps send at most one billing request at a time.
     */
    private boolean mIsWaitBilling = false;
	
	// 各リソース
	private TexturePackTextureRegionLibrary mLibrary;
	
	// メニュー画面用のシーン
	private TitleMenuScene mMenuScene;
	
	
	
	public TitleScene(MainActivity activity)
	{
		// The menu scene is created once here and reused for every resume, and the transition
		// callbacks toggle its clickable state too, so it must exist before onLoadScene or onClick
		// runs.
		super(activity);
		mMenuScene = new TitleMenuScene(activity);
	}
	
	@Override
	protected void onLoadResources() {
		// ボタン音のロード
		on04Sound = prepareSound("on04");
		
		// リソースのロード
		try
		{
			// Textures are read from the etc/title/ asset folder using the region list in
			// title.xml; onLoadScene reads every sprite from the library stored here.
			TexturePack tp = new TexturePackLoader(mActivity.getTextureManager(), "etc/title/").loadFromAsset(mActivity.getAssets(), "title.xml");
			tp.loadTexture();
			// Registered for unloading so the pack's texture is freed with the scene's other
			// resources.
			addUnloadObject(tp);
			
			mLibrary = tp.getTexturePackTextureRegionLibrary();
			
		} catch (TexturePackParseException e)
		{
			// On a parse error only the stack trace is printed, and mLibrary keeps no loaded
			// library.
			e.printStackTrace();
		} 
	}

	@Override
	protected void onLoadScene() {
		// 背景の作成
		addSprite(mLibrary, TITLE_BG_ID);
		
		// アニメーションさせる砂シーンの作成(1フレーム20ms)
		TiledTextureRegion ttr = new TiledTextureRegion(mLibrary.get(TITLE_SUNA_ID).getTexture(), 
														new ITextureRegion[]{mLibrary.get(TITLE_SUNA_ID), mLibrary.get(TOUMEI_ID)});
		// The sand is placed at the source X and Y of its region in the pack, so the packed layout
		// sets its position on screen.
		AnimatedSprite anima = new AnimatedSprite(mLibrary.get(TITLE_SUNA_ID).getSourceX(),
												  mLibrary.get(TITLE_SUNA_ID).getSourceY(),
												  ttr,
												  mActivity.getVertexBufferObjectManager());
		addUnloadObject(anima);
		attachChild(anima);
		// Two frames of 20 ms each, the sand region and then a transparent region, loop forever,
		// so the sand shows for 20 ms out of every 40 ms.
		anima.animate(20, true);
		
		// アクションの作成
		if(mActivity.getConfigInfo().isLanguageEnglish())
		{
			titleButton = addSprite(mLibrary, TITLE_EN_ID);
			// The first region is the normal image and the second the pressed one. The language
			// button sits at (194, 5); the other five share x = 50 and are stacked at y = 145,
			// 204, 265, 325 and 385.
			languageButton = addButtonSprite(194, 5, mLibrary, ENGLISH_W_255_410_ID, ENGLISH_B_255_410_ID);
			languageButton.setTag(ACTION_LANGUAGE);
			languageButton.setOnClickListener(this);
			startButton = addButtonSprite(50, 145, mLibrary, START_EN_160_255_ID, START_EN_P_160_255_ID);
			startButton.setTag(ACTION_START);
			startButton.setOnClickListener(this);
			howtoplayButton = addButtonSprite(50, 204, mLibrary, HOWTOPLAY_EN_160_195_ID, HOWTOPLAY_EN_P_160_195_ID);
			howtoplayButton.setTag(ACTION_HOWTOPLAY);
			howtoplayButton.setOnClickListener(this);
			moregamesButton = addButtonSprite(50, 265, mLibrary, MOREGAMES_EN_160_135_ID, MOREGAMES_EN_P_160_135_ID);
			moregamesButton.setTag(ACTION_MOREGAMES);
			moregamesButton.setOnClickListener(this);
			removeadButton = addButtonSprite(50, 325, mLibrary, REMOVEAD_EN_160_75_ID, REMOVEAD_EN_P_160_75_ID);
			removeadButton.setTag(ACTION_REMOVEAD);
			removeadButton.setOnClickListener(this);
			restoreButton = addButtonSprite(50, 385, mLibrary, RESTORE_EN_160_23_ID, RESTORE_EN_P_160_23_ID);
			restoreButton.setTag(ACTION_RESTORE);
			restoreButton.setOnClickListener(this);
		}
		else
		{
			titleButton = addSprite(mLibrary, TITLE_JP_ID);
			// Same positions and tags as the English branch, so only the images differ and onClick
			// needs no language check.
			languageButton = addButtonSprite(194, 5, mLibrary, JAPANESE_W_255_410_ID, JAPANESE_B_255_410_ID);
			languageButton.setTag(ACTION_LANGUAGE);
			languageButton.setOnClickListener(this);
			startButton = addButtonSprite(50, 145, mLibrary, START_JP_160_255_ID, START_JP_P_160_255_ID);
			startButton.setTag(ACTION_START);
			startButton.setOnClickListener(this);
			howtoplayButton = addButtonSprite(50, 204, mLibrary, HOWTOPLAY_JP_160_195_ID, HOWTOPLAY_JP_P_160_195_ID);
			howtoplayButton.setTag(ACTION_HOWTOPLAY);
			howtoplayButton.setOnClickListener(this);
			moregamesButton = addButtonSprite(50, 265, mLibrary, MOREGAMES_JP_160_135_ID, MOREGAMES_JP_P_160_135_ID);
			moregamesButton.setTag(ACTION_MOREGAMES);
			moregamesButton.setOnClickListener(this);
			removeadButton = addButtonSprite(50, 325, mLibrary, REMOVEAD_JP_160_75_ID, REMOVEAD_JP_P_160_75_ID);
			removeadButton.setTag(ACTION_REMOVEAD);
			removeadButton.setOnClickListener(this);
			restoreButton = addButtonSprite(50, 385, mLibrary, RESTORE_JP_160_23_ID, RESTORE_JP_P_160_23_ID);
			restoreButton.setTag(ACTION_RESTORE);
			restoreButton.setOnClickListener(this);
		}
		
		// Create in-app billing
		if(mActivity.getIabHelper() == null) {
			// IabHelper setup is handed to the UI thread, and it is done only when the activity
			// holds no helper yet, so returning to this scene does not set it up twice; the
			// inventory listener is passed in to receive its result.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mActivity.startSetupIabHelper(mGotInventoryListener);
				}
			});
		}
		
		// Set alpha for button if removead
		if(mActivity.getConfigInfo().isRemoveAD()) {
			// When ad removal is already recorded, both billing buttons are disabled and made
			// semi-transparent with standard alpha blending, so they can no longer be pressed.
			removeadButton.setEnabled(false);
			removeadButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
			removeadButton.setAlpha(0.5019608f);
			
			restoreButton.setEnabled(false);
			restoreButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
			restoreButton.setAlpha(0.5019608f);
		}
		
		// タッチ設定
		setTouchAreaBindingOnActionDownEnabled(true);
		
	}
	
	/**
	 * Replaces the textures of the title and all six buttons with the chosen language's regions.
	 * Positions, tags, listeners, enabled state and alpha are left as they are, so dimmed billing
	 * buttons stay dimmed after a switch.
	 */
	public void updateButton(boolean isEnglish) {
		if(isEnglish) {
			titleButton.update(mLibrary.get(TITLE_EN_ID));
			// Each button gets a new two-region texture, normal first and pressed second, matching
			// the order passed to addButtonSprite in onLoadScene.
			languageButton.update(new TiledTextureRegion(mLibrary.get(ENGLISH_W_255_410_ID).getTexture(), 
														 new ITextureRegion[]{mLibrary.get(ENGLISH_W_255_410_ID), mLibrary.get(ENGLISH_B_255_410_ID)}));
			startButton.update(new TiledTextureRegion(mLibrary.get(START_EN_160_255_ID).getTexture(),
													  new ITextureRegion[]{mLibrary.get(START_EN_160_255_ID), mLibrary.get(START_EN_P_160_255_ID)}));
			howtoplayButton.update(new TiledTextureRegion(mLibrary.get(HOWTOPLAY_EN_160_195_ID).getTexture(),
					  									  new ITextureRegion[]{mLibrary.get(HOWTOPLAY_EN_160_195_ID), mLibrary.get(HOWTOPLAY_EN_P_160_195_ID)}));
			moregamesButton.update(new TiledTextureRegion(mLibrary.get(MOREGAMES_EN_160_135_ID).getTexture(),
			  										      new ITextureRegion[]{mLibrary.get(MOREGAMES_EN_160_135_ID), mLibrary.get(MOREGAMES_EN_P_160_135_ID)}));
			removeadButton.update(new TiledTextureRegion(mLibrary.get(REMOVEAD_EN_160_75_ID).getTexture(),
					  								     new ITextureRegion[]{mLibrary.get(REMOVEAD_EN_160_75_ID), mLibrary.get(REMOVEAD_EN_P_160_75_ID)}));
			restoreButton.update(new TiledTextureRegion(mLibrary.get(RESTORE_EN_160_23_ID).getTexture(),
					  								    new ITextureRegion[]{mLibrary.get(RESTORE_EN_160_23_ID), mLibrary.get(RESTORE_EN_P_160_23_ID)}));
		}
		else {
			titleButton.update(mLibrary.get(TITLE_JP_ID));
			languageButton.update(new TiledTextureRegion(mLibrary.get(JAPANESE_W_255_410_ID).getTexture(), 
														 new ITextureRegion[]{mLibrary.get(JAPANESE_W_255_410_ID), mLibrary.get(JAPANESE_B_255_410_ID)}));
			startButton.update(new TiledTextureRegion(mLibrary.get(START_JP_160_255_ID).getTexture(),
													  new ITextureRegion[]{mLibrary.get(START_JP_160_255_ID), mLibrary.get(START_JP_P_160_255_ID)}));
			howtoplayButton.update(new TiledTextureRegion(mLibrary.get(HOWTOPLAY_JP_160_195_ID).getTexture(),
					  									  new ITextureRegion[]{mLibrary.get(HOWTOPLAY_JP_160_195_ID), mLibrary.get(HOWTOPLAY_JP_P_160_195_ID)}));
			moregamesButton.update(new TiledTextureRegion(mLibrary.get(MOREGAMES_JP_160_135_ID).getTexture(),
			  										      new ITextureRegion[]{mLibrary.get(MOREGAMES_JP_160_135_ID), mLibrary.get(MOREGAMES_JP_P_160_135_ID)}));
			removeadButton.update(new TiledTextureRegion(mLibrary.get(REMOVEAD_JP_160_75_ID).getTexture(),
					  								     new ITextureRegion[]{mLibrary.get(REMOVEAD_JP_160_75_ID), mLibrary.get(REMOVEAD_JP_P_160_75_ID)}));
			restoreButton.update(new TiledTextureRegion(mLibrary.get(RESTORE_JP_160_23_ID).getTexture(),
					  								    new ITextureRegion[]{mLibrary.get(RESTORE_JP_160_23_ID), mLibrary.get(RESTORE_JP_P_160_23_ID)}));
		}
	}
	
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		on04Sound.play();
		// The tag set in onLoadScene picks the action; a tag outside the six cases falls through
		// the switch with no effect apart from the sound.
		switch(pButtonSprite.getTag())
		{
		case ACTION_LANGUAGE:
			// Flips the stored language and then repaints the buttons to match; for example,
			// pressing while English is stored saves Japanese and calls updateButton(false).
			if(mActivity.getConfigInfo().isLanguageEnglish())
			{
				mActivity.getConfigInfo().setLanguageJapanese();
				updateButton(false);
			}
			else
			{
				mActivity.getConfigInfo().setLanguageEnglish();
				updateButton(true);
			}
			break;
			
		case ACTION_START:
			MainScene mainScene = mActivity.getMainScene();
			// A game already in progress is resumed through the menu shown as a child scene. The
			// flags keep the title drawn beneath it while its updates and touches go to the menu.
			if(mActivity.getGameInfo().getIsGameStarted())
			{
				mMenuScene.loadResources();
				mMenuScene.start();
				setChildScene(mMenuScene, false, true, true);
			}
			else
			{
				// Clicks on both this scene and the menu are turned off before the fade, so no
				// second start or menu action can fire during it; OnSceneTransitionFinish turns
				// them back on.
				setClickable(false);
				mMenuScene.setClickable(false);
				mainScene.loadResources();
				mainScene.start();
				// The main HUD stays hidden until the transition finishes, when
				// OnSceneTransitionFinish shows it again.
				mainScene.getMainHUD().setHidden(true);
				
				// フェードアウトマスクオブジェクト作成
				Rectangle maskRect = new Rectangle(0, 0, 320, 480, mActivity.getVertexBufferObjectManager());
				maskRect.setColor(Color.BLACK);
				
				// フェードシーンへの遷移
				FadeTransitionManager.excuteTransition(this, mainScene, maskRect, 2.0f, this);
				
			}
			break;
			
		case ACTION_HOWTOPLAY:
			// A new how-to-play scene is built on every press; it is loaded and started before the
			// engine switches to it, and only then is this scene stopped.
			HowtoplayScene howToPlayScene = new HowtoplayScene(mActivity);
			howToPlayScene.loadResources();
			howToPlayScene.start();
			mActivity.getEngine().setScene(howToPlayScene);
			stop();
			
			break;
			
		case ACTION_MOREGAMES:
			// Opens the fixed address through a VIEW intent, leaving it to the system to pick
			// which app handles it.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse("http://play.google.com/store/apps/developer?id=example-dev");
			intent.setData(content_url);
			mActivity.startActivity(intent);
			
			break;
			
		case ACTION_REMOVEAD:
			Log.d(TAG_BILLING, "removead button clicked");
			// A press while a billing request is pending is ignored.
			if(!mIsWaitBilling) {
				mIsWaitBilling = true;
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
						try {
							// Launches the purchase of the removead item with request code 100;
							// its result arrives in mPurchaseFinishedListener.
							mActivity.getIabHelper().launchPurchaseFlow(mActivity, "removead", 100, mPurchaseFinishedListener);
						} catch(Exception e) {
							// If the launch throws, the flag is cleared so the user can try again,
							// and a short toast reports the failure.
							mIsWaitBilling = false;
							e.printStackTrace();
							Toast.makeText(mActivity, "Sorry! This operation is not supported!", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			break;
			
		case ACTION_RESTORE:
			Log.d(TAG_BILLING, "restore button clicked");
			if(!mIsWaitBilling) {
				mIsWaitBilling = true;
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
						try {
							// Restore repeats the inventory query with the same listener used at
							// setup, so a restore applies the result the same way the first check
							// does.
							mActivity.getIabHelper().queryInventoryAsync(mGotInventoryListener);
						} catch(Exception e) {
							mIsWaitBilling = false;
							e.printStackTrace();
							Toast.makeText(mActivity, "Sorry! This operation is not supported!", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}
	}
	
	@Override
	protected void onUnloadResources() {
		// The menu scene is stopped first, if it can be, before this scene's own resources are
		// unloaded.
		if(mMenuScene != null && mMenuScene.isStopable())
			mMenuScene.stop();
		super.onUnloadResources();
	}

	@Override
	public void OnSceneTransitionStart(Scene pOldScene, Scene pNewScene) {
		// Locks input on both scenes while the fade runs, repeating what the start path already
		// did.
		setClickable(false);
		mMenuScene.setClickable(false);
	}

	@Override
	public void OnSceneTransitionFinish(Scene pOldScene, Scene pNewScene) {
		setClickable(true);
		mMenuScene.setClickable(true);
		// The engine switches scenes only after the fade ends. The cast relies on this listener
		// being passed only to the transition into the main scene.
		mActivity.getEngine().setScene(pNewScene);
		((MainScene)pNewScene).getMainHUD().setHidden(false);
		stop();
	}
	
	
	// For in-app billing
	
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	    // Runs when a purchase flow ends; every path through it clears mIsWaitBilling so the
	    // billing buttons accept presses again.
	    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
	        Log.d(TAG_BILLING, "Purchase finished: " + result + ", purchase: " + purchase);
	        
	        if (result.isFailure()) {
	            Log.e(TAG_BILLING, "Error purchasing: " + result);
	            mIsWaitBilling = false;
	            return;
	        }
	        else {
	            Log.d(TAG_BILLING, "Purchase successful.");
	            
	            // Only the removead item changes anything: it removes the ad view and saves the
	            // flag. A successful purchase of any other item only clears the wait flag.
	            if (purchase.getSku().equals("removead")) {
	                Log.d(TAG_BILLING, "Purchase is removead");
	                mActivity.removeAdView();
	                mActivity.getConfigInfo().setRemoveAD(true);
	                // alpha removead and restore button
	                mActivity.runOnUpdateThread(new Runnable() {
	                    public void run() {
	                    	try {
		                		removeadButton.setEnabled(false);
		                		removeadButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		                		removeadButton.setAlpha(0.5019608f);
		                		
		                		restoreButton.setEnabled(false);
		                		restoreButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		                		restoreButton.setAlpha(0.5019608f);
	                    	} catch(Exception e) {
	                    		Log.d("===", "--------------");
	                    	}
	                    }
	                  });
	            }
	              
	              mIsWaitBilling = false;
	          }
	      }
	  };
	  
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	    // Handles both the setup result and restore presses. A failed query leaves the stored
	    // ad-removal flag untouched and only clears the wait flag.
	    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	        Log.d(TAG_BILLING, "Query inventory finished.");
	        
	        if (result.isFailure()) {
	            Log.e(TAG_BILLING, "**** Error: Failed to query inventory: " + result);
	            mIsWaitBilling = false;
	            return;
	        }
	        else {
	            Log.d(TAG_BILLING, "Query inventory was successful.");
	            
	            // A purchase record for removead switches ad removal on and dims both buttons; no
	            // record saves false instead.
	            Purchase removeadPurchase = inventory.getPurchase("removead");
	            if (removeadPurchase != null) {
	                Log.d(TAG_BILLING, "User have removead");
	                mActivity.removeAdView();
	                mActivity.getConfigInfo().setRemoveAD(true);
	                // alpha removead and restore button
	                mActivity.runOnUpdateThread(new Runnable() {
	                    public void run() {
	                    	try {
		                		removeadButton.setEnabled(false);
		                		removeadButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		                		removeadButton.setAlpha(0.5019608f);
		                		
		                		restoreButton.setEnabled(false);
		                		restoreButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		                		restoreButton.setAlpha(0.5019608f);
	                    	} catch(Exception e) {
	                    		Log.d("===", "--------------");
	                    	}
	                    }
	                  });
	            }
	            else {
	                Log.d(TAG_BILLING, "User have not removead");
	                ConfigInfo configInfo = mActivity.getConfigInfo();
	                // Saving false does not re-enable or undim the buttons, so their look is
	                // refreshed only when onLoadScene next runs.
	                configInfo.setRemoveAD(false);
	            }
	            
	            mIsWaitBilling = false;
	          }
	      }
	  };
}
