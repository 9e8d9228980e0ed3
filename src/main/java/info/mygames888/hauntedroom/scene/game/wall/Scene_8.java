/*
 * Builds a full wall view that links to four close-ups and to its left and right neighbours, and
 * shows five coloured number sprites whose numbers come from stored quiz answers. onLoadResources
 * loads the pack into mLibrary. onUpdate draws the base frame, registers four tagged touch areas,
 * then draws the number sprites by file name. onClick maps tags 1 to 4 to Scene_83, Scene_82,
 * Scene_80 and Scene_81, and getLeftScene and getRightScene create a new Scene_5 or Scene_7 on
 * each call.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.BigScene;
import com.evrolor.andengine.entity.scene.WallScene;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_8 extends BigScene implements PolygonTouchArea.OnClickListener{
	/**
	 * Indices into the pack library; the number frames run one per digit 1 to 9 and letter b, g,
	 * n, r, y, matching the file names built in onUpdate.
	 */
	private final int W8_ID 	= 0;
	private final int W8_10YEN_ID 	= 1;
	private final int W8_1B_ID 	= 2;
	private final int W8_1G_ID 	= 3;
	private final int W8_1N_ID 	= 4;
	private final int W8_1R_ID 	= 5;
	private final int W8_1Y_ID 	= 6;
	private final int W8_2B_ID 	= 7;
	private final int W8_2G_ID 	= 8;
	private final int W8_2N_ID 	= 9;
	private final int W8_2R_ID 	= 10;
	private final int W8_2Y_ID 	= 11;
	private final int W8_3B_ID 	= 12;
	private final int W8_3G_ID 	= 13;
	private final int W8_3N_ID 	= 14;
	private final int W8_3R_ID 	= 15;
	private final int W8_3Y_ID 	= 16;
	private final int W8_4B_ID 	= 17;
	private final int W8_4G_ID 	= 18;
	private final int W8_4N_ID 	= 19;
	private final int W8_4R_ID 	= 20;
	private final int W8_4Y_ID 	= 21;
	private final int W8_5B_ID 	= 22;
	private final int W8_5G_ID 	= 23;
	private final int W8_5N_ID 	= 24;
	private final int W8_5R_ID 	= 25;
	private final int W8_5Y_ID 	= 26;
	private final int W8_6B_ID 	= 27;
	private final int W8_6G_ID 	= 28;
	private final int W8_6N_ID 	= 29;
	private final int W8_6R_ID 	= 30;
	private final int W8_6Y_ID 	= 31;
	private final int W8_7B_ID 	= 32;
	private final int W8_7G_ID 	= 33;
	private final int W8_7N_ID 	= 34;
	private final int W8_7R_ID 	= 35;
	private final int W8_7Y_ID 	= 36;
	private final int W8_8B_ID 	= 37;
	private final int W8_8G_ID 	= 38;
	private final int W8_8N_ID 	= 39;
	private final int W8_8R_ID 	= 40;
	private final int W8_8Y_ID 	= 41;
	private final int W8_9B_ID 	= 42;
	private final int W8_9G_ID 	= 43;
	private final int W8_9N_ID 	= 44;
	private final int W8_9R_ID	= 45;
	private final int W8_9Y_ID 	= 46;
	
	private TexturePackTextureRegionLibrary mLibrary;

	public Scene_8(MainActivity pMainActivity) {
		super(pMainActivity);
	}

	@Override
	protected void onLoadResources() {
		// A parse failure only prints the trace, leaving mLibrary null for onUpdate.
		try {
			TexturePackLoader loader = new TexturePackLoader(
					mActivity.getTextureManager(),
					"8/");
			TexturePack texturePack = loader.loadFromAsset(
					mActivity.getAssets(), "8.xml");

			texturePack.loadTexture();
			
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}		
	}

	@Override
	protected void onUpdate() {
		addSprite(mLibrary, W8_ID);
		
		// The last argument is the tag that onClick switches on, so the tag numbers here and in
		// onClick must stay in step.
		addTouchArea(115, 210, 320, 320, this, 1);
		addTouchArea(0, 176, 115, 320, this, 2);
		addTouchArea(242, 138, 320, 210, this, 3); // remokon
		addTouchArea(39, 88, 125, 176, this, 4);
		
		// 81クイズの選択したやつ
		addSprite(mLibrary, "8_"+getGameInfo().getInt("s81_5", 5)+"n.png");
		// Each name joins a stored number with a colour letter, and the second getInt argument
		// acts as the value used when nothing is stored, so an unset "s81_1" gives "8_1r.png".
		addSprite(mLibrary, "8_"+getGameInfo().getInt("s81_1", 1)+"r.png");
		addSprite(mLibrary, "8_"+getGameInfo().getInt("S81_2", 3)+"y.png");
		addSprite(mLibrary, "8_"+getGameInfo().getInt("s81_3", 6)+"g.png");
		addSprite(mLibrary, "8_"+getGameInfo().getInt("s81_4", 7)+"b.png");

	}

	@Override
	public void onClick(PolygonTouchArea clickedArea) {
		switch (clickedArea.getTag()) {
		case 1:
			new Scene_83(mActivity).toFront();
			break;
		case 2:
			new Scene_82(mActivity).toFront();
			
			break;

		case 3: // remokon
			new Scene_80(mActivity).toFront();
			break;
			
		case 4:
			new Scene_81(mActivity).toFront();
			
			break;
		default:
			break;
		}
	}

	/**
	 * A new neighbour scene is built on every call rather than kept.
	 */
	@Override
	public WallScene getLeftScene() {
		return new Scene_5(mActivity);
	}

	@Override
	public WallScene getRightScene() {
		return new Scene_7(mActivity);
	}

}
