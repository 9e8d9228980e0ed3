/*
 * Shows a wall where the cup tool can sit at holder "4"; tapping that spot takes the cup.
 * onLoadResources prepares the pickup sound, the shared cup tool and the "4/" texture pack.
 * onUpdate draws the wall and the cup only while it is held there. The left and right neighbours
 * are Scene_1 and Scene_3.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.BigScene;
import com.evrolor.andengine.entity.scene.WallScene;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_Cup;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_4 extends BigScene implements PolygonTouchArea.OnClickListener {
	
	private final int W4_ID = 0;
	private final int W4_CUP_ID = 1;
	
	private TexturePackTextureRegionLibrary mLibrary;
	
	private Tool mCup;
	
	private KSound mGetitem;
	
	public Scene_4(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
		
			mGetitem = prepareSound(SoundUtil.GETITEM);
			
			mCup = Tool_Cup.getInstance(mActivity);
			
			TexturePackLoader loader = new TexturePackLoader(mActivity.getTextureManager(), "4/");
			TexturePack pack = loader.loadFromAsset(mActivity.getAssets(), "4.xml");
			pack.loadTexture();
			addUnloadObject(pack);
			mLibrary = pack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
		addSprite(mLibrary, W4_ID);
		
		// The touch area is added whether or not the cup is there, so onClick must check the
		// holder again.
		addTouchArea(99, 90, 156, 140, this, 1);
		if(mCup.isHoldedBy("4")) {
			// Drawn only while the cup is held by "4"; after mCup.get() the following update()
			// leaves it out.
			addSprite(mLibrary, W4_CUP_ID);
		}
	}

	@Override
	public void onClick(PolygonTouchArea area) {
		switch (area.getTag()) {
			case 1:
				// Once the cup is taken, taps on this area play nothing and change nothing.
				if(mCup.isHoldedBy("4")) {
					mGetitem.play();
					mCup.get();
					update();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public WallScene getLeftScene() {
		return new Scene_1(mActivity);
	}

	@Override
	public WallScene getRightScene() {
		return new Scene_3(mActivity);
	}

}
