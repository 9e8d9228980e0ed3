/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends EntityModifier {
	private final float mFrom, mTo;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration);
		mFrom = pFromY;
		mTo = pToY;
	}

	@Override
	protected void onValue(final IEntity pItem, final float pPercentage) {
		pItem.setY(mFrom + (mTo - mFrom) * pPercentage);
	}
}
