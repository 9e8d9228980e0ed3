/*
 * A sprite whose texture pack is chosen by a few entries of a shared status array. The caller
 * supplies the array and the indexes into it; a backup copy records the values last acted on. Each
 * update() compares the watched entries with the backup and, on a change, formats the file name
 * from their current values, loads that pack from assets and shows its first region.
 */
package com.evrolor.andengine.entity.sprite;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class RegularSprite extends Sprite {
	/**
	 * Shared with the caller, which changes it; only the positions listed in mMyIndexs are read
	 * here.
	 */
	private final int[] mStatusArray;
	private int[] mStatusArrayBackup;
	private final String mFilePath;
	private final String mRegularFile;
	private final int[] mMyIndexs;
	private TexturePack mTexturePack;
	private final MainActivity mActivity;
	
	public RegularSprite(TexturePack pTexturePack, MainActivity pActivity, String pRegularFile, final int[] pStatusArray, final int ... pMyIndexs) {
		// Starts with region 0 of the given pack, placed at that region's source offsets.
		super(pTexturePack.getTexturePackTextureRegionLibrary().get(0).getSourceX(),
				pTexturePack.getTexturePackTextureRegionLibrary().get(0).getSourceY(),
				pTexturePack.getTexturePackTextureRegionLibrary().get(0),
				pActivity.getVertexBufferObjectManager());
		
		mActivity = pActivity;
		mTexturePack = pTexturePack;
		mStatusArray = pStatusArray;
		mStatusArrayBackup = new int[mStatusArray.length];
		// The backup equals the status at construction, so update() does nothing until a watched
		// value changes.
		copyValue(mStatusArray, mStatusArrayBackup);
		mFilePath = getPath(pRegularFile); 
		mRegularFile = getFile(pRegularFile);
		mMyIndexs = pMyIndexs;
	}
	
	/**
	 * The old texture is unloaded once the new pack has loaded. On a parse error the trace is
	 * printed, the sprite keeps its previous region and texture, and the next update() tries again.
	 */
	public void update() {
		if(this.isNeedUpdate()) {
			try {
				// Values fill the pattern in index order: with pattern door_%d.xml, indexes {3}
				// and status[3] = 2, the file is door_2.xml, looked up under mFilePath.
				final String file = String.format(mRegularFile, this.getValue());
				final TexturePack texturePack = new TexturePackLoader(mActivity.getTextureManager(), mFilePath).loadFromAsset(mActivity.getAssets(), file);
				texturePack.loadTexture();
				if(mTexturePack != null) {
					mTexturePack.unloadTexture();
				}
				mTexturePack = texturePack;
				TexturePackerTextureRegion textureRegion = mTexturePack.getTexturePackTextureRegionLibrary().get(0);
				super.update(textureRegion.getSourceX(), textureRegion.getSourceY(), textureRegion);
			} catch (TexturePackParseException e) {
				this.clearHistory();
				e.printStackTrace();
			}
		}
	}
	
	public void clearHistory() {
		// Sets the backup of the first watched entry to -1, so unless its status is -1 the next
		// update() sees a change and reloads.
		mStatusArrayBackup[mMyIndexs[0]] = -1;
	}
	
	private boolean isNeedUpdate() {
		for(int i = 0; i < mMyIndexs.length; i++) {
			// On the first difference the whole array is copied, so every watched entry counts as
			// handled at once.
			if(mStatusArray[mMyIndexs[i]] != mStatusArrayBackup[mMyIndexs[i]]) {
				this.copyValue(mStatusArray, mStatusArrayBackup);
				return true;
			}
		}
		return false;
	}
	
	private void copyValue(int[] from, int[] to) {
		for(int i = 0; i < from.length; i++) {
			to[i] = from[i];
		}
	}
	
	private Object[] getValue() {
		if(mMyIndexs != null) {
			Object[] values = new Object[mMyIndexs.length];
			for(int i = 0; i < mMyIndexs.length; i++) {
				values[i] = mStatusArray[mMyIndexs[i]];
			}
			return values;
		}
		return null;
	}
	
	private String getPath(String pFile) {
		// Without a slash, lastIndexOf gives -1, so the path is empty and getFile returns the
		// whole string; otherwise the path keeps the trailing slash.
		int index = pFile.lastIndexOf("/") + 1;
		return pFile.substring(0, index);
	}
	
	public void recycle() {
		if(mTexturePack != null) {
			mTexturePack.unloadTexture();
			mTexturePack = null;
		}
		this.dispose();
		this.detachSelf();
	}

	private String getFile(String pFile) {
		int index = pFile.lastIndexOf("/") + 1;
		int length = pFile.length();
		return pFile.substring(index, length);
	}
}
