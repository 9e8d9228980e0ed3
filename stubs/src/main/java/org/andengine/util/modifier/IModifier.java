/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	public void addModifierListener(IModifierListener<T> pModifierListener);

	public boolean isFinished();

	/** Advances by up to pSecondsElapsed and returns the seconds it used. */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public interface IModifierListener<T> {
		public void onModifierStarted(IModifier<T> pModifier, T pItem);

		public void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
