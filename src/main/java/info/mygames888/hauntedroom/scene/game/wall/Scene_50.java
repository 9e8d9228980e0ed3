/*
 * Shows the close-up of holder "50", where the wooden box, the door stopper and the red box are
 * taken or placed in a fixed order. onUpdate draws the base and the layer sprites for the current
 * holders and enables scene clicks. onSceneClick then advances one step per tap and calls update()
 * to redraw. Example: with the wooden box at "50", placing the selected stopper, then taping again
 * takes the wooden box; selecting the red box and tapping places it; a final tap takes the stopper
 * back.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_DoorStoper;
import info.mygames888.hauntedroom.tool.Tool_RedBox;
import info.mygames888.hauntedroom.tool.Tool_WoodenBox;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_50 extends SmallScene implements PolygonTouchArea.OnClickListener {

	private final int W50_ID = 0;
	private final int W50_BOX1_ID = 1;
	private final int W50_NOBOX_ID = 2;
	private final int W50_REDBOX_ID = 3;
	private final int W50_SANKAKU0_ID = 4;
	private final int W50_SANKAKU1_ID = 5;
	
	private TexturePackTextureRegionLibrary mLibrary;
	
	private Tool mWoodenBox;
	private Tool mDoorStoper;
	private Tool mRedBox;
	
	private KSound mOn03;
	private KSound mGetitem;
	
	public Scene_50(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			mOn03 = prepareSound(SoundUtil.ON03);
			mGetitem = prepareSound(SoundUtil.GETITEM);
			
			mWoodenBox = Tool_WoodenBox.getInstance(mActivity);
			mDoorStoper = Tool_DoorStoper.getInstance(mActivity);
			mRedBox = Tool_RedBox.getInstance(mActivity);
			
			TexturePackLoader loader = new TexturePackLoader(mActivity.getTextureManager(), "50/");
			TexturePack pack = loader.loadFromAsset(mActivity.getAssets(), "50.xml");
			pack.loadTexture();
			addUnloadObject(pack);
			mLibrary = pack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
		addSprite(mLibrary, W50_ID);
		// A red box at "50" is drawn with SANKAKU1 only while the stopper is also there.
		if(mRedBox.isHoldedBy("50")) {
			addSprite(mLibrary, W50_REDBOX_ID);
			if(mDoorStoper.isHoldedBy("50")) {
				addSprite(mLibrary, W50_SANKAKU1_ID);
			}
		} else if(mWoodenBox.isHoldedBy("50")) {
			// With the wooden box at "50" but no stopper, no layer sprite is added and only the
			// base shows.
			if(mDoorStoper.isHoldedBy("50")) {
				addSprite(mLibrary, W50_SANKAKU0_ID);
				addSprite(mLibrary, W50_BOX1_ID);
			}
		} else {
			// With neither box at "50", SANKAKU0 and NOBOX are drawn whether or not the stopper is
			// there.
			addSprite(mLibrary, W50_SANKAKU0_ID);
			addSprite(mLibrary, W50_NOBOX_ID);
		}
		setNeedClickEvent(true);
	}

	@Override
	protected void onSceneClick(float x, float y) {
		// The branches match onUpdate's, so each tap acts on the state the player currently sees.
		if(mRedBox.isHoldedBy("50")) {
			if(mDoorStoper.isHoldedBy("50")) {
				mGetitem.play();
				// With the red box at "50" the only step left is taking the stopper. After that,
				// taps here do nothing because this branch has no placing step.
				mDoorStoper.get();
				update();
			}
		} else if(mWoodenBox.isHoldedBy("50")) {
			if(mDoorStoper.isHoldedBy("50")) {
				mGetitem.play();
				// The wooden box can be taken only while the stopper is at "50". The next tap then
				// falls into the no-box branch below.
				mWoodenBox.get();
				update();
			} else if(mDoorStoper.isSelected()) {
				mOn03.play();
				mDoorStoper.holdBy("50");
				update();
			}
		} else {
			if(mDoorStoper.isHoldedBy("50")) {
				// The red box can be placed only after the stopper is at "50" and the wooden box
				// is gone; no branch here places a wooden box.
				if(mRedBox.isSelected()) {
					mOn03.play();
					mRedBox.holdBy("50");
					update();
				}
			}
		}
	}

	@Override
	public void onClick(PolygonTouchArea area) {
		switch(area.getTag()) {
			default:
				break;
		}
	}
}
