/*
 * Abstract wall scene that sets its type and turns off background drawing at construction;
 * subclasses must supply the wall scenes on either side.
 */
package com.evrolor.andengine.entity.scene;

import info.mygames888.hauntedroom.MainActivity;

/**
 * Wall scene of the big type, with its background disabled.
 */
public abstract class BigScene extends WallScene {

	protected BigScene(MainActivity activity) {
		super(activity);
		setType(SCENE_TYPE_WALL);
		setBackgroundEnabled(false);
	}

	/**
	 * @return the scene on the left
	 */
	public abstract WallScene getLeftScene();
	
	/**
	 * @return the scene on the right
	 */
	public abstract WallScene getRightScene();

}
