/*
 * Shows a wall view holding the valve while the valve is held by "83". Once the valve is held
 * elsewhere, a no-bulb image is drawn over the background. Any tap on the scene goes to
 * onSceneClick, which plays a sound, calls get() on the valve and redraws.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_Valve;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_83 extends SmallScene implements PolygonTouchArea.OnClickListener {
    private final int W83_ID          = 0;
    private final int W83_NOBULB_ID   = 1;

    private TexturePackTextureRegionLibrary mLibrary;

    private KSound mGetitem;

    private Tool mValve;

    public Scene_83(MainActivity pActivity) {
        super(pActivity);
    }

    @Override
    protected void onLoadResources() {
        try {
            this.mGetitem = this.prepareSound(SoundUtil.GETITEM);
            this.mValve = Tool_Valve.getInstance(mActivity);
            final TexturePack texturePack = new TexturePackLoader(this.mActivity.getTextureManager(), "83/").loadFromAsset(this.mActivity.getAssets(), "83.xml");
            texturePack.loadTexture();
            this.addUnloadObject(texturePack);
            mLibrary = texturePack.getTexturePackTextureRegionLibrary();
        }catch (TexturePackParseException e) {e.printStackTrace();}
    }

    @Override
    protected void onUpdate() {
        this.addSprite(mLibrary, W83_ID);
        // The overlay is drawn whenever the valve is not held by "83", including after the player
        // has taken it here.
        if(!mValve.isHoldedBy("83")) {
            this.addSprite(mLibrary, W83_NOBULB_ID);
        }
        // Turns on whole-scene taps, since this scene registers no touch areas.
        this.setNeedClickEvent(true);
    }

    @Override
    protected void onSceneClick(float pX, float pY) {
        // Taps do nothing unless the valve is held by "83". After get(), the redraw draws the
        // overlay once the valve is no longer held here.
        if(mValve.isHoldedBy("83")) {
            mGetitem.play();
            mValve.get();
            this.update();
        }
    }

    /**
     * No touch areas are added in this scene, so every tag falls to the empty default.
     */
    @Override
    public void onClick(PolygonTouchArea pPolygonTouchArea) {
        switch (pPolygonTouchArea.getTag()) {
            default:break;
        }
    }


}
