/*
 * Wall-based scene retyped as the default (small) type, with its background disabled.
 */
package com.evrolor.andengine.entity.scene;

import info.mygames888.hauntedroom.MainActivity;

public abstract class SmallScene extends WallScene
{
	protected SmallScene(MainActivity activity)
	{
		super(activity);
		setType(SCENE_TYPE_DEFAULT);
		setBackgroundEnabled(false);
	}
}
