/*
 * Runs a sliding-piece puzzle on a 3x3 grid whose cells are numbered 1 to 9 row by row, and it
 * only takes moves while the 10-yen coin is held by "81". Five piece positions live in game info
 * under s81_1, S81_2, s81_3, s81_4 and s81_5. onUpdate draws each piece from its stored cell.
 * onClick moves the s81_5 piece into a neighbouring cell through tryMoveFromTo, trading places
 * with any piece already there. After each move, checkUnlock compares the other four pieces with a
 * target layout; on a match it gives the coin to "82" and plays a coin-drop sequence while the
 * main scene is locked.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;
import com.evrolor.andengine.entity.sprite.KSprite;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_10YenCoin;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.util.modifier.IModifier;

public class Scene_81 extends SmallScene implements PolygonTouchArea.OnClickListener {
    /**
     * These are region indices in the 81 texture pack. Piece images are chosen by file name in
     * onUpdate, so only W81_ID and W81_10YEN_ID are passed to addSprite here.
     */
    private final int W81_ID      = 0;
    private final int W81_1B_ID   = 2;
    private final int W81_1G_ID   = 3;
    private final int W81_1N_ID   = 4;
    private final int W81_1R_ID   = 5;
    private final int W81_1Y_ID   = 6;
    private final int W81_2B_ID   = 7;
    private final int W81_2G_ID   = 8;
    private final int W81_2N_ID   = 9;
    private final int W81_2R_ID   = 10;
    private final int W81_2Y_ID   = 11;
    private final int W81_3B_ID   = 12;
    private final int W81_3G_ID   = 13;
    private final int W81_3N_ID   = 14;
    private final int W81_3R_ID   = 15;
    private final int W81_3Y_ID   = 16;
    private final int W81_4B_ID   = 17;
    private final int W81_4G_ID   = 18;
    private final int W81_4N_ID   = 19;
    private final int W81_4R_ID   = 20;
    private final int W81_4Y_ID   = 21;
    private final int W81_5B_ID   = 22;
    private final int W81_5G_ID   = 23;
    private final int W81_5N_ID   = 24;
    private final int W81_5R_ID   = 25;
    private final int W81_5Y_ID   = 26;
    private final int W81_6B_ID   = 27;
    private final int W81_6G_ID   = 28;
    private final int W81_6N_ID   = 29;
    private final int W81_6R_ID   = 30;
    private final int W81_6Y_ID   = 31;
    private final int W81_7B_ID   = 32;
    private final int W81_7G_ID   = 33;
    private final int W81_7N_ID   = 34;
    private final int W81_7R_ID   = 35;
    private final int W81_7Y_ID   = 36;
    private final int W81_8B_ID   = 37;
    private final int W81_8G_ID   = 38;
    private final int W81_8N_ID   = 39;
    private final int W81_8R_ID   = 40;
    private final int W81_8Y_ID   = 41;
    private final int W81_9B_ID   = 42;
    private final int W81_9G_ID   = 43;
    private final int W81_9N_ID   = 44;
    private final int W81_9R_ID   = 45;
    private final int W81_9Y_ID   = 46;
    private final int W81_10YEN_ID = 1;

    private KSound mOn03;
    private KSound mCoin;

    private TexturePackTextureRegionLibrary mLibrary;
    private Tool m10YenCoin;

    public Scene_81(final MainActivity pActivity) {
        super(pActivity);
    }

    @Override
    protected void onLoadResources() {
        // A parse failure is only printed, and mLibrary then stays null for every later addSprite
        // call in this scene.
        try {
            this.mOn03   = this.prepareSound(SoundUtil.ON03);
            this.mCoin   = this.prepareSound(SoundUtil.COIN);
            this.m10YenCoin = Tool_10YenCoin.getInstance(mActivity);
            final TexturePack texturePack = new TexturePackLoader(this.mActivity.getTextureManager(), "81/").loadFromAsset(this.mActivity.getAssets(), "81.xml");
            texturePack.loadTexture();
            this.addUnloadObject(texturePack);
            mLibrary = texturePack.getTexturePackTextureRegionLibrary();
        }catch (TexturePackParseException e) {e.printStackTrace();}
    }

    /**
     * Redraws the scene from game info: first the background, then one image per piece named
     * 81_<cell><letter>.png, so a piece's position is shown by which image is drawn. With nothing
     * stored, the n, r, y, g and b pieces default to cells 5, 1, 3, 6 and 7, which leaves cells 2,
     * 4, 8 and 9 empty.
     */
    @Override
    protected void onUpdate() {
        // bg
        this.addSprite(mLibrary, W81_ID);

        // 5 number
        this.addSprite(mLibrary, "81_"+getGameInfo().getInt("s81_5",5)+"n.png");
        // 1 number
        this.addSprite(mLibrary, "81_"+getGameInfo().getInt("s81_1",1)+"r.png");
        // 2 number
        this.addSprite(mLibrary, "81_"+getGameInfo().getInt("S81_2",3)+"y.png");
        // 3 number
        this.addSprite(mLibrary, "81_"+getGameInfo().getInt("s81_3",6)+"g.png");
        // 4 number
        this.addSprite(mLibrary, "81_"+getGameInfo().getInt("s81_4",7)+"b.png");

        // The tags run 1 to 9 row by row. Columns span x 70-135, 135-185 and 185-250, and rows
        // span y 50-115, 115-170 and 170-230, so tag = row*3 + column + 1; for example, the middle
        // cell is tag 5.
        this.addTouchArea(70,50,135,115,this,1);
        this.addTouchArea(135,50,185,115,this,2);
        this.addTouchArea(185,50,250,115,this,3);
        this.addTouchArea(70,115,135,170,this,4);
        this.addTouchArea(135,115,185,170,this,5);
        this.addTouchArea(185,115,250,170,this,6);
        this.addTouchArea(70,170,135,230,this,7);
        this.addTouchArea(135,170,185,230,this,8);
        this.addTouchArea(185,170,250,230,this,9);
    }

    @Override
    public void onClick(final PolygonTouchArea pPolygonTouchArea) {
        // Once checkUnlock hands the coin to "82", this test fails, so a solved puzzle accepts no
        // further moves.
        if(!m10YenCoin.isHoldedBy("81"))return;

        final int part = pPolygonTouchArea.getTag();
        final int movingCell = getGameInfo().getInt("s81_5",5);
        // A move is accepted only when the tapped cell number differs from the moving piece's cell
        // by 3, or by 1 in the same row. Any other tap does nothing and plays no sound.
        if(movingCell==part-3) {
            mOn03.play();
            this.tryMoveFromTo(movingCell, part);
        }else if(movingCell==part+3) {
            mOn03.play();
            this.tryMoveFromTo(movingCell, part);
        }else if(movingCell==part-1 && movingCell%3!=0) {
            mOn03.play();
            this.tryMoveFromTo(movingCell, part);
        }else if(movingCell==part+1 && part%3!=0) {
            mOn03.play();
            this.tryMoveFromTo(movingCell, part);
        }
    }

    /**
     * Writes the moving piece into pTo first, then sends any other piece found at pTo back to
     * pFrom, so the two trade places; if pTo is empty, only the moving piece moves. The else-if
     * chain moves at most one piece, which relies on no two pieces sharing a cell. The default
     * values here must match those in onUpdate and checkUnlock. Example from the defaults: tapping
     * cell 6 puts s81_5 at 6 and s81_3 at 5.
     */
    private void tryMoveFromTo(final int pFrom, final int pTo) {
        getGameInfo().putInt("s81_5", pTo);
        if(getGameInfo().getInt("s81_1",1)==pTo) {
            getGameInfo().putInt("s81_1", pFrom);
        }else if(getGameInfo().getInt("S81_2",3)==pTo) {
            getGameInfo().putInt("S81_2", pFrom);
        }else if(getGameInfo().getInt("s81_3",6)==pTo) {
            getGameInfo().putInt("s81_3", pFrom);
        }else if(getGameInfo().getInt("s81_4",7)==pTo) {
            getGameInfo().putInt("s81_4", pFrom);
        }

        this.update();

        this.checkUnlock();
    }

    /**
     * The puzzle is solved when s81_1 is at 8, S81_2 at 4, s81_3 at 2 and s81_4 at 6; the moving
     * piece's cell is not tested.
     */
    private void checkUnlock() {
        if(!(getGameInfo().getInt("s81_1",1)==8 && getGameInfo().getInt("S81_2",3)==4 &&
             getGameInfo().getInt("s81_3",6)==2 && getGameInfo().getInt("s81_4",7)==6))
            return;

        // Stays locked until the sequence listener below calls unlockMainScene, about 2.5 s later
        // (1 + 0.1 + 0.4 + 1 s).
        mActivity.lockMainScene();
        m10YenCoin.holdBy("82");
        KSprite coin = this.addSprite(mLibrary, W81_10YEN_ID);
        coin.setVisible(false);

        float[] center = new float[2];
        coin.getSceneCenterCoordinates(center);
        final float cy = center[1];
        System.out.println("centerY:"+cy);
        // The coin slides from its scene-centre Y to 33 units lower in 0.1 s, and it is visible
        // only while sliding.
        final MoveYModifier mm = new MoveYModifier(0.1f,cy,cy+33);
        mm.addModifierListener(new IModifier.IModifierListener<IEntity>() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
                iEntity.setVisible(true);
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                iEntity.setVisible(false);
            }
        });
        // The coin sound plays when this 0.4 s pause ends, 1.5 s after the sequence starts.
        DelayModifier md = new DelayModifier(0.4f);
        md.addModifierListener(new IModifier.IModifierListener<IEntity>() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                mCoin.play();
            }
        });
        SequenceEntityModifier sq = new SequenceEntityModifier(new DelayModifier(1f),mm,md, new DelayModifier(1f));
        sq.addModifierListener(new IModifier.IModifierListener<IEntity>() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                mActivity.unlockMainScene();
            }
        });
        coin.registerEntityModifier(sq);
    }
}
