/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Moves one value of the entity from a start to an end over the duration. */
public abstract class SingleValueSpanEntityModifier extends EntityModifier {
	private final float mFrom, mTo;

	protected SingleValueSpanEntityModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onValue(final IEntity pItem, final float pPercentage) {
		onSetValue(pItem, mFrom + (mTo - mFrom) * pPercentage);
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);
}
