/*
 * Shows one sprite from the item6 texture pack and turns it between the pack's two regions on each
 * scene click. onLoadResources loads the pack into mLibrary. onUpdate adds the sprite at the
 * region getTextureId() gives, keeps it in mSprite and requests click events. onSceneClick
 * retextures that stored sprite, so it relies on onUpdate having run first.
 */
package info.mygames888.hauntedroom.scene.game.tool;

import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.sprite.KSprite;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_Valve extends ToolScene {
	/** Library */
	private TexturePackTextureRegionLibrary mLibrary;
	
	/** Sprite */
	private KSprite mSprite;

	/** TextureRegion ID */
	private final int ITEM6_0_ID = 0;
	private final int ITEM6_1_ID = 1;
	
	public Scene_Valve(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "item/item6/"); // assets以下のファイルパスを指定
			final TexturePack item6 = texturePackLoader.loadFromAsset(mActivity.getAssets(), "item6.xml");
			item6.loadTexture();
			addUnloadObject(item6);
			mLibrary = item6.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			// If parsing fails, only the trace is printed and mLibrary stays null.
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
		// バルブをひねる
		if(mSprite.getTag() == ITEM6_0_ID) {
			// The tag holds the current region. Tag 0 turns to region 1, and every other tag
			// value, 1 included, turns back to region 0 on the same sprite.
			mSprite.setTag(ITEM6_1_ID);
			mSprite.update(mLibrary.get(ITEM6_1_ID));
		} else {
			mSprite.setTag(ITEM6_0_ID);
			mSprite.update(mLibrary.get(ITEM6_0_ID));
		}
	}
}
