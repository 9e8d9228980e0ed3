/*
 * Loads the wall background pack from the 31/ folder and otherwise does nothing yet: onUpdate
 * draws nothing, onClick handles no tag, and both neighbouring scenes are null.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.BigScene;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_0 extends BigScene implements PolygonTouchArea.OnClickListener{

	/**
	 * Set in onLoadResources. W31_BG_ID indexes into it, though onUpdate never draws it.
	 */
	private TexturePackTextureRegionLibrary mLibrary;
	
	private final int W31_BG_ID = 0;
	
	public Scene_0(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			TexturePackLoader loader = new TexturePackLoader(mActivity.getTextureManager(), "31/");
			TexturePack pack = loader.loadFromAsset(mActivity.getAssets(), "31.xml");
			pack.loadTexture();
			
			addUnloadObject(pack);
			
			mLibrary = pack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {		
		
	}	

	@Override
	public void onClick(PolygonTouchArea pTouchArea) {
		switch (pTouchArea.getTag()) {

		default:
			break;
		}
	}

	/**
	 * Returns null for both sides, unlike Scene_1, which supplies new wall scenes.
	 */
	@Override
	public BigScene getLeftScene() {
		return null;
	}

	@Override
	public BigScene getRightScene() {
		return null;
	}
}
