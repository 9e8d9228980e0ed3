/*
 * Shows one sprite from the item4 texture pack and flips it between the pack's two regions on each
 * click. onLoadResources loads the pack and keeps its region library. onUpdate draws the sprite at
 * the region getTextureId() returns, keeps it in mSprite and asks for clicks. onSceneClick then
 * swaps the region on that same sprite. The flipped state is held only on the sprite's tag here.
 */
package info.mygames888.hauntedroom.scene.game.tool;

import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.sprite.KSprite;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_10YenCoin extends ToolScene {
	/** Library */
	private TexturePackTextureRegionLibrary mLibrary;
	
	/** Sprite */
	private KSprite mSprite;

	/** TextureRegion ID */
	private final int ITEM4_0_ID = 0;
	private final int ITEM4_1_ID = 1;
	
	public Scene_10YenCoin(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "item/item4/"); // assets以下のファイルパスを指定
			final TexturePack item4 = texturePackLoader.loadFromAsset(mActivity.getAssets(), "item4.xml");
			item4.loadTexture();
			addUnloadObject(item4);
			mLibrary = item4.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			// A parse failure is only printed, so mLibrary stays null when onUpdate later passes
			// it to addSprite.
			e.printStackTrace();
		}
    }

	@Override
	protected void onUpdate() {
		// Add TextureRegion
		mSprite = addSprite(mLibrary, getTextureId());
		
		setNeedClickEvent(true);
	}

	@Override
	protected void onSceneClick(final float pX, final float pY) {
		// The tag is read as the current region id. Tag 0 flips to region 1, and any other tag, 1
		// included, falls to the else branch and flips back to region 0.
		if(mSprite.getTag() == ITEM4_0_ID) {
			mSprite.setTag(ITEM4_1_ID);
			mSprite.update(mLibrary.get(ITEM4_1_ID));
		} else {
			mSprite.setTag(ITEM4_0_ID);
			mSprite.update(mLibrary.get(ITEM4_0_ID));
		}
	}
}
