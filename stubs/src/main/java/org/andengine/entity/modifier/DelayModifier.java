/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onValue(final IEntity pItem, final float pPercentage) {
	}
}
