/*
 * Runs a two-state close-up in which each tap anywhere toggles the view or collects an item,
 * instead of using tagged touch areas. mPaperOpen holds the state and is reset in onLoadResources.
 * onSceneClick changes it, plays a sound and calls update, so onUpdate redraws from it. Which
 * overlays appear depends on the saved "s7_1" flag and on whether the remote control is held by
 * "80".
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_RemoteControl;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_80 extends SmallScene implements PolygonTouchArea.OnClickListener {
	private final int W80_ID 		 			= 0; 
	private final int W80_CURTAINOPEN_ID 		= 1; // カーテンopen
	private final int W80_CURTAINOPEN_MAKURAUP_ID	= 2; // カーテンopen 枕あげ
	private final int W80_MAKURAUP_ID	 		= 3; // 枕あげ
	private final int W80_NORIMOKON_ID			= 4;
	private TexturePackTextureRegionLibrary mLibrary;
	
	private Tool mRemoteControl;

	public Scene_80(MainActivity pMainActivity) {
		super(pMainActivity);
	}

	/**
	 * True after the first tap; drives both the drawing in onUpdate and the branch taken in
	 * onSceneClick.
	 */
	private boolean mPaperOpen;

	private KSound mGetitem;

	private KSound mNuno;
	
	@Override
	protected void onLoadResources() {
		try {
			mPaperOpen = false;
			mGetitem = prepareSound(SoundUtil.GETITEM);
			mNuno = prepareSound(SoundUtil.NUNO);
			
			mRemoteControl = Tool_RemoteControl.getInstance(mActivity);
			TexturePackLoader texturePackLoader = new TexturePackLoader(
					mActivity.getTextureManager(),
					"80/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(
					mActivity.getAssets(), "80.xml");

			texturePack.loadTexture();
			
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
		addSprite(mLibrary, W80_ID);
		
		// When open, "s7_1" chooses between the curtain-open pair and the plain frame 3, and the
		// remote frame is drawn only once the remote is no longer held by "80".
		if(mPaperOpen) {
			
			if(getGameInfo().getStateBoolean("s7_1")) {
				addSprite(mLibrary, W80_CURTAINOPEN_ID);
				addSprite(mLibrary, W80_CURTAINOPEN_MAKURAUP_ID);
			} else {
				addSprite(mLibrary, W80_MAKURAUP_ID);
			}
			
			
			if(!mRemoteControl.isHoldedBy("80")) {
				addSprite(mLibrary, W80_NORIMOKON_ID);
			}
		} else {
			if(getGameInfo().getStateBoolean("s7_1")) {
				addSprite(mLibrary, W80_CURTAINOPEN_ID);
			}
		}
		
		
		// Turned on at every update so that whole-scene taps reach onSceneClick.
		setNeedClickEvent(true);
	}


	@Override
	public void onClick(PolygonTouchArea clickedArea) {
		switch (clickedArea.getTag()) {
		
		default:
			break;
		}
	}

	@Override
	protected void onSceneClick(float pX, float pY) {
		// Open with the remote still at "80": the tap collects it and the view stays open. Open
		// without it: the tap closes the view. Closed: the tap opens it. Each path ends in update
		// so the sprites match the new state.
		if(mPaperOpen) {
			if(mRemoteControl.isHoldedBy("80")) {
				mGetitem.play();
				mRemoteControl.get();
				update();
				
			} else{
				mPaperOpen = false;
				mNuno.play();
				update();
			}

		}else{
			mPaperOpen = true;
			mNuno.play();
			
			update();
			
			
		}
	}


}
