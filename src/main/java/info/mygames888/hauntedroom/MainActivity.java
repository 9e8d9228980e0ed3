/*
 * Hosts the game on AndEngine: it sets up a 320x480 portrait camera with sound enabled, loads the
 * shared game and config info plus the title scene's resources, and shows the title scene first. A
 * static field holds the most recently created activity so other classes can reach it through
 * getInstance. The activity also hands out the title scene and a main scene that is built on first
 * request. On shutdown it stops whichever of the two scenes exist and report themselves stoppable,
 * then lets the base class release resources.
 */
package info.mygames888.hauntedroom;

import android.os.Bundle;

import com.evrolor.andengine.entity.info.ConfigInfo;
import com.evrolor.andengine.entity.info.GameInfo;
import com.evrolor.andengine.ui.activity.AdGameActivity;

import info.mygames888.hauntedroom.scene.game.MainScene;
import info.mygames888.hauntedroom.scene.title.TitleScene;

import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;

/**
 * @Project HauntedRoom
 */
public class MainActivity extends AdGameActivity {
	
	//=========================================================
	// CONST
	//=========================================================
	public static final int CAMERA_WIDTH = 320;
	public static final int CAMERA_HEIGHT = 480;
	public static final int TOOL_HEIGHT = 108;
	
	/**
	 * EndScene uses this as the height of its white backdrop and fade mask, so those cover the top
	 * 430 of the 480 camera pixels.
	 */
	public static final int SCENE_HEIGHT = 430;
	public static final int WALL_HEIGHT = 322;
	
	//=========================================================
	// VAL
	//=========================================================
	private static MainActivity mMainActivity;
	
	// Info
	private GameInfo mGameInfo;
	private ConfigInfo mConfigInfo;

	// Scene
	private TitleScene mTitleScene;
	private MainScene mMainScene;
	
	//=========================================================
	// CONSTRUCTOR
	//=========================================================
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// getInstance returns null until this first runs, and afterwards returns the most recently
		// created activity.
		mMainActivity = this;
	}
	
	public static MainActivity getInstance() {
		return mMainActivity;
	}
	
	//=========================================================
	// GETTER / SETTER METHOD
	//=========================================================
	public GameInfo getGameInfo() {
		return mGameInfo;
	}
	
	public ConfigInfo getConfigInfo() {
		return mConfigInfo;
	}
	
	public MainScene getMainScene() {
		if(mMainScene == null){
			// The main scene is created lazily here, so lockMainScene and unlockMainScene need
			// this getter to have been called first.
			mMainScene = new MainScene(this);
		}
		return mMainScene;
	}
	
	public TitleScene getTitleScene() {
		return mTitleScene;
	}
	
	//=========================================================
	// AndEngine METHOD
	//=========================================================
	@Override
	public EngineOptions onCreateEngineOptions() {
		// RatioResolutionPolicy keeps the 320:480 aspect ratio on any screen by scaling the view
		// and leaving bars where the shapes differ.
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(
				true,
				ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// Sound
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Back
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// Sound
		SoundFactory.setAssetBasePath("oto/");
		// Info
		mGameInfo = GameInfo.getInstance(this.getApplicationContext());
		// Both info objects are assigned before the title scene is constructed, so they already
		// exist when it is built.
		mConfigInfo = ConfigInfo.getInstance(this.getApplicationContext());
		// TitleScene
		mTitleScene = new TitleScene(this);
		// Resources are loaded here, and start is called later in onCreateScene, which AndEngine
		// invokes after onCreateResources.
		mTitleScene.loadResources();
	}

	@Override
	protected Scene onCreateScene() {
		// TitleScene
		mTitleScene.start();
		return mTitleScene;
	}
	
	@Override
	public void onDestroyResources() throws Exception {
		// Each scene is stopped only if it exists and reports itself stoppable, and this happens
		// before the base class destroys resources.
		if(mMainScene != null && mMainScene.isStopable()){
			mMainScene.stop();
		}
		if(mTitleScene != null && mTitleScene.isStopable()){
			mTitleScene.stop();
		}
		super.onDestroyResources();
	}
	
	//=========================================================
	// Method
	//=========================================================
	public void lockMainScene() {
		mMainScene.lockScreen();
	}
	
	public void unlockMainScene() {
		mMainScene.unlockScreen();
	}
	
}
