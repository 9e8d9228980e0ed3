/*
 * Implements a twelve-button toggle lock behind a mirror. Until flag s21_1 is set, only the mirror
 * is drawn, with a region leading to Scene_22. Once it is set, a button panel appears, and each
 * tap flips one entry of mInput, redraws and calls checkUnlock. Matching UNLOCK_KEY sets s21_2;
 * from then on the open view is drawn, and a scene click hands over the red box while it is still
 * held by "21".
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.action.Action;
import com.evrolor.andengine.entity.action.DelayTimeAction;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_RedBox;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_21 extends SmallScene implements PolygonTouchArea.OnClickListener {

	private Tool mRedBox;
	private TexturePackTextureRegionLibrary mLibrary;
	
	private KSound mOn04;
	private KSound mDoorOpen;
	private KSound mGetitem;
	private final int W21_B1_ID = 0;
	private final int W21_B10_ID = 1;
	private final int W21_B11_ID = 2;
	private final int W21_B12_ID = 3;
	private final int W21_B2_ID = 4;
	private final int W21_B3_ID = 5;
	private final int W21_B4_ID = 6;
	private final int W21_B5_ID = 7;
	private final int W21_B6_ID = 8;
	private final int W21_B7_ID = 9;
	private final int W21_B8_ID = 10;
	private final int W21_B9_ID = 11;
	private final int W21_BUTTONS_ID= 12;
	private final int W21_KINKOOPEN_ID= 13;
	private final int W21_MIRROR_ID= 14;
	private final int W21_NOBOX_ID = 15;
	private final int W21_NOMIRROR_ID = 16;

	/**
	 * Entry i is the required final state of button i + 1: buttons 2, 4, 6, 8 and 12 must end
	 * pressed (false) and the rest unpressed. From the all-true start, one tap on each of those
	 * five, in any order, opens the lock.
	 */
	private final boolean[] UNLOCK_KEY = { true, false, true, false, true, false, true, false, true, true, true, false };

	/**
	 * Every button starts true, and Scene_20 creates a new instance per visit, so toggles reset
	 * between visits.
	 */
	private boolean[] mInput= { true, true, true, true, true, true, true, true, true, true, true, true };
	
	public Scene_21(MainActivity pMainActivity) {
		super(pMainActivity);
	}

	@Override
	protected void onLoadResources() {
		try {
			mOn04 = prepareSound(SoundUtil.ON04);
			
			mDoorOpen = prepareSound(SoundUtil.DOOROPEN,false);
			mGetitem = prepareSound(SoundUtil.GETITEM);
			
			mRedBox = Tool_RedBox.getInstance(mActivity);
			TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "21/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(mActivity.getAssets(), "21.xml");
			texturePack.loadTexture();
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
		if (getGameInfo().getStateBoolean("s21_2")) {
			addSprite(mLibrary, W21_KINKOOPEN_ID);
			if (mRedBox.isHoldedBy("21")) {
				// While the red box is still held by "21", whole-scene clicks are enabled so
				// onSceneClick can hand it over.
				setNeedClickEvent(true);
			} else {
				addSprite(mLibrary, W21_NOBOX_ID);
			}
		} else {
			if (getGameInfo().getStateBoolean("s21_1")) {
				addSprite(mLibrary, W21_BUTTONS_ID);
				
				// Each button whose entry is false gets its pressed overlay by file name; for
				// example i = 0 gives 21_b1.png.
				for (int i = 0; i < mInput.length; ++i) {
					if (!mInput[i]) {
						addSprite(mLibrary,String.format("21_b%1$d.png", i + 1));
					}
				}
				
				// Corner-pair rectangles form a grid with columns at x 50-130, 130-200 and 200-280
				// and rows 70 px tall from y 0, so tag = row * 3 + column + 1; the region (130,
				// 70)-(200, 140) is tag 5.
				addTouchArea(50, 0, 130, 70, this, 1);
				addTouchArea(130, 0, 200, 70, this, 2);
				addTouchArea(200, 0, 280, 70, this, 3);
				addTouchArea(50, 70, 130, 140, this, 4);
				addTouchArea(130, 70, 200, 140, this, 5);
				addTouchArea(200, 70, 280, 140, this, 6);
				addTouchArea(50, 140, 130, 210, this, 7);
				addTouchArea(130, 140, 200, 210, this, 8);
				addTouchArea(200, 140, 280, 210, this, 9);
				addTouchArea(50, 210, 130, 280, this, 10);
				addTouchArea(130, 210, 200, 280, this, 11);
				addTouchArea(200, 210, 280, 280, this, 12);
			} else {
				addSprite(mLibrary, W21_MIRROR_ID);
				addTouchArea(216, 0, 320, 86, this, 100);
			}
		}
	}

	@Override
	protected void onSceneClick(float pX, float pY) {
		if (mRedBox.isHoldedBy("21")) {
			mGetitem.play();
			mRedBox.get();
			update();
		}
	}

    @Override
    public void onClick(final PolygonTouchArea pPolygonTouchArea) {
    	final int tag = pPolygonTouchArea.getTag();
    	
    	if (tag == 100) {
    		new Scene_22(mActivity).toFront();
    	} else {
    		mOn04.play();
        	// Tags 1-12 map to indices 0-11; the redraw comes before the check, so the new overlay
        	// shows even on the unlocking press.
        	mInput[tag - 1] = !mInput[tag - 1];
        	update();
        	checkUnlock();
    	}
    }
    
    @Override
    protected void onMoveBack() {
        // Scene_22 is skipped in the back chain, so leaving this view does not return to the
        // mirror close-up.
        if (getBackScene() instanceof Scene_22) {
        	setBackScene(getBackScene().getBackScene());
        }
        if(getGameInfo().getStateBoolean("s21_2")){
        	mDoorOpen.play();
        }
    }
    
    private void checkUnlock() {
    	int i = 0;
    	// The loop stops at the first mismatch, so i equals the length only when every entry
    	// matches.
    	for(i=0;i<mInput.length;++i){
    		if(mInput[i]!=UNLOCK_KEY[i]){
    			break;
    		}
    	}
    	
    	if (i==mInput.length) {
    		// Input is locked and s21_2 is stored at once; the door sound, the redraw into the
    		// open view and the unlock follow after a 1000 ms delay.
    		mActivity.lockMainScene();
    		
    		getGameInfo().putStateBoolean("s21_2",true);
			
			runActionSequence(
					DelayTimeAction.duration(1000),
					new Action(new Runnable() {
						
						@Override
						public void run() {
							mDoorOpen.play();
							update();
							mActivity.unlockMainScene();
						}
					})
			);
    	}
    }
}
