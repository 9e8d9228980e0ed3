/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends EntityModifier {
	private final float mFrom, mTo;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration);
		mFrom = pFromX;
		mTo = pToX;
	}

	@Override
	protected void onValue(final IEntity pItem, final float pPercentage) {
		pItem.setX(mFrom + (mTo - mFrom) * pPercentage);
	}
}
