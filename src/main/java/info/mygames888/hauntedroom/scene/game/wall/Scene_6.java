/*
 * Builds one wall view from the "6/" texture pack. It draws the base image plus any of three tools
 * whose holder is "61", then adds a two-frame animated sprite whose frames depend on the
 * "remote_control_1" state flag. Two touch areas lead to close-up scenes, and onClick switches on
 * the region indices they were tagged with: the cup area opens Scene_61 and the other opens
 * Scene_60. Left and right navigation return Scene_7 and Scene_5.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.BigScene;
import com.evrolor.andengine.entity.scene.WallScene;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_Cup;
import info.mygames888.hauntedroom.tool.Tool_DoorStoper;
import info.mygames888.hauntedroom.tool.Tool_WoodenBox;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Scene_6 extends BigScene implements PolygonTouchArea.OnClickListener{
	/**
	 * Region library filled by onLoadResources and indexed by the constants below; onUpdate reads
	 * it, so loading must come first.
	 */
	private TexturePackTextureRegionLibrary mLibrary;
	
	/**
	 * Indices into the texture pack library; W6_CUP_ID and W6_GYBR1_ID also serve as touch-area
	 * tags read back in onClick.
	 */
	private final int W6_ID = 0;
	private final int W6_CUP_ID = 1;
	private final int W6_GYBR1_ID = 2;
	private final int W6_GYBR2_ID = 3;
	private final int W6_SANKAKU_ID = 4;
	private final int W6_SHIKAKU_ID = 5;
	private final int W6_SUNA_ID = 6;
	private final int TOUMEI_ID = 7;
	
	public Scene_6(MainActivity activity) {
		super(activity);
	}
	
	@Override
	protected void onLoadResources() {
		try{
			TexturePack texturePack = new TexturePackLoader(mActivity.getTextureManager(), "6/").loadFromAsset(mActivity.getAssets(), "6.xml");
			texturePack.loadTexture();
			// The pack is handed to addUnloadObject, as is each animated sprite in onUpdate, so
			// the scene keeps hold of these resources.
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		}catch(TexturePackParseException e){
			e.printStackTrace();
		}	
	}

	@Override
	protected void onUpdate() {
		addSprite(mLibrary, W6_ID);
		addTouchArea(160, 186, 255, 272, this, W6_CUP_ID);
		addTouchArea(50, 105, 160, 186, this, W6_GYBR1_ID);
		
		// Tools placed in the Scene_61 close-up report holder "61", and drawing them here keeps
		// this wider view in step with that close-up.
		if(Tool_Cup.getInstance(mActivity).isHoldedBy("61"))
			addSprite(mLibrary, W6_CUP_ID);
		if(Tool_DoorStoper.getInstance(mActivity).isHoldedBy("61"))
			addSprite(mLibrary, W6_SANKAKU_ID);
		if(Tool_WoodenBox.getInstance(mActivity).isHoldedBy("61"))
			addSprite(mLibrary, W6_SHIKAKU_ID);
		
		// With the flag set, the sprite alternates regions GYBR1 and GYBR2; otherwise it
		// alternates SUNA and TOUMEI. Both are placed at the first frame's source offset and
		// animate at 20 ms per frame, looping, so one two-frame cycle takes 40 ms.
		if(getGameInfo().getStateBoolean("remote_control_1")){
			TiledTextureRegion textureRegion = new TiledTextureRegion(
					mLibrary.get(W6_GYBR1_ID).getTexture(), 
					mLibrary.get(W6_GYBR1_ID), 
					mLibrary.get(W6_GYBR2_ID));
			AnimatedSprite animaSprite = new AnimatedSprite(
					mLibrary.get(W6_GYBR1_ID).getSourceX(), mLibrary.get(W6_GYBR1_ID).getSourceY(), 
					textureRegion, mActivity.getVertexBufferObjectManager());
			addUnloadObject(animaSprite);
			attachChild(animaSprite);
			animaSprite.animate(20, true);
		}else{
			TiledTextureRegion textureRegion = new TiledTextureRegion(
					mLibrary.get(W6_SUNA_ID).getTexture(), 
					mLibrary.get(W6_SUNA_ID), 
					mLibrary.get(TOUMEI_ID));
			AnimatedSprite animaSprite = new AnimatedSprite(
					mLibrary.get(W6_SUNA_ID).getSourceX(), mLibrary.get(W6_SUNA_ID).getSourceY(), 
					textureRegion, mActivity.getVertexBufferObjectManager());
			addUnloadObject(animaSprite);
			attachChild(animaSprite);
			animaSprite.animate(20, true);
		}
	}
	
	@Override
	public WallScene getLeftScene() {
		return new Scene_7(mActivity);
	}

	@Override
	public WallScene getRightScene() {
		return new Scene_5(mActivity);
	}

	@Override
	public void onClick(PolygonTouchArea area) {
		// Tags other than the two registered in onUpdate fall to default and do nothing.
		switch(area.getTag()){
		case W6_CUP_ID:
			new Scene_61(mActivity).toFront();
			break;
		case W6_GYBR1_ID:
			new Scene_60(mActivity).toFront();
			break;
		default:
		}
	}

}
