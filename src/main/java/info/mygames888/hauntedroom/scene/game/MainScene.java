/*
 * The game screen: it shows one wall scene as its child (mChildScene), can layer a tool close-up
 * (mToolScene) on that wall, and draws an item window and the MainHUD buttons. Navigation goes
 * through clickLeft/clickRight for big scenes, setCurrentScene to jump to a scene or open a tool
 * view, and clickBack to return; each of these ends with the wall or tool fields updated, and
 * setupButton then picks which buttons show. On unload the current wall and its chain of back
 * scenes are saved as class names joined by ";", and on load they are rebuilt by reflection. The
 * clickable flag, toggled by lockScreen/unlockScreen and the item mask, gates all touch handling.
 */
package info.mygames888.hauntedroom.scene.game;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.polygon.RectangleTouchArea;
import com.evrolor.andengine.entity.scene.BigScene;
import com.evrolor.andengine.entity.scene.GameScene;
import com.evrolor.andengine.entity.scene.SmallScene;
import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.scene.WallScene;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.wall.Scene_0;
import info.mygames888.hauntedroom.scene.game.wall.Scene_10;
import info.mygames888.hauntedroom.tool.Tool_10YenCoin;
import info.mygames888.hauntedroom.tool.Tool_Cup;
import info.mygames888.hauntedroom.tool.Tool_DoorStoper;
import info.mygames888.hauntedroom.tool.Tool_Key;
import info.mygames888.hauntedroom.tool.Tool_RedBox;
import info.mygames888.hauntedroom.tool.Tool_RemoteControl;
import info.mygames888.hauntedroom.tool.Tool_Valve;
import info.mygames888.hauntedroom.tool.Tool_WoodenBox;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class MainScene extends WallScene implements ButtonSprite.OnClickListener {

    // Main HUD
    private MainHUD mHUD;

    // Button
    private ButtonSprite mBtnHome;
    private ButtonSprite mBtnLeft;
    private ButtonSprite mBtnRight;
    private ButtonSprite mBtnBack;

    // Texture Packer Library
    private TexturePackTextureRegionLibrary mRegionLibraryItem;

    // Texture Region
    private TexturePackerTextureRegion mRegionItemFrame;
    private final int ITEM_FRAME_ID = 0;
    private final int ITEMWINDOW_ID = 1;

    // Sound
    private KSound on04Sound;

    /**
     * The wall currently shown; every navigation stops the old one and replaces it.
     */
    private WallScene mChildScene;

    /**
     * Non-null only while a tool view is open; it is attached to mChildScene rather than to this
     * scene, and while it is set only the back button shows.
     */
    private ToolScene mToolScene;

    /**
     * Null while the mask is hidden, so repeated setItemMask(true) calls never stack rectangles.
     */
    private Rectangle mItemMask;

    /**
     * Key under which the saved scene chain is stored in the game info.
     */
    private static final String CURRENT_SCENE = "current_scene";

    public MainScene(MainActivity activity) {
        super(activity);

        setType(3);
        mHUD = new MainHUD(activity);

        setNeedClickEvent(true, new RectangleTouchArea(0, 322, 320, 430));
        setNeedSlideEvent(true);
    }

    public MainHUD getMainHUD() {
        return mHUD;
    }

    @Override
    protected void onLoadResources() {
        System.out.println("KYO in onLoadResources");
        try {
            // Load sound
            on04Sound = prepareSound("on04");

            // Load Main HUD
            mHUD.loadResources();

            // Load item window resource
            TexturePack texturePacker = new TexturePackLoader(mActivity.getTextureManager(),
                    "etc/").loadFromAsset(mActivity.getAssets(), "itemwindow.xml");

            texturePacker.loadTexture();
            // Registers the item window atlas to be unloaded together with this scene.
            addUnloadObject(texturePacker);

            // Get Item region library
            mRegionLibraryItem = texturePacker.getTexturePackTextureRegionLibrary();

            // Get Item frame region
            mRegionItemFrame = mRegionLibraryItem.get(ITEM_FRAME_ID);

            // Null when nothing was saved or the restore failed, in which case the game starts at
            // Scene_10.
            mChildScene = getCurrentSceneFromInfo();
            if(mChildScene == null) {
                mChildScene = new Scene_10(mActivity);
            }
            // The child's resources are loaded here so that onLoadScene can start it directly.
            mChildScene.loadResources();

        } catch (TexturePackParseException e) {
           e.printStackTrace();
        }

    }

    @Override
    protected void onLoadScene() {
        // buildHUD must come first: it fetches the button sprites that setupButton dereferences.
        buildHUD();
        setupButton();
        // Add item Window
        addSprite(0, 322, mRegionLibraryItem, ITEMWINDOW_ID);

        // Each getInstance result is discarded; all eight calls are made before Tool.getTools() is
        // read below.
        Tool_Cup.getInstance(mActivity);
        Tool_DoorStoper.getInstance(mActivity);
        Tool_RemoteControl.getInstance(mActivity);
        Tool_10YenCoin.getInstance(mActivity);
        Tool_WoodenBox.getInstance(mActivity);
        Tool_Valve.getInstance(mActivity);
        Tool_RedBox.getInstance(mActivity);
        Tool_Key.getInstance(mActivity);

        ArrayList<Tool> tools = Tool.getTools();

        for(Tool tool : tools) {

            // Only tools that are held or selected are put into the item window.
            if(tool.isHaved() || tool.isSelected()) {
                tool.addToUI();
                tool.update();
            }
        }

        mActivity.getGameInfo();

        mChildScene.start();
        setChildScene(mChildScene, false, true, false);

        setBackground(new Background(Color.BLACK));
        setBackgroundEnabled(true);

    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        switch (pButtonSprite.getTag()) {
            case MainHUD.BUTTON_HOME:
                // The title scene is loaded and started before the engine switches to it, and only
                // then is this scene stopped.
                on04Sound.play();
                GameScene scene = mActivity.getTitleScene();
                scene.loadResources();
                scene.start();
                mActivity.getEngine().setScene(scene);
                stop();

                mActivity.showBeadOptional();
                break;
            case MainHUD.BUTTON_LEFT:
                clickLeft();
                break;
            case MainHUD.BUTTON_RIGHT:
                clickRight();
                break;
            case MainHUD.BUTTON_BACK:
                clickBack();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {

        // Touches are dropped while locked or below y 430, so neither click nor slide handling
        // sees them.
        if(!isClickable() || pSceneTouchEvent.getY() > 430 ) {
            return false;
        }

        return super.onSceneTouchEvent(pSceneTouchEvent);
    }

    @Override
    protected void onUnloadResources() {
        // With no tool change and Scene_0 on screen an empty string is stored, so the next load
        // falls back to Scene_10; otherwise the chain is saved. This runs before Tool.destory()
        // because it reads Tool.isChanged().
        if(!Tool.isChanged() && mChildScene instanceof Scene_0) {
            mActivity.getGameInfo().putString(CURRENT_SCENE, "");
        } else {
            saveCurrentSceneToInfo();
        }

        if(mChildScene != null) {
            mChildScene.stop();
            mChildScene = null;
        }

        if(mToolScene != null) {
            mToolScene.stop();
            mToolScene = null;
        }

        if(mHUD != null) {
            mHUD.stop();
            // Detaches the HUD from the camera so it no longer draws after this scene is gone.
            mActivity.getEngine().getCamera().setHUD(null);
        }

        Tool.destory();

        super.onUnloadResources();
    }

    @Override
    protected void onSceneSlideBack() {
        // The back slide works in the same cases where the back button is visible: a non-big wall,
        // or an open tool view.
        if(!mChildScene.isBigScene() || mToolScene != null) {
            clickBack();
        }
    }

    @Override
    protected void onSceneSlideToLeft() {
        // Left/right slides act only when the arrows are visible: a big scene with no tool open,
        // which also guarantees the BigScene cast in clickLeft holds.
        if(mChildScene.isBigScene() && mToolScene == null) {
            clickLeft();
        }
    }

    @Override
    protected void onSceneSlideToRight() {
        if(mChildScene.isBigScene() && mToolScene == null) {
            clickRight();
        }
    }

    @Override
    protected void onSceneClick(float pX, float pY) {
        // A click first unselects the first selected tool it finds and stops there; only when no
        // tool is selected does it close an open tool view.
        ArrayList<Tool> tools = Tool.getTools();

        for(Tool tool : tools) {
            if(tool.isSelected()) {
                tool.unSelect();
                return;
            }
        }
        if(mToolScene != null) {
            clickBack();
        }
    }

    /**
     * Wall scenes replace the child scene; tool scenes are attached on top of the current wall
     * instead.
     */
    public void setCurrentScene(GameScene scene) {
        mActivity.getGameInfo().setGameStarted(true);
        if(!scene.isToolScene()) {

            // A small scene opened without a back scene gets the current wall as its back, so
            // clickBack returns to where the player came from.
            if(scene.getBackScene() == null && scene instanceof SmallScene) {
                scene.setBackScene(mChildScene);
            }

            mChildScene.stop();
            mChildScene = (WallScene) scene;
            scene.loadResources();
            // Called after mChildScene is swapped so the buttons match the new scene.
            setupButton();
            scene.start();
            setChildScene(scene, false, true, false);
        } else {

            // Another tool view is already open, so the wall mask is already on and is not set
            // again.
            if(mToolScene != null) {
                mToolScene.stop();
                mToolScene = (ToolScene) scene;
                mToolScene.loadResources();
                setupButton();
                mToolScene.start();
                mChildScene.setChildScene(scene, false, true, false);
            } else{
                mToolScene = (ToolScene) scene;
                mToolScene.loadResources();
                setupButton();
                mToolScene.start();
                mChildScene.setChildScene(scene, false, true, false);
                // The wall mask is turned on only when the first tool view opens; clickBack turns
                // it off.
                mChildScene.setWallMask(true);
            }

        }
    }

    /**
     * If there is no tool view and the wall is neither big nor small, visibility is left
     * unchanged.
     */
    public void setupButton() {
        if(mToolScene != null) {
            mBtnLeft.setVisible(false);
            mBtnRight.setVisible(false);
            mBtnBack.setVisible(true);
        } else if(mChildScene.isBigScene()) {
            mBtnLeft.setVisible(true);
            mBtnRight.setVisible(true);
            mBtnBack.setVisible(false);
        } else if(mChildScene.isSmallScene()) {
            mBtnLeft.setVisible(false);
            mBtnRight.setVisible(false);
            mBtnBack.setVisible(true);
        }
    }

    private void buildHUD() {
        // Load Main HUD
        mHUD.start();
        // Home Button
        mBtnHome = mHUD.getButtonSprite(MainHUD.BUTTON_HOME);
        mBtnHome.setOnClickListener(this);

        mBtnLeft = mHUD.getButtonSprite(MainHUD.BUTTON_LEFT);
        mBtnLeft.setOnClickListener(this);

        mBtnRight = mHUD.getButtonSprite(MainHUD.BUTTON_RIGHT);
        mBtnRight.setOnClickListener(this);

        mBtnBack = mHUD.getButtonSprite(MainHUD.BUTTON_BACK);
        mBtnBack.setOnClickListener(this);

        // The HUD is set through the engine options' camera, while onUnloadResources clears it
        // through the engine's camera.
        mActivity.getEngine().getEngineOptions().getCamera().setHUD(mHUD);
    }

    public void lockScreen() {
        setClickable(false);
        mBtnHome.setVisible(false);
        mBtnLeft.setVisible(false);
        mBtnRight.setVisible(false);
        mBtnBack.setVisible(false);

        // setItemMask(true) also sets clickable to false when it creates the mask.
        setItemMask(true);
    }

    public void unlockScreen() {
        // setupButton restores the arrow and back visibility for the current state; home is shown
        // separately because setupButton never touches it.
        setupButton();
        mBtnHome.setVisible(true);
        setClickable(true);
        // setItemMask(false) sets clickable to true as well, so the order of these two calls does
        // not matter.
        setItemMask(false);
    }

    private void clickLeft() {

        mActivity.getGameInfo().setGameStarted(true);
        WallScene scene = ((BigScene) mChildScene).getLeftScene();

        scene.loadResources();
        scene.start();
        // The new wall is started and attached before the old one is stopped.
        setChildScene(scene, false, true, false);
        mChildScene.stop();
        mChildScene = scene;
    }

    private void clickRight() {

        mActivity.getGameInfo().setGameStarted(true);
        WallScene scene = ((BigScene) mChildScene).getRightScene();

        scene.loadResources();
        scene.start();
        setChildScene(scene, false, true, false);
        mChildScene.stop();
        mChildScene = scene;

    }

    public void clickBack() {
        if(mToolScene == null) {
            // Without a tool view it steps back to the wall's back scene; with one open it closes
            // only the tool view and keeps the wall.
            mChildScene.moveBack();
            setCurrentScene(mChildScene.getBackScene());
        } else {
            mToolScene.stop();
            // Clearing the wall's child removes the tool scene that setCurrentScene attached to
            // it.
            mChildScene.clearChildScene();
            mChildScene.setWallMask(false);
            mToolScene = null;
            setupButton();
        }
    }

    public TexturePackerTextureRegion getItemFrame() {
        return mRegionItemFrame;
    }

    /**
     * Walks the back-scene links from the current wall and joins the class names with ";",
     * stopping after the first big scene it reaches. For example, small A whose back is small B
     * whose back is big C gives "A;B;C" with fully qualified names.
     */
    public void saveCurrentSceneToInfo() {

        WallScene scene = mChildScene;
        StringBuilder sb = new StringBuilder("");

        sb.append(scene.getClass().getName());

        while(scene.getBackScene() != null) {
            scene = (WallScene) scene.getBackScene();
            sb.append(";");
            sb.append(scene.getClass().getName());

            if(scene.isBigScene()) {
                break;
            }
        }

        mActivity.getGameInfo().putString(CURRENT_SCENE, sb.toString());
    }

    public void saveCurrentScene(Scene scene) {
        mActivity.getGameInfo().putString(CURRENT_SCENE, scene.getClass().getName());
    }

    /**
     * Reverses saveCurrentSceneToInfo: each name is instantiated through its MainActivity
     * constructor, and the first scene is returned. Any exception, such as an unknown class, a
     * missing constructor or a failed cast, is printed, and null is returned.
     */
    public WallScene getCurrentSceneFromInfo() {
        try {
            String scene_str = mActivity.getGameInfo().getString(CURRENT_SCENE);

            if(scene_str.equals("")) {
                return null;
            } else {
                String[] array = scene_str.split(";");
                ArrayList<WallScene> list = new ArrayList<WallScene>();

                int len = array.length;
                int i;
                for(i=0;i<len;i++) {
                    Class<?> cls = Class.forName(array[i]);
                    Constructor<?> constructor = cls.getDeclaredConstructor( MainActivity.class );
                    list.add((WallScene) constructor.newInstance(mActivity));
                }

                for(i=0;i<len;i++) {
                    WallScene scene = list.get(i);
                    // Back links are rebuilt only for small scenes, each pointing at the next
                    // entry, which matches the order in which the save walked them.
                    if(scene.isSmallScene() && i+1<len) {
                        scene.setBackScene(list.get(i+1));
                    }
                }

                if(list.size() != 0) {
                    return  list.get(0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setItemMask(boolean pShow) {
        if(pShow) {
            if(mItemMask == null) {
                setClickable(false);
                // The mask covers x 0–320 and y 322–430, the same band as the item window.
                mItemMask = new Rectangle(0, 322, 320, 108, mActivity.getVertexBufferObjectManager());
                mItemMask.setColor(Color.BLACK);
                // 0.5882353 is 150/255: alpha runs from 0 to 1.
                mItemMask.setAlpha(0.5882353f);

                attachChild(mItemMask);
            }
        } else {
            setClickable(true);
            if(mItemMask != null) {
                // The mask is disposed and detached, then set to null so the next show creates a
                // fresh one.
                mItemMask.dispose();
                mItemMask.detachSelf();
                mItemMask = null;
            }
        }


    }

    /**
     * Clears all saved game info, including the stored scene chain.
     */
    public void resetGame() {
        mActivity.getGameInfo().clear();
    }

    public WallScene getCurrentWallScene() {
        return mChildScene;
    }

}
