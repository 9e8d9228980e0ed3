/*
 * Shows the 10-yen coin after Scene_81 has handed it to "82", and lets the player take it by
 * tapping it. On the first such visit, the main scene is locked and an 18-frame animation plays
 * once after a 1.5 s delay; a stored flag keeps it from playing again. The animation listener
 * repositions and resizes the sprite on each frame, hides it when the animation ends, and unlocks
 * the main scene 1 s later. Tapping the coin area plays a sound, calls get() on the coin and
 * redraws.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.action.Action;
import com.evrolor.andengine.entity.action.DelayTimeAction;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_10YenCoin;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Scene_82 extends SmallScene implements PolygonTouchArea.OnClickListener ,
        AnimatedSprite.IAnimationListener{
    private final int W82_ID       = 0;
    private final int W82_10YEN_ID = 1;
    private final int W82_EVENT_0_ID = 2;

    private Tool m10YenCoin;
    private KSound mGetitem;

    private TexturePackTextureRegionLibrary mLibrary;

    public Scene_82(MainActivity pActivity) {
        super(pActivity);
    }

    @Override
    protected void onLoadResources() {
        try {
            this.m10YenCoin   = Tool_10YenCoin.getInstance(mActivity);
            this.mGetitem = this.prepareSound(SoundUtil.GETITEM);
            final TexturePack texturePack = new TexturePackLoader(this.mActivity.getTextureManager(), "82/").loadFromAsset(this.mActivity.getAssets(), "82.xml");
            texturePack.loadTexture();
            this.addUnloadObject(texturePack);
            mLibrary = texturePack.getTexturePackTextureRegionLibrary();
        }catch(TexturePackParseException e) {e.printStackTrace();}
    }

    @Override
    protected void onUpdate() {
        this.addSprite(mLibrary, W82_ID);
        // The coin sprite and its touch area appear only while the coin is held by "82", which
        // Scene_81 sets when its puzzle is solved.
        if(m10YenCoin.isHoldedBy("82")) {
            this.addSprite(mLibrary,W82_10YEN_ID);
            this.addTouchArea(93,76,189,146,this,1);
            // play the animation only on the first visit
            if(!getGameInfo().getStateBoolean("s82_1")) {
                mActivity.lockMainScene();
                final AnimatedSprite anima = this.prepareAnima();
                // The flag is set before the delayed animation starts, so a redraw during the 1.5
                // s wait cannot start a second animation or lock the scene again.
                getGameInfo().putStateBoolean("s82_1",true);
                // After 1500 ms, the 18 frames play once at 70 ms each, about 1.26 s in total;
                // onAnimationFinished then releases the lock taken above.
                this.runActionSequence(DelayTimeAction.duration(1500),
                        new Action(new Runnable() {
                            @Override
                            public void run() {
                                anima.animate(70, false, Scene_82.this);
                            }
                        }));
            }
        }
    }

    @Override
    public void onClick(PolygonTouchArea pPolygonTouchArea) {
        // Tag 1 is the coin area. After get(), the redraw shows the coin only if it is still held
        // by "82".
        switch (pPolygonTouchArea.getTag()) {
            case 1:
                mGetitem.play();
                m10YenCoin.get();
                this.update();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}

    @Override
    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
        // Packed frames can differ in size and offset, so each frame change moves the sprite to
        // that region's source position and resizes it to the region. The cast holds because every
        // frame comes from mLibrary.
        TexturePackerTextureRegion region = (TexturePackerTextureRegion)pAnimatedSprite.getTiledTextureRegion().getTextureRegion(pNewFrameIndex);
        pAnimatedSprite.setPosition(region.getSourceX(), region.getSourceY());
        pAnimatedSprite.setSize(region.getWidth(),region.getHeight());
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}

    @Override
    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
        // Hiding the sprite leaves the coin sprite drawn by onUpdate in view. The unlock waits a
        // further 1000 ms.
        pAnimatedSprite.setVisible(false);
        this.runOnUpdateThreadDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.unlockMainScene();
            }
        },1000);
    }

    /**
     * Collects library regions 2 to 19 (W82_EVENT_0_ID + 0..17) as frames. Every frame must sit on
     * the same texture as frame 0, because the tiled region is built with that one texture. The
     * sprite starts at frame 0's source position and is attached to the scene directly rather than
     * through addSprite.
     */
    private AnimatedSprite prepareAnima() {
        int frameCount = 18;
        TexturePackerTextureRegion[] texs = new TexturePackerTextureRegion[frameCount];
        for(int i = 0; i<=frameCount-1; i++) {
            texs[i] = mLibrary.get(W82_EVENT_0_ID + i);
        }
        TiledTextureRegion tiled = new TiledTextureRegion(mLibrary.get(W82_EVENT_0_ID).getTexture(), texs);
        AnimatedSprite anima = new AnimatedSprite(mLibrary.get(W82_EVENT_0_ID).getSourceX(), mLibrary.get(W82_EVENT_0_ID).getSourceY(), tiled, mActivity.getVertexBufferObjectManager());
        this.addUnloadObject(anima);
        this.attachChild(anima);
        return anima;
    }
}
