/*
 * Abstract base for the how-to-play pages. It turns off the scene background and leaves resource
 * and scene loading empty for subclasses to override. Subclasses swap a tagged sprite's region in
 * place through updateSprite, react to a language change in updateButton, and are told when a page
 * transition starts and when it ends.
 */
package info.mygames888.hauntedroom.scene.howtoplay;

import com.evrolor.andengine.entity.scene.GameScene;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;

/**
 * 遊び方画面の画面遷移時に用いられるクラス
 */
public abstract class DirectionTransitionScene extends GameScene {

	/**
	 * コンストラクタ
	 * @param activity
	 */
	public DirectionTransitionScene(MainActivity activity) {
		super(activity);
		setBackgroundEnabled(false);
	}

	@Override
	protected void onLoadResources() {}

	@Override
	protected void onLoadScene() {}

	/**
	 * スプライトを更新します。
	 * @param pLibrary テクスチャーパック
	 * @param tag タグ
	 * @param textureid テクスチャーID
	 */
	protected void updateSprite(TexturePackTextureRegionLibrary pLibrary, int tag, int textureid) {
		// Requires a Sprite child attached under this tag; the sprite takes the new region and
		// moves to that region's source X and Y.
		Sprite sprite = (Sprite) getChildByTag(tag);
		sprite.update(pLibrary.get(textureid).getSourceX(), pLibrary.get(textureid).getSourceY(), pLibrary.get(textureid));
	}

	/**
	 * ボタンを更新します。
	 * @param isEnglish 英語
	 */
	public abstract void updateButton(boolean isEnglish);

	/**
	 * 画面遷移開始後すぐ
	 */
	public abstract void onSceneTransitionStarted();
 
	/**
	 * 画面遷移後すぐ
	 */
	public abstract void onSceneTransitionFinished();
}
