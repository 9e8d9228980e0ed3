/*
 * Shows a wall with a door and a place for the door stopper. The door is closed while "s3_2" is
 * true, and the stopper can be held at "3_1" (door open) or "3_2" (door closed). onUpdate builds
 * sprites and tagged touch areas from that state. onClick dispatches on the tag: it either moves
 * to Scene_4, Scene_2 or Scene_7, or changes state and calls update() to rebuild the view. The
 * first visit also plays a one-time event animation built by prepareAnima.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.action.Action;
import com.evrolor.andengine.entity.action.AnimatedAction;
import com.evrolor.andengine.entity.action.DelayTimeAction;
import com.evrolor.andengine.entity.info.GameInfo;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.BigScene;
import com.evrolor.andengine.entity.scene.WallScene;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_DoorStoper;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Scene_3 extends BigScene implements PolygonTouchArea.OnClickListener {

	private final int W3_CLOSE_ID = 0;
	private final int W3_CLOSE_STOPPER_ID = 1;
	private final int W3_OPEN_ID = 2;
	private final int W3_OPEN_CURTAIN_OPEN_ID = 3;
	private final int W3_OPEN_STOPPER_ID = 4;
	/**
	 * The event pack is a separate library whose region ids also start at 0, so this id does not
	 * clash with the ids above.
	 */
	private final int W3_EVENT_0_ID = 0;
	
	private TexturePackTextureRegionLibrary mLibrary;
	private Tool mDoorStoper;
	
	private KSound mGetitem;
	private KSound mOn03;
	private KSound mDooropen;
	
	private GameInfo mInfo;
	
	public Scene_3(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			mInfo = getGameInfo();
			
			mGetitem = prepareSound(SoundUtil.GETITEM);
			mOn03 = prepareSound(SoundUtil.ON03);
			mDooropen= prepareSound(SoundUtil.DOOROPEN);
		
			mDoorStoper = Tool_DoorStoper.getInstance(mActivity);
		
			TexturePackLoader loader = new TexturePackLoader(mActivity.getTextureManager(), "3/");
			TexturePack pack = loader.loadFromAsset(mActivity.getAssets(), "3.xml");
			pack.loadTexture();
			addUnloadObject(pack);
			mLibrary = pack.getTexturePackTextureRegionLibrary();
			
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
		addSprite(mLibrary, W3_OPEN_ID);

		// Tags 1 and 2 cover the left and right edges and lead to Scene_4 and Scene_2, the same
		// scenes getLeftScene and getRightScene return.
		addTouchArea(0, 0, 100, 320, this, 1);
		addTouchArea(260, 0, 320, 320, this, 2);
		if(mInfo.getStateBoolean("s3_2")) {
			// With the door closed, tag 3 covers the door; onClick uses it to take or place the
			// stopper at "3_2", or to open the door.
			addTouchArea(100, 0, 218, 320, this, 3);
			addSprite(mLibrary, W3_CLOSE_ID);
			
			if(mDoorStoper.isHoldedBy("3_2")) {
				addSprite(mLibrary, W3_CLOSE_STOPPER_ID);
			}
			
		} else {
			addTouchArea(100, 0, 202, 320, this, 4);
			if(mDoorStoper.isHoldedBy("3_1")) {
				addSprite(mLibrary, W3_OPEN_STOPPER_ID);
				// While the stopper holds the open door, tag 5 starts at y 112 and tag 6 is not
				// added, so the door cannot be closed until the stopper is taken.
				addTouchArea(202, 112, 260, 320, this, 5);
			} else {
				addTouchArea(202, 0, 260, 320, this, 6);
			}
			if(mInfo.getStateBoolean("s7_1")) {
				addSprite(mLibrary, W3_OPEN_CURTAIN_OPEN_ID);
			}
		}
		// one-time event animation on the first visit
		if(!mInfo.getStateBoolean("s3_1")) {
			// The flag is set before the animation starts, so leaving and re-entering the scene
			// never replays it.
			mInfo.putStateBoolean("s3_1", true);
			mActivity.lockMainScene();
			
			final AnimatedSprite anima = prepareAnima();
			anima.setVisible(false);
			// Sequence: wait 1000, play the event frames once at 70 per frame without looping,
			// hide the sprite, wait 1000 more, then unlock the main scene that was locked above.
			runActionSequence(
					DelayTimeAction.duration(1000),
					AnimatedAction.animate(anima, 70, false),
					new Action(new Runnable() {
						@Override
						public void run() {
							anima.setVisible(false);
						}
					}),
					DelayTimeAction.duration(1000),
					new Action(new Runnable() {
						@Override
						public void run() {
							mActivity.unlockMainScene();
						}
					})
			);
		}
	}

	@Override
	public void onClick(PolygonTouchArea area) {
		switch(area.getTag()) {
			case 1:
				new Scene_4(mActivity).toFront();
				break;
			case 2:
				new Scene_2(mActivity).toFront();
				break;
			case 3:
				// Order matters: a held stopper is picked up first; otherwise a selected stopper
				// is placed; only when neither applies does the tap open the door.
				if(mDoorStoper.isHoldedBy("3_2")) {
					mGetitem.play();
					mDoorStoper.get();
				} else if(mDoorStoper.isSelected()) {
					mOn03.play();
					mDoorStoper.holdBy("3_2");
				} else {
					mDooropen.play();
					mInfo.putStateBoolean("s3_2", false);
				}
				update();
				break;
			case 4:
				new Scene_7(mActivity).toFront();
				break;
			case 5:
				mGetitem.play();
				mDoorStoper.get();
				update();
				break;
			case 6:
				mDooropen.play();
				// Sets the closed flag; the redraw then replaces tags 4 to 6 with tag 3 over the
				// door.
				mInfo.putStateBoolean("s3_2", true);
				update();
				break;
			default:
				break;
		}
	}

	@Override
	public WallScene getLeftScene() {
		return new Scene_4(mActivity);
	}

	@Override
	public WallScene getRightScene() {
		return new Scene_2(mActivity);
	}
	
	/**
	 * Loads the "3/event/" pack and builds an animated sprite from its regions 0 through 24,
	 * placed at the source position of region 0. The sprite is registered for unloading and
	 * attached to the scene. Returns null if the pack cannot be parsed.
	 */
	private AnimatedSprite prepareAnima() {
		try {
			TexturePackLoader loader = new TexturePackLoader(mActivity.getTextureManager(), "3/event/");
			TexturePack pack = loader.loadFromAsset(mActivity.getAssets(), "event.xml");
			pack.loadTexture();
			addUnloadObject(pack);
			// This local library is the event pack, not the field mLibrary.
			TexturePackTextureRegionLibrary eventLibrary = pack.getTexturePackTextureRegionLibrary();
			
			TexturePackerTextureRegion[] textureRegions = new TexturePackerTextureRegion[25];
			for(int i=0;i<=24;i++) {
				textureRegions[i] = eventLibrary.get(W3_EVENT_0_ID + i);
			}
			// All 25 frames are read against the texture of region 0, so every frame must lie on
			// that same texture.
			TiledTextureRegion region = new TiledTextureRegion(eventLibrary.get(W3_EVENT_0_ID).getTexture(), textureRegions);
			
			AnimatedSprite sprite = new AnimatedSprite(eventLibrary.get(W3_EVENT_0_ID).getSourceX(), eventLibrary.get(W3_EVENT_0_ID).getSourceY(), region, mActivity.getVertexBufferObjectManager());
			addUnloadObject(sprite);
			attachChild(sprite);
			
			return sprite;
			
		} catch (TexturePackParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
