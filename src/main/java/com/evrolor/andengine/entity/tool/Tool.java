/*
 * Base for inventory items. Each item's place, selection and look live in GameInfo under keys
 * built from the item name, so they outlast the instance; the Java objects hold only the
 * item-window thumbnail sprites and the touch area. get, holdBy, unSelect and select write the
 * state through putState, and then update redraws: it detaches the old sprites and, only while a
 * touch area exists, lets the subclass draw through onUpdate and overlays the frame when the item
 * is selected. The static activity and GameInfo must be set before any instance method runs, and
 * all instances share the tool map and the changed flag.
 */
package com.evrolor.andengine.entity.tool;

import com.evrolor.andengine.entity.info.GameInfo;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.polygon.RectangleTouchArea;
import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.sprite.KSprite;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.MainScene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;

/**
 * 道具基类。位置、选中状态和图片id保存在GameInfo中（key: tool_名称_scene/_selected/_texture），
 * 道具栏中的缩略图放在MainScene上。
 */
public abstract class Tool {
	/**
	 * Stored as the holder scene id while the item is in the item window.
	 */
	private static final String IN_WINDOW = "item_window";
	private static final int SLOT_WIDTH = 80,
			SLOT_HEIGHT = 54,
			WINDOW_TOP = 322;

	protected static MainActivity mActivity;
	protected static GameInfo mInfo;
	/**
	 * getTools copies its values and destory empties it, so callers never iterate the live map.
	 */
	protected static HashMap<String, Tool> mTools = new HashMap<String, Tool>();
	private static boolean mChanged = false;

	// 道具栏中的缩略图和点击区域，不在道具栏时为空
	private ArrayList<KSprite> mSprites = new ArrayList<KSprite>();
	private RectangleTouchArea mArea;

	public abstract String getName();

	public abstract int getItemId();

	public abstract Class<? extends ToolScene> getToolSceneClass();

	public abstract String getFilePath();

	public abstract String getFile();

	public abstract int getDefaultTextureId();

	public abstract String getDefaultSceneId();

	/**
	 * 忘记所有道具实例
	 */
	public static void destory() {
		mTools.clear();
		mChanged = false;
	}

	public static ArrayList<Tool> getTools() {
		return new ArrayList<Tool>(mTools.values());
	}

	/**
	 * Whether any item changed its place, selection or look since the instances were made.
	 */
	public static boolean isChanged() {
		return mChanged;
	}

	public boolean isHoldedBy(String pSceneId) {
		return getSceneId().equals(pSceneId);
	}

	public boolean isHaved() {
		// A selected item also sits in the window, so an item there counts as held only while
		// unselected. unSelect keeps the scene id and only clears the flag.
		return isHoldedBy(IN_WINDOW) && !isSelected();
	}

	public boolean isSelected() {
		return mInfo.getStateBoolean(key("_selected"));
	}

	/**
	 * 拿到道具，放入道具栏
	 */
	public void get() {
		putState(IN_WINDOW, false);
		// Only a running MainScene has an item window to draw in.
		if (mActivity.getMainScene().isStopable())
			addToUI();
	}

	/**
	 * 把道具放到场景pSceneId中
	 */
	public void holdBy(String pSceneId) {
		putState(pSceneId, false);
		// Leaving the window drops the touch area. This also makes the following update only
		// detach the old thumbnail.
		if (mArea != null) {
			mActivity.getMainScene().unregisterTouchArea(mArea);
			mArea = null;
		}
		update();
	}

	public void unSelect() {
		putState(getSceneId(), false);
		update();
	}

	public int getTextureId() {
		return mInfo.getInt(key("_texture"), getDefaultTextureId());
	}

	public void updateSpriteById(int pTextureId) {
		mInfo.putInt(key("_texture"), pTextureId);
		mChanged = true;
		update();
	}

	/**
	 * 把缩略图放入道具栏，点击未选中的道具则选中，点击选中的道具则打开其ToolScene
	 */
	public void addToUI() {
		// The null check keeps repeated calls from registering a second area, so later calls only
		// redraw.
		if (mArea == null) {
			int x = getSlotX(), y = getSlotY();
			mArea = new RectangleTouchArea(x, y, x + SLOT_WIDTH, y + SLOT_HEIGHT);
			mArea.setOnClickListener(new PolygonTouchArea.OnClickListener() {
				@Override
				public void onClick(PolygonTouchArea pArea) {
					if (!isSelected()) {
						select();
						return;
					}
					try {
						// Needs a public constructor of the scene class that takes MainActivity.
						// Any failure is only printed, and no scene opens.
						ToolScene scene = getToolSceneClass().getConstructor(MainActivity.class)
								.newInstance(mActivity);
						scene.setTextureId(getTextureId());
						scene.toFront();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			mActivity.getMainScene().registerTouchArea(mArea);
		}
		update();
	}

	/**
	 * 重画缩略图（不在道具栏时只清除）
	 */
	public void update() {
		for (KSprite sprite : mSprites)
			sprite.detachSelf();// disposed when the MainScene unloads
		mSprites.clear();
		// Draws only while the item is in the window. The frame is attached after the thumbnail,
		// so it lies over it.
		if (mArea != null) {
			onUpdate();
			if (isSelected())
				addSprite(mActivity.getMainScene().getItemFrame());
		}
	}

	/**
	 * 与update配合使用，用addSprite画缩略图
	 */
	protected abstract void onUpdate();

	/**
	 * 在道具栏的格子上添加一张图（位置加上图的source偏移）
	 */
	protected void addSprite(TexturePackerTextureRegion pRegion) {
		MainScene scene = mActivity.getMainScene();
		// Example: item 6 with a region whose source offset is (3, 4) lands at (80 + 3, 376 + 4) =
		// (83, 380).
		KSprite sprite = new KSprite(getSlotX() + pRegion.getSourceX(), getSlotY() + pRegion.getSourceY(),
				pRegion, mActivity.getVertexBufferObjectManager());
		scene.addUnloadObject(sprite);
		scene.attachChild(sprite);
		mSprites.add(sprite);
	}

	/**
	 * 选中，同时只能有一个道具被选中
	 */
	private void select() {
		// getTools gives a copy, so this loop iterates a snapshot and at most one item stays
		// selected afterwards.
		for (Tool tool : getTools()) {
			if (tool != this && tool.isSelected())
				tool.unSelect();
		}
		putState(IN_WINDOW, true);
		update();
	}

	private String getSceneId() {
		String id = mInfo.getString(key("_scene"));
		// An empty stored id falls back to the subclass default scene.
		return id.equals("") ? getDefaultSceneId() : id;
	}

	private void putState(String pSceneId, boolean pSelected) {
		mInfo.putString(key("_scene"), pSceneId);
		mInfo.putStateBoolean(key("_selected"), pSelected);
		mChanged = true;
	}

	private String key(String pSuffix) {
		// With the name "key", the keys are tool_key_scene, tool_key_selected and
		// tool_key_texture.
		return "tool_" + getName() + pSuffix;
	}

	// 格子：一行4个，共2行
	private int getSlotX() {
		// Item ids start at 1, with four per row. Item 6 gives x = (5 % 4) * 80 = 80 and y = 322 +
		// (5 / 4) * 54 = 376.
		return (getItemId() - 1) % 4 * SLOT_WIDTH;
	}

	private int getSlotY() {
		return WINDOW_TOP + (getItemId() - 1) / 4 * SLOT_HEIGHT;
	}
}
