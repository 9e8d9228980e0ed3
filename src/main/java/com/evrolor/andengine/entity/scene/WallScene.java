/*
 * Wall-type scene base with the background disabled; it forwards touches to a child scene while
 * blocked and reads a room number from its class name.
 */
package com.evrolor.andengine.entity.scene;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.input.touch.TouchEvent;

/**
 * 画面场景（比如墙壁、地板等等）,有些场景便于管理,占用一个Scene,比如地板、墙壁拼为一个场景进行滑动
 */
public abstract class WallScene extends GameScene
{
	protected WallScene(MainActivity activity)
	{
		super(activity);
		setType(SCENE_TYPE_WALL);
		setBackgroundEnabled(false);
	}

	/**
	 * 不可点击且有子场景时，事件交给子场景处理
	 */
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
	{
		// While not clickable, for example under the wall mask, an attached child scene gets the
		// event directly, skipping the height check.
		if(!mClickable && getChildScene() != null)
		{
			return getChildScene().onSceneTouchEvent(pSceneTouchEvent);
		}
		else
		{
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
	}

	/**
	 * 从类名中分离出房间号
	 * @return
	 */
	public int getRoomNum()
	{
		// Parses the text after the first underscore in the full class name, so "a.b.Room_3" gives
		// 3; with no underscore the whole name fails to parse and 0 is returned.
		int num = 0;
		try
		{
			String className = this.getClass().getName();
			int underscoreIndex = className.indexOf("_");
			String room = className.substring(underscoreIndex+1);
			num = Integer.valueOf(room);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return num;
	}
}
