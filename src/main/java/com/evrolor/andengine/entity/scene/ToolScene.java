/*
 * Base for pop-up tool scenes, typed as tool with the background disabled, carrying one texture id
 * that callers set and read.
 */
package com.evrolor.andengine.entity.scene;

import info.mygames888.hauntedroom.MainActivity;

/**
 * 工具性弹跳场景(点开容器时的场景,楼层切换小地图等等操作)
 */
public abstract class ToolScene extends GameScene
{
	private int mTextureId;
	protected ToolScene(MainActivity activity)
	{
		super(activity);
		setType(SCENE_TYPE_TOOL);
		setBackgroundEnabled(false);
	}

	public int getTextureId()
	{
		return mTextureId;
	}

	public void setTextureId(int textureId)
	{
		mTextureId = textureId;
	}
}
