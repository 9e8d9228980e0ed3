/*
 * Builds the heads-up display shown over the how-to-play pages. It loads one texture pack of
 * button images, then places the home, language and left/right arrow buttons, each tagged with a
 * public BUTTON_ constant so the owning scene can fetch each button and tell clicks apart. The
 * language button's images follow the stored language setting when the HUD loads, and updateButton
 * swaps them later. onLoadHUD and updateButton both read mLibrary, which only onLoadResources
 * sets.
 */
package info.mygames888.hauntedroom.scene.howtoplay;

import com.evrolor.andengine.entity.hud.LHUD;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class HowtoplayHUD extends LHUD {

	/**
	 * Tags given to addButtonSprite; the scene reads them back through getButtonSprite and
	 * ButtonSprite.getTag, so they must stay distinct.
	 */
	public static final int BUTTON_HOME = 1;
	public static final int BUTTON_LANGUAGE = 2;
	public static final int BUTTON_LEFT = 3;
	public static final int BUTTON_RIGHT = 4;
	
	/**
	 * Region ids looked up in the library loaded from howtoplay_arrow.xml; each must match the id
	 * that pack gives the region. In each button the first id of a pair becomes the first image
	 * and the second id the other.
	 */
	private final int ENGLISH_B_255_410_ID = 0;
	private final int ENGLISH_W_255_410_ID = 1;
	private final int HOME_B_20_410_ID = 2;
	private final int HOME_W_20_410_ID = 3;
	private final int HOWTOPLAY_ARROW_L_ID = 4;
	private final int HOWTOPLAY_ARROW_L_P_ID = 5;
	private final int HOWTOPLAY_ARROW_R_ID = 6;
	private final int HOWTOPLAY_ARROW_R_P_ID = 7;
	private final int JAPANESE_B_255_410_ID = 8;
	private final int JAPANESE_W_255_410_ID = 9;
	
	private TexturePackTextureRegionLibrary mLibrary;
	
	public HowtoplayHUD(MainActivity pActivity) {
		super(pActivity);
	}

	@Override
	protected void onLoadResources() {
		try {
			// Pack files and their images are resolved relative to the etc/howtoplay/ asset
			// folder.
			final TexturePackLoader textureLoader = new TexturePackLoader(
					mActivity.getTextureManager(), "etc/howtoplay/");
			final TexturePack howtoplay_hud = textureLoader.loadFromAsset(mActivity.getAssets(),
					"howtoplay_arrow.xml");
			// The texture is loaded before the region library is taken, so the regions can be
			// drawn.
			howtoplay_hud.loadTexture();
			mLibrary = howtoplay_hud.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			// A parse error is only printed, and mLibrary keeps whatever value it had before.
			e.printStackTrace();
		}
	}

	@Override
	protected void onLoadHUD() {
		// Home button at the top-left corner (2, 2).
		addButtonSprite(2, 2, mLibrary, HOME_W_20_410_ID, HOME_B_20_410_ID, BUTTON_HOME);
		
		// Both branches place the button at (190, 0), so updateButton can later change its images
		// without moving it.
		if(mActivity.getConfigInfo().isLanguageEnglish()) {
			addButtonSprite(190, 0, mLibrary, ENGLISH_W_255_410_ID, ENGLISH_B_255_410_ID, BUTTON_LANGUAGE);
		} else {
			addButtonSprite(190, 0, mLibrary, JAPANESE_W_255_410_ID, JAPANESE_B_255_410_ID, BUTTON_LANGUAGE);
		}
		
		
		
		// Both arrows sit at y 390, the left one at x 0 and the right one at x 160; the scene
		// hides the left arrow on the first page.
		addButtonSprite(0, 390, mLibrary, HOWTOPLAY_ARROW_L_ID, HOWTOPLAY_ARROW_L_P_ID, BUTTON_LEFT);
		addButtonSprite(160, 390, mLibrary, HOWTOPLAY_ARROW_R_ID, HOWTOPLAY_ARROW_R_P_ID, BUTTON_RIGHT);
	}
	
	//jp en
	public void updateButton(boolean isLanguageEnglish) {
		// Rebuilds the language button's images as a two-tile region: tile 0 is the _W_ region and
		// tile 1 the _B_ region. The texture of the first region is used for both tiles, which
		// holds because both regions come from the same pack.
		ButtonSprite button = getButtonSprite(BUTTON_LANGUAGE);
		if(isLanguageEnglish) {
			button.update(new TiledTextureRegion(mLibrary.get(ENGLISH_W_255_410_ID).getTexture(), 
				new ITextureRegion[]{mLibrary.get(ENGLISH_W_255_410_ID), mLibrary.get(ENGLISH_B_255_410_ID)}));
		} else {
			
			button.update(new TiledTextureRegion(mLibrary.get(JAPANESE_W_255_410_ID).getTexture(), 
				new ITextureRegion[]{mLibrary.get(JAPANESE_W_255_410_ID), mLibrary.get(JAPANESE_B_255_410_ID)}));
		}
	}
}
