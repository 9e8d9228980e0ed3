/*
 * Drives the remote control item over two pages drawn in one scene and chosen by mIsFirstPage.
 * Page one shows the remote, a pressable button and overlays for numbers already entered, plus a
 * touch area that switches to page two. Page two shows the keypad and adds a touch area only for
 * numbers not yet pressed. Each number press stores a remote_control flag in the game info,
 * refreshes Tool_RemoteControl and redraws. Pressing the button in qualifying rooms runs, once, a
 * timed animation from the 60 texture pack and then brings Scene_60 to the front.
 */
package info.mygames888.hauntedroom.scene.game.tool;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.action.Action;
import com.evrolor.andengine.entity.action.DelayTimeAction;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.polygon.PressedButton;
import com.evrolor.andengine.entity.scene.ToolScene;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.wall.Scene_60;
import info.mygames888.hauntedroom.tool.Tool_RemoteControl;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Scene_RemoteControl extends ToolScene implements PolygonTouchArea.OnClickListener {
	/** Sound */
	private KSound mNoise14;
	private KSound mOn04;
	
	/** Library */
	private TexturePackTextureRegionLibrary mLibrary;
	
	/** TextureRegion ID */
	private final int ITEM3_0_ID = 0;
	/**
	 * Indices into the item3 pack. Ids 0 to 6 are page-one regions, the pressed button included,
	 * and ids 7 to 12 are the page-two background and its overlays. Each page-two overlay matches
	 * a page-one one with the same suffix.
	 */
	private final int ITEM3_0_12N_ID = 1;
	private final int ITEM3_0_2N_ID = 2;
	private final int ITEM3_0_4N_ID = 3;
	private final int ITEM3_0_6N_ID = 4;
	private final int ITEM3_0_8N_ID = 5;
	private final int ITEM3_0_BUTTON_PRESSED_130_400_ID = 6;
	private final int ITEM3_1_ID = 7;
	private final int ITEM3_1_12N_ID = 8;
	private final int ITEM3_1_2N_ID = 9;
	private final int ITEM3_1_4N_ID = 10;
	private final int ITEM3_1_6N_ID = 11;
	private final int ITEM3_1_8N_ID = 12;
	
	/** 場面: true = 1のページ　false=2のページ */
	private boolean mIsFirstPage;

	public Scene_RemoteControl(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			// The scene starts on page one each time resources load. Only tag 3 in onClick sets
			// this false.
			mIsFirstPage = true;
			
			// Initiate sound
			mOn04 = prepareSound(SoundUtil.ON04);
			mNoise14 = prepareSound(SoundUtil.NOISE14);
			// The noise loops at a low volume once started; it is started only in the button
			// sequence of onClick.
			mNoise14.setLooping(true);
			mNoise14.setVolume(0.2f);
			
			
			final TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "item/item3/"); // assets以下のファイルパスを指定
			final TexturePack item3 = texturePackLoader.loadFromAsset(mActivity.getAssets(), "item3.xml");
			item3.loadTexture();
			addUnloadObject(item3);
			mLibrary = item3.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
    }

	@Override
	protected void onUpdate() {
		if(mIsFirstPage) {
			// add background
			addSprite(mLibrary, getTextureId());
			
			// Add button sprite
			final Sprite spriteButton = addSprite(mLibrary.get(ITEM3_0_BUTTON_PRESSED_130_400_ID).getSourceX() + 90, mLibrary.get(ITEM3_0_BUTTON_PRESSED_130_400_ID).getSourceY() + 0, mLibrary, ITEM3_0_BUTTON_PRESSED_130_400_ID);
			final PressedButton touchArea = new PressedButton(97, 13, 150, 57, spriteButton); // 選択範囲
			// Tag 1 routes presses to the room check in onClick.
			touchArea.setTag(1);
			registerTouchArea(touchArea);
			touchArea.setOnClickListener(this);
			
			// Overlays show the numbers already entered. Flags remote_control_2 to _6 map to the
			// 2, 4, 6, 8 and 12 overlays, so the flag index and the overlay number differ.
			if(getGameInfo().getStateBoolean("remote_control_2")) {
				addSprite(mLibrary, ITEM3_0_2N_ID);
			}
			if(getGameInfo().getStateBoolean("remote_control_3")) {
				addSprite(mLibrary, ITEM3_0_4N_ID);
			}
			if(getGameInfo().getStateBoolean("remote_control_4")) {
				addSprite(mLibrary, ITEM3_0_6N_ID);
			}
			if(getGameInfo().getStateBoolean("remote_control_5")) {
				addSprite(mLibrary, ITEM3_0_8N_ID);
			}
			if(getGameInfo().getStateBoolean("remote_control_6")) {
				addSprite(mLibrary, ITEM3_0_12N_ID);
			}
			
			// 選択範囲 (2ページへ)
			addTouchArea(92, 57, 226, 175, this, 3);
		}else{
			// add background
			addSprite(mLibrary, ITEM3_1_ID);
			
			// For each number, either its overlay is drawn or its touch area is registered, never
			// both, so a number can be pressed only once. The area tags 2, 4, 6, 8 and 12 match
			// the overlay numbers, and onClick maps them back to flags _2 to _6.
			if(getGameInfo().getStateBoolean("remote_control_2")) {
				addSprite(mLibrary, ITEM3_1_2N_ID);
			}else{
				// 選択範囲
				addTouchArea(110, 0, 210, 80, this, 2);
			}
			if(getGameInfo().getStateBoolean("remote_control_3")) {
				addSprite(mLibrary, ITEM3_1_4N_ID);
			}else{
				// 選択範囲
				addTouchArea(0, 80, 120, 150, this, 4);
			}
			if(getGameInfo().getStateBoolean("remote_control_4")) {
				addSprite(mLibrary, ITEM3_1_6N_ID);
			}else{
				// 選択範囲
				addTouchArea(200, 80, 320, 150, this, 6);
			}
			if(getGameInfo().getStateBoolean("remote_control_5")) {
				addSprite(mLibrary, ITEM3_1_8N_ID);
			}else{
				// 選択範囲
				addTouchArea(110, 150, 210, 220, this, 8);
			}
			if(getGameInfo().getStateBoolean("remote_control_6")) {
				addSprite(mLibrary, ITEM3_1_12N_ID);
			}else{
				// 選択範囲
				addTouchArea(200, 220, 320, 290, this, 12);
			}
		}
	}

	/**
	 * PolygonTouchAreaをタッチしたときの処理。
	 */
	@Override
	public void onClick(PolygonTouchArea pTouchArea) {
		switch(pTouchArea.getTag()) {
		case 1: //ボタン
	        mOn04.play();
			
	        // The room number comes from the wall scene currently shown by the main scene.
	        int roomnum = mActivity.getMainScene().getCurrentWallScene().getRoomNum();
	        
	        // && binds tighter than ||, so the room test reads 5 to 8, or 50 and above, and the
	        // flag remote_control_1 must also be unset. Room 7 or 50 passes; room 9 or 49 does
	        // not.
	        if ((roomnum >= 5 && roomnum <= 8 || roomnum >= 50) && !getGameInfo().getStateBoolean("remote_control_1")) {
				// The flag is set before anything loads, so this sequence can start at most once
				// per saved game info.
				getGameInfo().putStateBoolean("remote_control_1", true);
				try { //60に変化させる。
					// The main scene stays locked for the whole timed sequence, and
					// unlockMainScene is reached only in the last queued action.
					mActivity.lockMainScene();
					
					// load
					final TexturePackLoader texturePackLoader60 = new TexturePackLoader(mActivity.getTextureManager(), "60/"); // assets以下のファイルパスを指定
					final TexturePack w60 = texturePackLoader60.loadFromAsset(mActivity.getAssets(), "60.xml");
					w60.loadTexture();
					addUnloadObject(w60);
					final TexturePackTextureRegionLibrary w60_library = w60.getTexturePackTextureRegionLibrary();
			        addSprite(w60_library, W60_ID);
			        
			        // active remote controll
			        mNoise14.play();
			        // Two-frame tiled region built over the atlas texture of its first region. It
			        // alternates the W60_SUNA1_ID frame with the TOUMEI_ID frame and is placed at
			        // the W60_SUNA1_ID region's packed source position.
			        final TiledTextureRegion anima1Region = new TiledTextureRegion(w60_library.get(W60_SUNA1_ID).getTexture(), new ITextureRegion[]{w60_library.get(W60_SUNA1_ID), w60_library.get(TOUMEI_ID)});
			        final AnimatedSprite anima1 = new AnimatedSprite(w60_library.get(W60_SUNA1_ID).getSourceX(), w60_library.get(W60_SUNA1_ID).getSourceY(), anima1Region, mActivity.getVertexBufferObjectManager());
			        addUnloadObject(anima1);
			        this.attachChild(anima1);

			        // The second animation alternates W60_KAO_ID with W60_SUNA1_ID at the
			        // W60_KAO_ID position. It stays hidden until the first queued action shows it.
			        final TiledTextureRegion anima2Region = new TiledTextureRegion(w60_library.get(W60_KAO_ID).getTexture(), new ITextureRegion[]{w60_library.get(W60_KAO_ID), w60_library.get(W60_SUNA1_ID)});
			        final AnimatedSprite anima2 = new AnimatedSprite(w60_library.get(W60_KAO_ID).getSourceX(), w60_library.get(W60_KAO_ID).getSourceY(), anima2Region, mActivity.getVertexBufferObjectManager());
			        addUnloadObject(anima2);
			        this.attachChild(anima2);
			        anima2.setVisible(false);
			        
			        // At 20 ms per frame with looping on, the two frames keep alternating until
			        // stopAnimation is called.
			        anima1.animate(20L, true);
			        
			        // change over remote controll
			        runActionSequence(
			        		DelayTimeAction.duration(1000L),
			        		new Action(new Runnable() {
			        			@Override
			        			public void run() {
					        		// After the first 1000 ms delay, the first animation is
					        		// stopped and hidden, and the second takes over at the same 20
					        		// ms rate.
					        		anima1.stopAnimation();
					        		anima1.setVisible(false);
					        		anima2.setVisible(true);
			        		        anima2.animate(20L, true);
			        			}
			        		})
			        		,
			        		DelayTimeAction.duration(500L), 
			        		new Action(new Runnable() {
			        			@Override
			        			public void run() {
					        		// After a further 500 ms, about 1.5 s from the start, the
					        		// second animation is stopped and hidden. clickBack runs, a
					        		// new Scene_60 is brought to the front, and only then is the
					        		// main scene unlocked.
					        		anima2.stopAnimation();
					        		anima2.setVisible(false);
				        		
					        		// reload
					        		mActivity.getMainScene().clickBack();
					        		new Scene_60(mActivity).toFront();
					        		
					        		// Done.
					        		mActivity.unlockMainScene();
			        			}
			        		}));
			    } catch (final TexturePackParseException e) {
					e.printStackTrace();
				}
			}
			// In other rooms, or once remote_control_1 is set, the button only plays its sound.
			break;
		case 2:
			// Each number press plays the sound, sets its flag and refreshes Tool_RemoteControl
			// before redrawing this scene. Page two's branch skips the touch area for any set
			// flag.
			mOn04.play();
			getGameInfo().putStateBoolean("remote_control_2", true);
			Tool_RemoteControl.getInstance(mActivity).update();
			update();
			break;
		case 3: // 2ページへ
			// Switching pages plays no sound and changes no stored state.
			mIsFirstPage = false;
			update();
			break;
		case 4:
			mOn04.play();
			getGameInfo().putStateBoolean("remote_control_3", true);
			Tool_RemoteControl.getInstance(mActivity).update();
			update();
			break;
		case 6:
			mOn04.play();
			getGameInfo().putStateBoolean("remote_control_4", true);
			Tool_RemoteControl.getInstance(mActivity).update();
			update();
			break;
		case 8:
			mOn04.play();
			getGameInfo().putStateBoolean("remote_control_5", true);
			Tool_RemoteControl.getInstance(mActivity).update();
			update();
			break;
		case 12:
			mOn04.play();
			getGameInfo().putStateBoolean("remote_control_6", true);
			Tool_RemoteControl.getInstance(mActivity).update();
			update();
			break;
		// Tags not handled above, such as 10, are ignored.
		default:
			break;
		}
	}
	
	/** TextureRegion ID */
	private final int W60_ID = 0;
	private final int W60_KAO_ID = 3;
	private final int W60_SUNA1_ID = 4;
	private final int TOUMEI_ID = 5;
}
