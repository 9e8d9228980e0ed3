/*
 * Draws the first wall and splits it into three tap zones that each open another wall scene.
 * onLoadResources loads the 1/ pack. onUpdate draws its background and registers the zones with
 * tags 1 to 3. onClick maps a tag to a new Scene_2, Scene_10 or Scene_4 and brings it to the
 * front.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.BigScene;
import com.evrolor.andengine.entity.scene.WallScene;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_1 extends BigScene implements PolygonTouchArea.OnClickListener {

	private TexturePackTextureRegionLibrary mLibrary;

	private final int W1_ID = 0;

	public Scene_1(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			TexturePackLoader loader = new TexturePackLoader(mActivity.getTextureManager(), "1/");
			TexturePack pack = loader.loadFromAsset(mActivity.getAssets(), "1.xml");
			pack.loadTexture();

			addUnloadObject(pack);

			mLibrary = pack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
		addSprite(mLibrary, W1_ID);
		// The zones cover x 0-100, 100-222 and 222-320 across the full 320 height. A tap at x 150
		// therefore gets tag 2 and opens Scene_10.
		addTouchArea(0, 0, 100, 320, this, 1);
		addTouchArea(100, 0, 222, 320, this, 2);
		addTouchArea(222, 0, 320, 320, this, 3);
	}

	@Override
	public void onClick(PolygonTouchArea pTouchArea) {
		switch (pTouchArea.getTag()) {
		case 1:
			new Scene_2(mActivity).toFront();
			break;

		case 2:
			new Scene_10(mActivity).toFront();
			break;

		case 3:
			new Scene_4(mActivity).toFront();
			break;

		default:
			break;
		}
	}

	/**
	 * Left and right go to the same scenes as the outer tap zones, and each call creates a new
	 * instance.
	 */
	@Override
	public WallScene getLeftScene() {
		return new Scene_2(mActivity);
	}

	@Override
	public WallScene getRightScene() {
		return new Scene_4(mActivity);
	}
}
