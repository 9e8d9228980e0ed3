/*
 * Close-up opened from Scene_61 that shows whether a key is still held by holder "62". Scene
 * clicks are enabled, so a tap anywhere picks up the key if it is there and redraws. Once the key
 * is gone, a tap calls clickBack on the main scene. Moving back plays mOpen48.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_Key;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_62 extends SmallScene implements PolygonTouchArea.OnClickListener{
	private TexturePackTextureRegionLibrary mLibrary;
	private KSound mOpen48;
	private KSound mGetitem;
	
	private final int W62_ID = 0;
	private final int W62_NOKEY_ID = 1;
	
	public Scene_62(MainActivity activity) {
		super(activity);
	}
	
	@Override
	protected void onLoadResources() {
		try{
			mGetitem = prepareSound(SoundUtil.GETITEM);
			mOpen48 = prepareSound(SoundUtil.OPEN48, false);
			TexturePack texturePack = new TexturePackLoader(mActivity.getTextureManager(), "62/").loadFromAsset(mActivity.getAssets(), "62.xml");
			texturePack.loadTexture();
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		}catch(TexturePackParseException e){
			e.printStackTrace();
		}	
	}

	@Override
	protected void onUpdate() {
		addSprite(mLibrary, W62_ID);
		// The NOKEY overlay is drawn only after the key has left holder "62", so the first view
		// shows the key in place.
		if(!Tool_Key.getInstance(mActivity).isHoldedBy("62"))
			addSprite(mLibrary, W62_NOKEY_ID);
		// Enables onSceneClick; no touch areas are added, so taps are handled only there.
		setNeedClickEvent(true);
	}

	@Override
	public void onClick(PolygonTouchArea area) {
		switch(area.getTag()){
			default:
		}
	}

	@Override
	protected void onMoveBack() {
		mOpen48.play();
	}
	
	@Override
	protected void onSceneClick(float x, float y) {
		// Leaving takes two taps. The first takes the key through get() and updates; holder "62"
		// then no longer matches, so the next tap goes back.
		if(Tool_Key.getInstance(mActivity).isHoldedBy("62")){
			mGetitem.play();
			Tool_Key.getInstance(mActivity).get();
			update();
		}else{
			mActivity.getMainScene().clickBack();
		}
	}

}
