package com.evrolor.andengine.entity.action;

public class Action {
	private Runnable mRun;

	public Action() {
	}

	/**
	 * @param pRun
	 */
	public Action(Runnable pRun) {
		mRun = pRun;
	}

	/**
	 * 設定されたRunnableを取得
	 * 
	 * @return
	 */
	public Runnable getRunnable() {
		return mRun;
	}

	/**
	 * Action Object
	 * 
	 * @param pRun
	 */
	public Action setRunnable(Runnable pRun) {
		mRun = pRun;
		return this;
	}

	/**
	 * 初期化されたRunnableを実行
	 */
	public void run() {
		// A Runnable must be set first, because the no-argument constructor leaves it null.
		mRun.run();
	}
}
