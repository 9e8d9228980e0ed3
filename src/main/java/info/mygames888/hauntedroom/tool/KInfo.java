/*
 * Wraps one key name and reads or writes its string value in the activity's GameInfo. The private
 * constructor makes create the only way to build one.
 */
package info.mygames888.hauntedroom.tool;

import com.evrolor.andengine.entity.info.GameInfo;

import info.mygames888.hauntedroom.MainActivity;

public class KInfo {
	private String mName;
	/**
	 * Shared by every instance. create replaces it whenever MainActivity returns a different
	 * GameInfo, so instances made earlier then read and write the new one too.
	 */
	private static GameInfo mGameInfo;
	
	public static final String STATE_LOCKED = "state_locked";
	public static final String STATE_UNLOCKED = "state_unlocked";
	
	public static final String WATER_LOCK = "water_lock";
	public static final String SMALL_FISH = "small_fish";
	public static final String MIDDLE_FISH = "middle_fish";
	public static final String BIG_FISH = "big_fish";
	
	private KInfo(String name) {
		mName = name;
	}
	
	public static KInfo create(String name) {
		if (mGameInfo != MainActivity.getInstance().getGameInfo())
			mGameInfo = MainActivity.getInstance().getGameInfo();
		
		return new KInfo(name);
	}
	
	public void setState(String state) {
		mGameInfo.putString(mName, state);
	}
	
	public boolean isState(String state) {
		// Compares the stored string with equals. After clear, the stored value is the empty
		// string, so neither state constant matches.
		return mGameInfo.getString(mName).equals(state);
	}
	
	public void clear() {
		mGameInfo.putString(mName, "");
	}
}
