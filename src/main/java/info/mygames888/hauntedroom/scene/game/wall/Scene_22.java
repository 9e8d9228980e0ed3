/*
 * Shows a close-up that a selected 10-yen coin tool acts on. Each redraw adds the base sprite and
 * enables whole-scene clicks. A click with the coin selected sets flag s21_1, which Scene_21 uses
 * to swap its mirror for the button panel, and then plays a short timed sequence that ends by
 * going back.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.action.Action;
import com.evrolor.andengine.entity.action.DelayTimeAction;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_10YenCoin;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_22 extends SmallScene implements PolygonTouchArea.OnClickListener {

	private Tool m10YenCoin;
	private KSound mOn03;
	private KSound mOpen45;
	private TexturePackTextureRegionLibrary mLibrary;
	private final int W22_ID = 0;
	private final int W22_NONEJI_ID = 1;
	
	public Scene_22(MainActivity pMainActivity) {
		super(pMainActivity);
	}

	@Override
	protected void onLoadResources() {
        try {
            m10YenCoin = Tool_10YenCoin.getInstance(mActivity);
            mOn03 = prepareSound(SoundUtil.ON03);
            mOpen45 = prepareSound(SoundUtil.OPEN45);

			TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "22/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(mActivity.getAssets(), "22.xml");
			texturePack.loadTexture();
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
        // This runs on every update, so click handling is enabled again after each redraw.
        addSprite(mLibrary, W22_ID);
        setNeedClickEvent(true);
	}

    @Override
    protected void onSceneClick(float pX, float pY) {
        if (m10YenCoin.isSelected()) {
            // The flag is stored before the animation starts, and main scene input stays locked
            // until the sequence ends.
            getGameInfo().putStateBoolean("s21_1",true);
            mActivity.lockMainScene();
            mOn03.play();
            // The NONEJI overlay is added straight away, without calling update.
            addSprite(mLibrary, W22_NONEJI_ID);
            // The steps run in order: open() about 1000 ms after the click, then the back step and
            // unlock about 1500 ms later, around 2500 ms in total.
            runActionSequence(
                    DelayTimeAction.duration(1000),
                    new Action(
                            new Runnable() {
                                @Override
                                public void run() {
                                    open();
                                }
                            }
                    ),
                    DelayTimeAction.duration(1500),
                    new Action(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Returns through the main scene's back handling before input
                                    // is enabled again.
                                    mActivity.getMainScene().clickBack();
                                    mActivity.unlockMainScene();
                                }
                            }
                    )
            );
        }
    }

    @Override
    public void onClick(final PolygonTouchArea pPolygonTouchArea) {
		switch (pPolygonTouchArea.getTag()) {

		}
	}

    private void open() {
        // Loads Scene_21's texture pack into this scene and registers it for unloading here, so
        // the 21_nomirror.png region can be drawn over this view; a parse failure is printed and
        // that sprite is skipped.
        mOpen45.play();
        try {
            TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "21/");
            TexturePack texturePack = texturePackLoader.loadFromAsset(mActivity.getAssets(), "21.xml");
            texturePack.loadTexture();
            addUnloadObject(texturePack);
            TexturePackTextureRegionLibrary library = texturePack.getTexturePackTextureRegionLibrary();
            addSprite(library, "21_nomirror.png");
        } catch (final TexturePackParseException e) {
            e.printStackTrace();
        }
    }
}
