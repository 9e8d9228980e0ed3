package com.evrolor.andengine.entity.action;

import org.andengine.ui.activity.SimpleBaseGameActivity;

public class RepeatAction extends Action {
	private RepeatAction() {
	}

	private RepeatAction(Runnable pRun) {
	}

	/**
	 * The same Action instance fills every slot. A count of 0 gives an empty sequence that
	 * logs and finishes at once, and a negative count throws NegativeArraySizeException.
	 */
	public static ActionSequence repeat(SimpleBaseGameActivity pActivity, Action pAction, int pRepeatCount) {
		Action[] actions = new Action[pRepeatCount];
		for (int i = 0; i < pRepeatCount; i++) {
			actions[i] = pAction;
		}
		return new ActionSequence(pActivity, actions);
	}

	public interface OnRepeatListener {
		public void onRepeatFinish();
	}
}
