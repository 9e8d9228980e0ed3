/*
 * Plays the door scene's key event and its endings. When the scene is clicked with the key tool
 * selected, it locks the main scene and flickers a dark overlay. It then runs one of three
 * endings, chosen from shared game state. The clear ending plays frame animations and knob
 * rattles, then fades into an EndScene; this class is that fade's listener and finishes the switch
 * there. The two game-over endings wait and then replace the engine scene with a GameOverScene,
 * resetting the "s3_2" flag. Clicking without the key only plays a sound.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.action.Action;
import com.evrolor.andengine.entity.action.ActionSequence;
import com.evrolor.andengine.entity.action.AnimatedAction;
import com.evrolor.andengine.entity.action.DelayTimeAction;
import com.evrolor.andengine.entity.action.RepeatAction;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.GameScene;
import com.evrolor.andengine.entity.scene.SmallScene;
import com.evrolor.andengine.entity.scene.transition.FadeTransitionManager;
import com.evrolor.andengine.entity.scene.transition.OnSceneTransitionListener;
import com.evrolor.andengine.entity.sprite.KSprite;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.end.EndScene;
import info.mygames888.hauntedroom.scene.gameover.GameOverScene;
import info.mygames888.hauntedroom.tool.Tool_DoorStoper;
import info.mygames888.hauntedroom.tool.Tool_Key;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;

public class Scene_10 extends SmallScene implements
		PolygonTouchArea.OnClickListener, OnSceneTransitionListener {

	/**
	 * Loaded from "10.xml" in onLoadResources; the other two libraries are filled only when their
	 * ending is built at click time.
	 */
	private TexturePackTextureRegionLibrary mLibrary;
	private TexturePackTextureRegionLibrary mGameEndLibrary;
	private TexturePackTextureRegionLibrary mGameOverLibrary;
	
	/**
	 * Shared key tool singleton; its selection decides what a click does, and the clear ending
	 * marks it held by "10".
	 */
	private Tool mKey;

	private KSound mDoor05;
	private KSound mDoorOpen;
	private KSound mDoorClose;
	private KSound mSemaru;
	
	public Scene_10(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			mDoor05 = prepareSound(SoundUtil.DOOR05);
			mDoorOpen = prepareSound(SoundUtil.DOOROPEN);
			mDoorClose = prepareSound(SoundUtil.DOORCLOSE);
			mSemaru = prepareSound(SoundUtil.SEMARU);

			mKey = Tool_Key.getInstance(mActivity);

			TexturePack texturePack = new TexturePackLoader(
					mActivity.getTextureManager(), "10/")
					.loadFromAsset(mActivity.getAssets(), "10.xml");

			texturePack.loadTexture();
			// Registering the pack with addUnloadObject ties its texture's release to this scene.
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
		addSprite(mLibrary, "10.png");
		// Enables scene clicks so onSceneClick receives them.
		setNeedClickEvent(true);
	}

	@Override
	protected void onSceneClick(float pX, float pY) {
		if (mKey.isSelected()) {
			// Blocks main-scene input for the whole event; only OnSceneTransitionFinish or
			// genkanGameOver2 unlock it again.
			mActivity.lockMainScene();
			// The overlay starts hidden and is toggled by the flicker steps below.
			final Sprite event = addSprite(mLibrary, "10_dark.png");
			event.setVisible(false);
			ActionSequence next;
			// Checked in order, so the stopper held by "3_2" wins over the "s3_2" flag; with
			// neither, the plain game-over branch runs.
			if (Tool_DoorStoper.getInstance(mActivity).isHoldedBy("3_2")) {
				// The chosen helper loads its texture pack and attaches its sprites now, before
				// the flicker starts, because it builds everything while making the returned
				// sequence.
				next = genkanClear();
			} else if (getGameInfo().getStateBoolean("s3_2")) {
				next = openRoukaDoor();
			} else {
				next = genkanGameOver();
			}
			// After 1000 ms, six shows and five hides alternate with gaps of 100, 100, 100, 200,
			// 200, 100, 300, 100, 100, 100 ms, so the overlay ends visible; 3400 ms of delays pass
			// in all before next begins.
			ActionSequence seq = new ActionSequence(mActivity,
					DelayTimeAction.duration(1000),
					new Action(new Runnable() {
						@Override
						public void run() {
							event.setVisible(true);
						}
					}),
					DelayTimeAction.duration(100),
					new Action(new Runnable() {
						@Override
						public void run() {
							event.setVisible(false);
						}
					}),
					DelayTimeAction.duration(100),
					new Action(new Runnable() {
						@Override
						public void run() {
							event.setVisible(true);
						}
					}),
					DelayTimeAction.duration(100),
					new Action(new Runnable() {
						@Override
						public void run() {
							event.setVisible(false);
						}
					}),
					DelayTimeAction.duration(200),
					new Action(new Runnable() {
						@Override
						public void run() {
							event.setVisible(true);
						}
					}),
					DelayTimeAction.duration(200),
					new Action(new Runnable() {
						@Override
						public void run() {
							event.setVisible(false);
						}
					}),
					DelayTimeAction.duration(100),
					new Action(new Runnable() {
						@Override
						public void run() {
							event.setVisible(true);
						}
					}),
					DelayTimeAction.duration(300),
					new Action(new Runnable() {
						@Override
						public void run() {
							event.setVisible(false);
						}
					}),
					DelayTimeAction.duration(100),
					new Action(new Runnable() {
						@Override
						public void run() {
							event.setVisible(true);
						}
					}),
					DelayTimeAction.duration(100),
					new Action(new Runnable() {
						@Override
						public void run() {
							event.setVisible(false);
						}
					}),
					DelayTimeAction.duration(100),
					new Action(new Runnable() {
						@Override
						public void run() {
							event.setVisible(true);
						}
					}),
					DelayTimeAction.duration(1000),
					next
					);
			runActionSequence(seq);

		} else {
			// Without the key nothing is locked; only the closed-door sound plays.
			mDoorClose.play();
		}
	}

	@Override
	public void onClick(PolygonTouchArea area) {
		switch (area.getTag()) {
		default:
			break;
		}
	}

	@Override
	public GameScene getBackScene() {
		// Going back always builds a fresh Scene_1.
		return new Scene_1(mActivity);
	}

	@Override
	public void OnSceneTransitionStart(Scene pOldScene, Scene pNewScene) {
	}

	@Override
	public void OnSceneTransitionFinish(Scene pOldScene, Scene pNewScene) {
		// Called when the fade from toEndScene completes. The new scene is set first, then input
		// is unlocked and the main scene is stopped and its game reset.
		mActivity.getEngine().setScene(pNewScene);
		mActivity.unlockMainScene();
		mActivity.getMainScene().stop();
		mActivity.getMainScene().resetGame();

		// The only transition started here goes to an EndScene, which is what this cast relies on.
		final EndScene scene = (EndScene) pNewScene;
		// Congratulations appear 1000 ms after the switch and the button 3000 ms after it, both on
		// the update thread.
		runOnUpdateThreadDelayed(new Runnable() {
			@Override
			public void run() {
				scene.buildCongratulations();
			}
		}, 1000);
		runOnUpdateThreadDelayed(new Runnable() {
			@Override
			public void run() {
				scene.buildButton();
			}
		}, 3000);
	}
	
	/**
	 * Builds the clear ending. It loads "gameend.xml", creates a forward and a reversed door
	 * animation plus a knob sprite, and returns their timeline.
	 */
	private ActionSequence genkanClear() {
		TexturePack texturePack = null;
		try {
			texturePack = new TexturePackLoader(
					mActivity.getTextureManager(), "10/event/")
					.loadFromAsset(mActivity.getAssets(), "gameend.xml");
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
		// If the parse fails, texturePack stays null here.
		texturePack.loadTexture();
		addUnloadObject(texturePack);
		mGameEndLibrary = texturePack.getTexturePackTextureRegionLibrary();
		
		// Frames 0-4 use plain names and frames 5-9 use the "_doorclose" names; for example, i = 7
		// gives "10_event_7_doorclose.png".
		TextureRegion[] regions = new TextureRegion[10];
		for (int i = 0; i < regions.length; i++) {
			if (i >= 5) {
				regions[i] = mGameEndLibrary.get("10_event_" + i + "_doorclose.png");
			} else {
				regions[i] = mGameEndLibrary.get("10_event_" + i + ".png");
			}
		}
		// The tiled region uses frame 0's texture, so all ten frames must sit on that one pack
		// texture. The sprite is placed at frame 0's source position so it lines up over the
		// background.
		TiledTextureRegion titledRegion = new TiledTextureRegion(mGameEndLibrary.get("10_event_0.png").getTexture(), regions);
		final AnimatedSprite anima1 = new AnimatedSprite(mGameEndLibrary.get("10_event_0.png").getSourceX(),
				mGameEndLibrary.get("10_event_0.png").getSourceY(), titledRegion, mActivity.getVertexBufferObjectManager());
		addUnloadObject(anima1);
		attachChild(anima1);
		// Attached hidden so it covers nothing before its turn in the sequence.
		anima1.setVisible(false);
		
		// 같은 프레임을 역순으로 재생
		regions = new TextureRegion[10];
		for (int i = 0; i < regions.length; i++) {
			// Mirrors the index: i = 0 gives id 9 ("10_event_9_doorclose.png") and i = 9 gives id
			// 0, so anima2 plays anima1 backwards.
			int id = regions.length - 1 - i;
			if (id >= 5) {
				regions[i] = mGameEndLibrary.get("10_event_" + id + "_doorclose.png");
			} else {
				regions[i] = mGameEndLibrary.get("10_event_" + id + ".png");
			}
		}
		TiledTextureRegion titledRegion1 = new TiledTextureRegion(mGameEndLibrary.get("10_event_9_doorclose.png").getTexture(), regions);
		final AnimatedSprite anima2 = new AnimatedSprite(mGameEndLibrary.get("10_event_9_doorclose.png").getSourceX(),
				mGameEndLibrary.get("10_event_9_doorclose.png").getSourceY(), titledRegion1, mActivity.getVertexBufferObjectManager());
		addUnloadObject(anima2);
		attachChild(anima2);
		anima2.setVisible(false);
		
		// 문고리
		int sourceX = mGameEndLibrary.get("10_event_9_doorclose_knob.png").getSourceX() + 1;
		int sourceY = mGameEndLibrary.get("10_event_9_doorclose_knob.png").getSourceY() + 1;
		// Placed one pixel right of and below the region's source position.
		final KSprite knob = addSprite(sourceX, sourceY, mGameEndLibrary, "10_event_9_doorclose_knob.png");
		knob.setVisible(false);
		// One rattle shows the knob for 100 ms with a sound and hides it with another sound;
		// repeating it 3 times adds six sounds over about 600 ms.
		final ActionSequence knobAction = new ActionSequence(mActivity, 
				DelayTimeAction.duration(100),
				new Action(new Runnable() {
					@Override
					public void run() {
						knob.setVisible(true);
						mDoor05.play();
					}
				}),
				DelayTimeAction.duration(100),
				new Action(new Runnable() {
					@Override
					public void run() {
						knob.setVisible(false);
						mDoor05.play();
					}
				})
		);
		
		// Timeline: wait 1000 ms, play the forward frames, wait 2000 ms, show the knob for 1000
		// ms, rattle three times, play the reversed frames, hide both animations, wait 2000 ms,
		// then show the open door and start the end transition.
		return new ActionSequence(mActivity,
				DelayTimeAction.duration(1000),
				AnimatedAction.animate(anima1, 50, false),
				DelayTimeAction.duration(2000),
				new Action(new Runnable() {
					@Override
					public void run() {
						knob.setVisible(true);
						mDoor05.play();
					}
				}),
				DelayTimeAction.duration(1000),
				new Action(new Runnable() {
					@Override
					public void run() {
						knob.setVisible(false);
						mDoor05.play();
					}
				}),
				RepeatAction.repeat(mActivity, knobAction, 3),
				AnimatedAction.animate(anima2, 50, false),
				new Action(new Runnable() {
					@Override
					public void run() {
						anima1.setVisible(false);
						anima2.setVisible(false);
					}
				}),
				DelayTimeAction.duration(2000),
				new Action(new Runnable() {
					@Override
					public void run() {
						mDoorOpen.play();
						// Marks the key as held by "10" before the door-open image is added.
						mKey.holdBy("10");
						addSprite(mLibrary, "10_open.png");
					}
				}),
				new Action(new Runnable() {
					@Override
					public void run() {
						toEndScene();
					}
				})
		);
	}
	
	/**
	 * Locks input again, hides the main HUD, and after 2000 ms builds and starts an EndScene. It
	 * then fades to it through a white 320x430 rectangle with duration 2, with this scene as
	 * listener.
	 */
	private void toEndScene() {
		mActivity.lockMainScene();
		mActivity.getMainScene().getMainHUD().setHidden(true);
		runOnUpdateThreadDelayed(new Runnable() {
			@Override
			public void run() {
				final EndScene scene = new EndScene(mActivity);
				final Rectangle maskRect = new Rectangle(0, 0, 320, 430,
						mActivity.getVertexBufferObjectManager());
				scene.loadResources();
				scene.start();
				maskRect.setColor(Color.WHITE);
				FadeTransitionManager
						.excuteTransition(Scene_10.this, scene, maskRect,
								2, Scene_10.this);
			}
		}, 2000);
	}
	
	/**
	 * Waits 2000 ms and plays the door-open sound, then continues into the same game-over
	 * sequence; that sequence's textures are loaded right away, while this one is built.
	 */
	private ActionSequence openRoukaDoor() {
		return new ActionSequence(mActivity,
				DelayTimeAction.duration(2000),
				new Action(new Runnable() {
					@Override
					public void run() {
						mDoorOpen.play();
					}
				}),
				genkanGameOver()
		);
	}
	
	private ActionSequence genkanGameOver() {
		TexturePack texturePack = null;
		try {
			texturePack = new TexturePackLoader(
					mActivity.getTextureManager(), "10/event/")
					.loadFromAsset(mActivity.getAssets(), "gameover.xml");
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
		texturePack.loadTexture();
		addUnloadObject(texturePack);
		mGameOverLibrary = texturePack.getTexturePackTextureRegionLibrary();
		
		// Unlike the clear ending, all ten frames use plain "10_event_i.png" names.
		TextureRegion[] regions = new TextureRegion[10];
		for (int i = 0; i < regions.length; i++) {
			regions[i] = mGameOverLibrary.get("10_event_" + i + ".png");
		}
		TiledTextureRegion titledRegion = new TiledTextureRegion(mGameOverLibrary.get("10_event_0.png").getTexture(), regions);
		final AnimatedSprite anima = new AnimatedSprite(mGameOverLibrary.get("10_event_0.png").getSourceX(),
				mGameOverLibrary.get("10_event_0.png").getSourceY(), titledRegion, mActivity.getVertexBufferObjectManager());
		addUnloadObject(anima);
		attachChild(anima);
		anima.setVisible(false);
		
		return new ActionSequence(mActivity,
				DelayTimeAction.duration(1000),
				AnimatedAction.animate(anima, 50, false),
				DelayTimeAction.duration(2000),
				genkanGameOver2()
		);		
	}
	
	/**
	 * Plays the sound for 4000 ms, then stops it, deselects the key, unlocks input and switches
	 * the engine to a freshly loaded GameOverScene.
	 */
	private ActionSequence genkanGameOver2() {
		return new ActionSequence(mActivity,
				new Action(new Runnable() {
					@Override
					public void run() {
						mSemaru.play();
					}
				}),
				DelayTimeAction.duration(4000),
				new Action(new Runnable() {
					@Override
					public void run() {
						mSemaru.stop();
						mKey.unSelect();
						mActivity.unlockMainScene();
						GameScene end = new GameOverScene(mActivity);
						end.loadResources();
						end.start();
						mActivity.getEngine().setScene(end);
						mActivity.getMainScene().stop();
						// Saves Scene_5 as the main scene's current scene.
						mActivity.getMainScene().saveCurrentScene(new Scene_5(mActivity));
						// Clears "s3_2", so the next key use here takes the plain game-over branch
						// unless the flag is set true again.
						getGameInfo().putStateBoolean("s3_2", false);
					}
				})
		);		
	}
}
