/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	public IEntity getParent();
	public void setParent(IEntity pEntity);
	public void attachChild(IEntity pEntity);
	public boolean detachSelf();
	public boolean detachChild(IEntity pEntity);
	public void detachChildren();
	public int getChildCount();
	public IEntity getChildByIndex(int pIndex);
	public IEntity getChildByTag(int pTag);
	public int getTag();
	public void setTag(int pTag);
	public boolean isVisible();
	public void setVisible(boolean pVisible);
	public boolean isChildrenVisible();
	public void setChildrenVisible(boolean pChildrenVisible);
	public float getX();
	public float getY();
	public void setX(float pX);
	public void setY(float pY);
	public void setPosition(float pX, float pY);
	public float getAlpha();
	public void setAlpha(float pAlpha);
	public void registerEntityModifier(IEntityModifier pEntityModifier);
	public void clearEntityModifiers();
	public void clearUpdateHandlers();
	public void onUpdate(float pSecondsElapsed);
	public void dispose();
	public boolean isDisposed();
	public float[] convertLocalToSceneCoordinates(float pX, float pY);
}
