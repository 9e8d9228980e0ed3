/*
 * A minimal scene that loads texture pack 31 and draws only its background region, with no touch
 * areas, so onClick has no tagged areas to handle.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_Example extends SmallScene implements PolygonTouchArea.OnClickListener {
    private final int W31_BG_ID      = 0;
    private TexturePackTextureRegionLibrary mLibrary;

    public Scene_Example(final MainActivity pActivity) {
        super(pActivity);
    }

    @Override
    protected void onLoadResources() {
        try {
            // Reads 31/31.xml from the assets. On a parse failure the error is only printed and
            // mLibrary stays null.
            final TexturePack texturePack = new TexturePackLoader(this.mActivity.getTextureManager(), "31/").loadFromAsset(this.mActivity.getAssets(), "31.xml");
            texturePack.loadTexture();
            this.addUnloadObject(texturePack);
            mLibrary = texturePack.getTexturePackTextureRegionLibrary();
        }catch (TexturePackParseException e) {e.printStackTrace();}
    }

    @Override
    protected void onUpdate() {
        // bg
        this.addSprite(mLibrary, W31_BG_ID);

    }

    @Override
    public void onClick(final PolygonTouchArea pPolygonTouchArea) {
        // Every tag falls through to the empty default, so taps do nothing.
        switch (pPolygonTouchArea.getTag()) {
            default: break;
        }
    }

}
