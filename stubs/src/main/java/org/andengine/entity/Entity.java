/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/** A node of the tree: position, colour and alpha, visibility, tag, children and modifiers. */
public class Entity implements IEntity {
	protected float mX, mY;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private int mTag;
	private boolean mVisible = true, mChildrenVisible = true, mDisposed;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public IEntity getParent() { return mParent; }
	@Override
	public void setParent(final IEntity pEntity) { mParent = pEntity; }

	@Override
	public void attachChild(final IEntity pEntity) {
		// A child that already has a parent is moved here; AndEngine's attachChild throws
		// IllegalStateException instead.
		if (pEntity.getParent() != null) {
			pEntity.detachSelf();
		}
		pEntity.setParent(this);
		mChildren.add(pEntity);
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	@Override
	public void detachChildren() {
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			detachChild(child);
		}
	}

	@Override
	public int getChildCount() { return mChildren.size(); }
	@Override
	public IEntity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }

	@Override
	public IEntity getChildByTag(final int pTag) {
		for (final IEntity child : mChildren) {
			if (child.getTag() == pTag) {
				return child;
			}
		}
		return null;
	}

	@Override
	public int getTag() { return mTag; }
	@Override
	public void setTag(final int pTag) { mTag = pTag; }
	@Override
	public boolean isVisible() { return mVisible; }
	@Override
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	@Override
	public boolean isChildrenVisible() { return mChildrenVisible; }
	@Override
	public void setChildrenVisible(final boolean pChildrenVisible) { mChildrenVisible = pChildrenVisible; }
	@Override
	public float getX() { return mX; }
	@Override
	public float getY() { return mY; }
	@Override
	public void setX(final float pX) { mX = pX; }
	@Override
	public void setY(final float pY) { mY = pY; }

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getAlpha() { return mAlpha; }
	@Override
	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }

	public void setColor(final Color pColor) {
		mRed = pColor.getRed();
		mGreen = pColor.getGreen();
		mBlue = pColor.getBlue();
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mModifiers.add(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		mModifiers.clear();
	}

	/** Nothing here registers update handlers, so there are none to clear. */
	@Override
	public void clearUpdateHandlers() {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Updates the modifiers, then the children; callbacks may change the tree, so copies are walked. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mModifiers.remove(modifier);
			}
		}
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void dispose() { mDisposed = true; }
	@Override
	public boolean isDisposed() { return mDisposed; }

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// Only positions are summed up the parent chain; AndEngine applies each entity's full
		// transform, including rotation and scale.
		float x = pX + mX, y = pY + mY;
		for (IEntity parent = mParent; parent != null; parent = parent.getParent()) {
			x += parent.getX();
			y += parent.getY();
		}
		return new float[] { x, y };
	}
}
