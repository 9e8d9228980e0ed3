package com.evrolor.andengine.entity.action;

import android.util.Log;

import org.andengine.ui.activity.SimpleBaseGameActivity;

public class ActionSequence extends Action {
	public static final String TAG = "Sequence";

	private SimpleBaseGameActivity mActivity;
	private OnSequenceFinishedListener mPrivateSequenceFinishedListener;
	private Action[] mActions;

	/**
	 * @param pActions
	 */
	public ActionSequence(SimpleBaseGameActivity pActivity, Action... pActions) {
		mActivity = pActivity;
		mActions = pActions;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.evrolor.andengine.entity.action.Action#run()
	 */
	@Override
	public void run() {
		// A null or empty sequence logs here and is finished at once, so a parent sequence holding
		// it goes on.
		if (mActions == null || mActions.length <= 0) {
			Log.e(TAG, "actions is not prepared!");
			if (mPrivateSequenceFinishedListener != null) {
				mPrivateSequenceFinishedListener.onFinished();
			}
			return;
		}
		runAction(0);

	}

	/**
	 * アクション順の実行
	 * 
	 * @param pIndex
	 *            順番
	 */
	private void runAction(final int pIndex) {
		// Past the last action, the parent sequence is notified so it can run its next step.
		if (pIndex >= mActions.length) {
			if (mPrivateSequenceFinishedListener != null) {
				mPrivateSequenceFinishedListener.onFinished();
			}
			return;
		}
		// A delay blocks by sleeping, so it runs on a new thread. The rest of the sequence then
		// continues on that thread.
		if (mActions[pIndex] instanceof DelayTimeAction) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					mActions[pIndex].run();
					runAction(pIndex + 1);
				}
			}).start();

		} else if (mActions[pIndex] instanceof AnimatedAction) {
			// The next step starts only when the animation reports that it has finished. The
			// animation starts on the update thread, also after a delay.
			AnimatedAction actionAnimate = (AnimatedAction) mActions[pIndex];
			actionAnimate.setOnAnimationFinishListener(new AnimatedAction.OnAnimationFinishListener() {
				@Override
				public void onFinished() {
					runAction(pIndex + 1);
				}
			});
			mActivity.runOnUpdateThread(actionAnimate.getRunnable());
		} else if (mActions[pIndex] instanceof ActionSequence) {
			ActionSequence actionSequence = (ActionSequence) mActions[pIndex];
			actionSequence.setPrivateOnSequenceFinishedListener(new OnSequenceFinishedListener() {
				@Override
				public void onFinished() {
					runAction(pIndex + 1);
				}
			});
			actionSequence.run();
		} else if (mActions[pIndex] instanceof RepeatAction) {

		} else {
			// Plain actions are posted to the update thread. The next step starts at once, without
			// waiting for the posted one to run.
			mActivity.runOnUpdateThread(mActions[pIndex].getRunnable());
			runAction(pIndex + 1);
		}
	}

	public interface OnSequenceFinishedListener {
		public void onFinished();
	}

	protected void setPrivateOnSequenceFinishedListener(OnSequenceFinishedListener pHandler) {
		mPrivateSequenceFinishedListener = pHandler;
	}
}
