/*
 * Shows the cup item from the item1 pack, drawing either the water-filled region or the empty one.
 * The choice follows the texture id held by the shared Tool_Cup instance. onLoadResources prepares
 * the pouring sound and the region library, and onUpdate picks the sprite from Tool_Cup. Clicking
 * a full cup plays the sound, switches Tool_Cup to the empty region and refreshes the scene;
 * clicking an empty cup does nothing.
 */
package info.mygames888.hauntedroom.scene.game.tool;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.scene.ToolScene;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_Cup;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_Cup extends ToolScene {
	/** Sound */
	private KSound mWater01_a;
	
	/** Library */
	private TexturePackTextureRegionLibrary mLibrary;
	
	/** TextureRegion ID */
	private final int ITEM1_ID = 0;
	private final int ITEM1_WATER_ID = 1;
	
	public Scene_Cup(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			// Initiate sound
			mWater01_a = prepareSound(SoundUtil.WATER01_A);
			
			TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "item/item1/"); // assets以下のファイルパスを指定
			final TexturePack item1 = texturePackLoader.loadFromAsset(mActivity.getAssets(), "item1.xml");
			item1.loadTexture();
			addUnloadObject(item1);
			mLibrary = item1.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			// If parsing fails, only the stack trace is printed and mLibrary stays null, while the
			// sound has already been prepared.
			e.printStackTrace();
		}
    }

	@Override
	protected void onUpdate() {
		// Any id other than ITEM1_WATER_ID, not only ITEM1_ID, is drawn as the empty cup.
		if(Tool_Cup.getInstance(mActivity).getTextureId() == ITEM1_WATER_ID) {
			// cup filled with water
			addSprite(mLibrary, ITEM1_WATER_ID);
		} else {
			// Add TextureRegion
			addSprite(mLibrary, ITEM1_ID);
		}

		setNeedClickEvent(true);
	}

	@Override
	protected void onSceneClick(final float pX, final float pY) {
		// empty the water.
		if(Tool_Cup.getInstance(mActivity).getTextureId() == ITEM1_WATER_ID) {
			// Tool_Cup is switched to the empty region before update() is called. onUpdate chooses
			// its sprite from that same Tool_Cup id, so keeping this order keeps the tool and the
			// scene in step.
			mWater01_a.play();
			// 変更
			Tool_Cup.getInstance(mActivity).updateSpriteById(ITEM1_ID);
			// Refresh
			update();
		}
	}
}
