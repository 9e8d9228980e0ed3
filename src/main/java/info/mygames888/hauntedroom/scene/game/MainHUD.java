/*
 * Loads the button texture atlas and lays out the game screen's four HUD buttons: home, left,
 * right and back. onLoadResources must run before onLoadHUD, because each button takes its two
 * images from mLibrary. The public BUTTON_* constants are the ids MainScene uses to fetch each
 * button and to tell clicks apart by tag.
 */
package info.mygames888.hauntedroom.scene.game;

import com.evrolor.andengine.entity.hud.LHUD;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class MainHUD extends LHUD{
    // Texture Packer Library
    private TexturePackTextureRegionLibrary mLibrary;

    // Texture Region
    public static final int BUTTON_HOME = 1;
    public static final int BUTTON_LEFT = 2;
    public static final int BUTTON_RIGHT = 3;
    public static final int BUTTON_BACK = 4;
    /**
     * Region indices into the button atlas; each button uses one pair of these.
     */
    private final int ARROW_L_ID = 0;
    private final int ARROW_L_P_ID = 1;
    private final int ARROW_R_ID = 2;
    private final int ARROW_R_P_ID = 3;
    private final int ARROW_S_ID = 4;
    private final int ARROW_S_P_ID = 5;
    private final int HOME_B_20_410_ID = 6;
    private final int HOME_W_20_410_ID = 7;

    public MainHUD(MainActivity activity) {
        super(activity);
    }

    @Override
    protected void onLoadResources() {
        try {
            // The loader is given "etc/button/" as the base path, and the atlas description is
            // read from button.xml in the app assets.
            TexturePack texturePacker = new TexturePackLoader(mActivity.getTextureManager(),
                    "etc/button/").loadFromAsset(mActivity.getAssets(), "button.xml");
            // The texture is loaded before the region library is taken from it, so the regions are
            // usable when onLoadHUD builds the sprites.
            texturePacker.loadTexture();
            mLibrary = texturePacker.getTexturePackTextureRegionLibrary();
        } catch (TexturePackParseException e) {
            // On a parse failure the exception is only printed and mLibrary stays null, which
            // onLoadHUD then passes on to every button.
            e.printStackTrace();
        }

    }

    /**
     * The back button is placed at (0, 282), the same spot as the left arrow; each branch of
     * MainScene.setupButton shows only one of the two.
     */
    @Override
    protected void onLoadHUD() {

        // HOME
        addButtonSprite(2, 2, mLibrary, HOME_W_20_410_ID, HOME_B_20_410_ID, BUTTON_HOME);
        // ARROW_L
        addButtonSprite(0, 282, mLibrary, ARROW_L_ID, ARROW_L_P_ID, BUTTON_LEFT);
        // ARROW_R
        addButtonSprite(160, 282, mLibrary, ARROW_R_ID, ARROW_R_P_ID, BUTTON_RIGHT);
        // ARROW_S
        addButtonSprite(0, 282, mLibrary, ARROW_S_ID, ARROW_S_P_ID, BUTTON_BACK);
    }

}
