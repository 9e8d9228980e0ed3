/*
 * Shows a close-up with an optional stopper overlay and no active tap handling, and changes where
 * the back move leads. onLoadResources must fill mLibrary before onUpdate draws the base frame
 * and, when the door stopper is held by "3_1", the stopper frame. onClick has only a default
 * branch, so every tag is ignored.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_DoorStoper;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_71 extends SmallScene implements PolygonTouchArea.OnClickListener {
	private final int W71_ID 		= 0;
	private final int W71_STOPPER_ID = 1;
	
	private TexturePackTextureRegionLibrary mLibrary;
	
	public Scene_71(MainActivity pMainActivity) {
		super(pMainActivity);
	}

	@Override
	protected void onLoadResources() {
		try {
			TexturePackLoader texturePackLoader = new TexturePackLoader(
					mActivity.getTextureManager(),
					"71/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(
					mActivity.getAssets(), "71.xml");

			texturePack.loadTexture();
			
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
		addSprite(mLibrary, W71_ID);
		if(Tool_DoorStoper.getInstance(mActivity).isHoldedBy("3_1")) {
			addSprite(mLibrary, W71_STOPPER_ID);
		}
	}

	@Override
	public void onClick(PolygonTouchArea clickedArea) {
		switch (clickedArea.getTag()) {
		default:
			break;
		}
	}


	// skip the previous scene when going back
	@Override
	protected void onMoveBack() {
		// Replaces the back target with its own back scene: when this scene is opened from
		// Scene_70, whose back scene is some wall B, going back lands on B rather than on
		// Scene_70.
		setBackScene(getBackScene().getBackScene());
	}

}
