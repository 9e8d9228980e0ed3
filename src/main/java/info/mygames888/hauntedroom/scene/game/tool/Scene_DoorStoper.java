/*
 * Shows one sprite from the item2 texture pack and toggles it between the pack's first two regions
 * on each scene click. onLoadResources loads the pack into mLibrary. onUpdate adds the sprite at
 * getTextureId(), stores it in mSprite for the click handler and requests click events. The toggle
 * only retextures the stored sprite, so it needs onUpdate to have run first.
 */
package info.mygames888.hauntedroom.scene.game.tool;

import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.sprite.KSprite;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_DoorStoper extends ToolScene {
	/** Library */
	private TexturePackTextureRegionLibrary mLibrary;
	
	/** Sprite */
	private KSprite mSprite;

	/** TextureRegion ID */
	private final int ITEM2_0_ID = 0;
	private final int ITEM2_1_ID = 1;
	
	public Scene_DoorStoper(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "item/item2/"); // assets以下のファイルパスを指定
			final TexturePack item2 = texturePackLoader.loadFromAsset(mActivity.getAssets(), "item2.xml");
			item2.loadTexture();
			addUnloadObject(item2);
			mLibrary = item2.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			// On a parse failure the trace is printed and mLibrary is left null.
			e.printStackTrace();
		}
    }

	@Override
	protected void onUpdate() {
		// add sprite to the scene.
		mSprite = addSprite(mLibrary, getTextureId());

		setNeedClickEvent(true);
	}

	@Override
	protected void onSceneClick(final float pX, final float pY) {
		// toggle between the two textures
		if(mSprite.getTag() == ITEM2_0_ID) {
			// Tag 0 moves to region 1. The else branch sends any other tag, 1 or otherwise, back
			// to region 0. The region is swapped on the existing sprite instead of a new sprite
			// being added.
			mSprite.setTag(ITEM2_1_ID);
			mSprite.update(mLibrary.get(ITEM2_1_ID));
		} else {
			mSprite.setTag(ITEM2_0_ID);
			mSprite.update(mLibrary.get(ITEM2_0_ID));
		}
	}
}
