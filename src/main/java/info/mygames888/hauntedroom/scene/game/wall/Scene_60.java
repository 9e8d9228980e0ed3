/*
 * Close-up reached from Scene_6's second touch area and drawn from the "60/" texture pack. Like
 * Scene_6, it checks the "remote_control_1" flag. When the flag is set it shows a looping
 * two-frame animation; otherwise it shows a different two-frame animation and starts a quiet
 * looping sound. No touch areas are added, and moving back sets a new Scene_6 as the back scene.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Scene_60 extends SmallScene implements PolygonTouchArea.OnClickListener{
	private TexturePackTextureRegionLibrary mLibrary;
	/**
	 * Set to loop at volume 0.2 in onLoadResources, so once played it keeps repeating.
	 */
	private KSound mNoise14;
	
	/**
	 * Region indices into this pack's library; for each animation the first frame's index also
	 * supplies the shared texture.
	 */
	private final int W60_ID = 0;
	private final int W60_GYBR1_ID = 1;
	private final int W60_GYBR2_ID = 2;
	private final int W60_KAO_ID = 3;
	private final int W60_SUNA1_ID = 4;
	private final int TOUMEI_ID = 5;
	
	public Scene_60(MainActivity activity) {
		super(activity);
	}
	
	@Override
	protected void onLoadResources() {
		try{
			mNoise14 = prepareSound(SoundUtil.NOISE14);
			mNoise14.setLooping(true);
			mNoise14.setVolume(0.2f);
			TexturePack texturePack = new TexturePackLoader(mActivity.getTextureManager(), "60/").loadFromAsset(mActivity.getAssets(), "60.xml");
			texturePack.loadTexture();
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		}catch(TexturePackParseException e){
			e.printStackTrace();
		}	
	}
	
	@Override
	protected void onUpdate() {
		addSprite(mLibrary, W60_ID);
		// Reads the same flag as Scene_6, so the two views show matching animation states.
		if(getGameInfo().getStateBoolean("remote_control_1")){
			TiledTextureRegion textureRegion = new TiledTextureRegion(
					mLibrary.get(W60_GYBR1_ID).getTexture(), 
					mLibrary.get(W60_GYBR1_ID), 
					mLibrary.get(W60_GYBR2_ID));
			AnimatedSprite animaSprite = new AnimatedSprite(
					mLibrary.get(W60_GYBR1_ID).getSourceX(), mLibrary.get(W60_GYBR1_ID).getSourceY(), 
					textureRegion, mActivity.getVertexBufferObjectManager());
			addUnloadObject(animaSprite);
			attachChild(animaSprite);
			animaSprite.animate(20, true);
		}else{
			// The noise starts from a runnable queued on the update thread with a delay of 50, not
			// inline while the scene is being built. Only the flag-unset branch plays it.
			runOnUpdateThreadDelayed(new Runnable() {
				@Override
				public void run() {
					mNoise14.play();
				}
			}, 50);
			TiledTextureRegion textureRegion = new TiledTextureRegion(
					mLibrary.get(W60_SUNA1_ID).getTexture(), 
					mLibrary.get(W60_SUNA1_ID), 
					mLibrary.get(TOUMEI_ID));
			// Frames are SUNA1 then TOUMEI, positioned at SUNA1's source offset and looping at 20
			// ms per frame.
			AnimatedSprite animaSprite = new AnimatedSprite(
					mLibrary.get(W60_SUNA1_ID).getSourceX(), mLibrary.get(W60_SUNA1_ID).getSourceY(), 
					textureRegion, mActivity.getVertexBufferObjectManager());
			addUnloadObject(animaSprite);
			attachChild(animaSprite);
			animaSprite.animate(20, true);
		}
	}

	@Override
	public void onClick(PolygonTouchArea area) {
		// No touch areas are registered in onUpdate, so there are no tags to handle.
		switch(area.getTag()){
			default:
		}
	}

	@Override
	protected void onMoveBack() {
		// Going back builds a fresh Scene_6, which rereads the flag and the tool holders when it
		// updates.
		setBackScene(new Scene_6(mActivity));
	}

}
