/*
 * Shows a wall view with two touch areas. One toggles the state flag "s2_1", which decides whether
 * the W2_LIGHT sprite is drawn and which set of open-door pictures is used. The other plays a
 * door-open sequence that layers pictures chosen from "s2_1", the "s21_1" flag and whether the
 * valve tool is held by "23". After 1000 ms it moves to Scene_20 and may switch the wooden box
 * tool to its second sprite. Neighbouring walls are Scene_3 on the left and Scene_1 on the right.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.action.Action;
import com.evrolor.andengine.entity.action.DelayTimeAction;
import com.evrolor.andengine.entity.info.GameInfo;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.BigScene;
import com.evrolor.andengine.entity.scene.WallScene;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_Valve;
import info.mygames888.hauntedroom.tool.Tool_WoodenBox;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_2 extends BigScene implements PolygonTouchArea.OnClickListener {

	/**
	 * Region ids passed to addSprite. The OFF ids are used when "s2_1" is true and the ON ids when
	 * it is false; the NOMIRROR and BULB ids are overlays drawn over the matching base picture.
	 */
	private final int W2_ID = 0;
	private final int W2_LIGHT_ID = 1;
	private final int W2_OPEN_OFF_ID = 2;
	private final int W2_OPEN_OFF_BULB_ID = 3;
	private final int W2_OPEN_OFF_NOMIRROR_ID = 4;
	private final int W2_OPEN_ON_ID = 5;
	private final int W2_OPEN_ON_BULB_ID = 6;
	private final int W2_OPEN_ON_NOMIRROR_ID = 7;

	/**
	 * Cached in onLoadResources; onUpdate and onClick read it, so resources must be loaded before
	 * either runs.
	 */
	private GameInfo mInfo;
	private TexturePackTextureRegionLibrary mLibrary;

	private KSound mOn04;
	private KSound mDoorOpen;

	public Scene_2(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			mOn04 = prepareSound(SoundUtil.ON04);
			mDoorOpen = prepareSound(SoundUtil.DOOROPEN);

			mInfo = getGameInfo();
			TexturePack texturePack = new TexturePackLoader(
					mActivity.getTextureManager(), "2/")
					.loadFromAsset(mActivity.getAssets(), "2.xml");

			texturePack.loadTexture();
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onUpdate() {
		addSprite(mLibrary, W2_ID);
		// Tags 1 and 2 passed here are what onClick switches on.
		addTouchArea(0, 185, 53, 265, this, 1);
		addTouchArea(70, 0, 269, 320, this, 2);
		// The W2_LIGHT sprite is drawn only while "s2_1" is false.
		if (!mInfo.getStateBoolean("s2_1")) {
			addSprite(mLibrary, W2_LIGHT_ID);
		}
	}

	@Override
	public void onClick(PolygonTouchArea area) {
		switch (area.getTag()) {
		case 1:
			mOn04.play();
			// Flips the flag; update() is then called so the scene reflects the new value.
			if (mInfo.getStateBoolean("s2_1")) {
				mInfo.putStateBoolean("s2_1", false);
			} else {
				mInfo.putStateBoolean("s2_1", true);
			}
			update();
			break;
		case 2:
			playAnima();
			break;
		}
	}

	@Override
	public WallScene getLeftScene() {
		return new Scene_3(mActivity);
	}

	@Override
	public WallScene getRightScene() {
		return new Scene_1(mActivity);
	}

	private void playAnima() {
		mDoorOpen.play();
		// Input stays locked during the 1000 ms that the open picture is shown.
		mActivity.lockMainScene();
		runActionSequence(new Action(new Runnable() {
			@Override
			public void run() {
				if (mInfo.getStateBoolean("s2_1")) {
					// Base picture first, then the mirror and bulb overlays, so the overlays draw
					// on top.
					addSprite(mLibrary, W2_OPEN_OFF_ID);
					if (getGameInfo().getStateBoolean("s21_1"))
						addSprite(mLibrary, W2_OPEN_OFF_NOMIRROR_ID);
					if (Tool_Valve.getInstance(mActivity).isHoldedBy("23"))
						addSprite(mLibrary, W2_OPEN_OFF_BULB_ID);
				} else {
					addSprite(mLibrary, W2_OPEN_ON_ID);
					if (getGameInfo().getStateBoolean("s21_1"))
						addSprite(mLibrary, W2_OPEN_ON_NOMIRROR_ID);
					if (Tool_Valve.getInstance(mActivity).isHoldedBy("23"))
						addSprite(mLibrary, W2_OPEN_ON_BULB_ID);
				}
			}
		}), DelayTimeAction.duration(1000), new Action(new Runnable() {
			@Override
			public void run() {
				// Unlocks before handing over to Scene_20.
				mActivity.unlockMainScene();
				new Scene_20(mActivity).toFront();
				if (getGameInfo().getStateBoolean("s2_1")) {
					// Only when "s2_1" is true and the box is owned or selected does the box
					// change, and only from texture id 0 to 1, so later visits leave it at 1.
					if (Tool_WoodenBox.getInstance(mActivity).isHaved()
							|| Tool_WoodenBox.getInstance(mActivity)
									.isSelected()) {
						if (Tool_WoodenBox.getInstance(mActivity)
								.getTextureId() == 0) {
							Tool_WoodenBox.getInstance(mActivity)
									.updateSpriteById(1);
						}
					}
				}
			}
		}));
	}
}
