/*
 * Builds an Action whose Runnable blocks its thread for the given milliseconds; ActionSequence
 * runs it on a new thread and then starts the next step there.
 */
package com.evrolor.andengine.entity.action;

/**
 * アクション間の遅延TIME
 */
public class DelayTimeAction extends Action {
	private DelayTimeAction() {

	}

	private DelayTimeAction(Runnable pRun) {
		super(pRun);
	}

	public static DelayTimeAction duration(final long pDelayMillis) {
		DelayTimeAction delayTime = new DelayTimeAction();
		delayTime.setRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(pDelayMillis);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		return delayTime;
	}
}
