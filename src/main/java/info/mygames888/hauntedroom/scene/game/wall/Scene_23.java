/*
 * Lets the player mount the valve tool on this spot, open the water and fill the cup. Placement is
 * stored on the shared valve singleton as held by "23", which Scene_20 also reads. Whether the
 * water runs lives only in mIsWaterOn on this instance. Each click moves one step along the chain:
 * valve placed, water on, cup filled.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_Cup;
import info.mygames888.hauntedroom.tool.Tool_Valve;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_23 extends SmallScene implements PolygonTouchArea.OnClickListener {

    private Tool mValve;
    private Tool mCup;

    private boolean mIsWaterOn;

    private KSound mValve00;
    private KSound mWater01_a;
    private KSound mWater04;
    private KSound mOn03;
    private TexturePackTextureRegionLibrary mLibrary;
    private final int W23_ID = 0;
    private final int W23_BULB_ID = 1;
    private final int W23_WATER_ID = 2;
	
	public Scene_23(MainActivity pMainActivity) {
		super(pMainActivity);
	}

	@Override
	protected void onLoadResources() {
        try {
            mWater04 = prepareSound(SoundUtil.WATER04);
            mWater04.setVolume(1.0f);
            // Looping keeps the running-water sound going after the single play() in onSceneClick.
            mWater04.setLooping(true);
            mWater01_a = prepareSound(SoundUtil.WATER01_A);
            mValve00 = prepareSound(SoundUtil.VALVE00);
            mOn03 = prepareSound(SoundUtil.ON03);

            mValve = Tool_Valve.getInstance(mActivity);
            mCup = Tool_Cup.getInstance(mActivity);
            // Scene_20 creates a new instance on each tap, and each one starts with the water off
            // even if the valve is already placed.
            mIsWaterOn = false;

			TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "23/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(mActivity.getAssets(), "23.xml");
			texturePack.loadTexture();
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
        addSprite(mLibrary, W23_ID);
        if (mValve.isHoldedBy("23")) {
            addSprite(mLibrary, W23_BULB_ID);
            // The water overlay is only drawn together with the valve, because the flag is only
            // set once the valve is in place.
            if (mIsWaterOn) addSprite(mLibrary, W23_WATER_ID);
        }
        setNeedClickEvent(true);
	}

    @Override
    protected void onSceneClick(float pX, float pY) {
        if (mValve.isSelected()) {
            mOn03.play();
            mValve.holdBy("23");
            update();
        } else if (mValve.isHoldedBy("23")) {
            // Texture 0 is the empty cup, 1 the filled one
            if (mIsWaterOn
                    && mCup.isSelected() && mCup.getTextureId() == 0) {
                mWater01_a.play();
                mCup.updateSpriteById(1);
            } else if (!mIsWaterOn){
                mIsWaterOn = true;
                mValve00.play();
                mWater04.play();
                update();
            }
        }
    }

	@Override
	public void onClick(final PolygonTouchArea pPolygonTouchArea) {
		switch (pPolygonTouchArea.getTag()) {

		}
	}
}
