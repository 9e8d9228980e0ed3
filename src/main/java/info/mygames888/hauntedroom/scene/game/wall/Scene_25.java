/*
 * Shows a close-up whose picture depends on the state flags "s2_1" and "s25_1", and lets the
 * player pour a filled cup into it once. onLoadResources prepares the water sound, the shared cup
 * tool and the "25/" texture pack, and onUpdate picks sprites from that pack. onUpdate also
 * enables scene clicks, so onSceneClick receives taps anywhere on the scene. A pour sets "s25_1",
 * switches the cup to texture 0 and fades in the matching sprite. The main scene stays locked
 * until that fade finishes.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;
import com.evrolor.andengine.entity.sprite.KSprite;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_Cup;
import info.mygames888.hauntedroom.util.SoundUtil;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.util.modifier.IModifier;

public class Scene_25 extends SmallScene implements PolygonTouchArea.OnClickListener {

	private final int W25_OFF_CHI_ID = 0;
	private final int W25_OFF_M_ID = 1;
	private final int W25_ON_ID = 2;
	private final int W25_ON_CHI_ID = 3;
	
	private TexturePackTextureRegionLibrary mLibrary;
	private Tool mCup;
	
	private KSound mWater01_a;
	
	public Scene_25(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			mWater01_a = prepareSound(SoundUtil.WATER01_A);
			mCup = Tool_Cup.getInstance(mActivity);
			
			TexturePackLoader loader = new TexturePackLoader(mActivity.getTextureManager(), "25/");
			TexturePack pack = loader.loadFromAsset(mActivity.getAssets(), "25.xml");
			pack.loadTexture();
			addUnloadObject(pack);
			mLibrary = pack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
		// W25_ON_ID is always added first, before the state-dependent sprite chosen below is added
		// after it.
		addSprite(mLibrary, W25_ON_ID);
		
		// Four cases: both flags true gives W25_OFF_M_ID; "s2_1" only gives W25_OFF_CHI_ID;
		// "s25_1" only gives W25_ON_ID; neither flag gives W25_ON_CHI_ID.
		if(getGameInfo().getStateBoolean("s2_1")) {
			if(getGameInfo().getStateBoolean("s25_1")) {
				addSprite(mLibrary, W25_OFF_M_ID);
			} else {
				addSprite(mLibrary, W25_OFF_CHI_ID);
			}
		} else {
			if(getGameInfo().getStateBoolean("s25_1")) {
				addSprite(mLibrary, W25_ON_ID);
			} else {
				addSprite(mLibrary, W25_ON_CHI_ID);
			}
		}
		// Without this, onSceneClick would not be called for this scene.
		setNeedClickEvent(true);
	}

	@Override
	protected void onSceneClick(float x, float y) {
		// pour the filled cup (texture 1) once, leaving it empty (texture 0)
		if(mCup.isSelected() && mCup.getTextureId() == 1 && !getGameInfo().getStateBoolean("s25_1")) {
			// Input stays locked from here until the fade listener below unlocks it, so no second
			// tap can start during the fade.
			mActivity.lockMainScene();
			mWater01_a.play();
			mCup.updateSpriteById(0);
			// Setting the flag makes the guard above false, so later taps do nothing and onUpdate
			// draws the poured picture on the next redraw.
			getGameInfo().putStateBoolean("s25_1", true);
			// Fades the target alpha from 0.0 to 1.0 over 2.0 seconds; onModifierFinished then
			// releases the lock taken above.
			final AlphaModifier alphaModifier = new AlphaModifier(2.0f, 0.0f, 1.0f);
			alphaModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					mActivity.unlockMainScene();
				}
			});
			// Picks the same sprite onUpdate draws when "s25_1" is true for the current "s2_1"
			// value, so the fade ends on the picture the next redraw shows.
			KSprite glassSprite = null;
			if(getGameInfo().getStateBoolean("s2_1")) {
				glassSprite  = addSprite(mLibrary, W25_OFF_M_ID, false);
			} else {
				glassSprite = addSprite(mLibrary, W25_ON_ID, false);
			}
			glassSprite.registerEntityModifier(alphaModifier);
			// Alpha blending is set so the sprite's changing alpha shows as a fade; starting at 0
			// keeps it hidden until the modifier runs.
			glassSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			glassSprite.setAlpha(0);
			attachChild(glassSprite);
		}
	}

	@Override
	public void onClick(PolygonTouchArea area) {
		switch(area.getTag()) {
			default:
				break;
			
		}
	}
	
}
