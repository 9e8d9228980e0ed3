/*
 * Keeps game progress in the private SharedPreferences file "game_info" through one shared
 * instance, and commit() writes each change at once. Its generic getters and setters mirror those
 * of ConfigInfo, and a fixed key records whether a game has started.
 */
package com.evrolor.andengine.entity.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class GameInfo {

    /**
     * Built by the first getInstance call; the Context passed to any later call is not used.
     */
    private static GameInfo mGameInfo;
    private SharedPreferences mInfo;
    private final String GAME_STARTED = "game_started";

    private GameInfo() {

    }

    private GameInfo(Context context) {
        mInfo = context.getSharedPreferences("game_info", Context.MODE_PRIVATE);
    }

    public static GameInfo getInstance(Context context) {
        if (mGameInfo == null) {
            mGameInfo = new GameInfo(context);
        }
        return mGameInfo;
    }

    public void putStateBoolean(String key, boolean value) {
        Editor editor = mInfo.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getStateBoolean(String key) {
        return mInfo.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        Editor editor = mInfo.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        return mInfo.getString(key, "");
    }

    public int getInt(String key) {
        return mInfo.getInt(key, 0);
    }

    /**
     * The second argument is returned when the key is absent.
     */
    public int getInt(String key, int value) {
        return mInfo.getInt(key, value);
    }

    public void putInt(String key, int value) {
        Editor editor = mInfo.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Removes every key in this file, including the started flag.
     */
    public void clear() {
        Editor editor = mInfo.edit();
        editor.clear();
        editor.commit();
    }

    public boolean getIsGameStarted() {
        return mInfo.getBoolean(GAME_STARTED, false);
    }

    public void setGameStarted(boolean pStarted) {
        // Writes only when the value changes, so repeating the same flag skips the commit.
        if (this.getIsGameStarted() != pStarted) {
            Editor editor = mInfo.edit();
            editor.putBoolean(GAME_STARTED, pStarted);
            editor.commit();
        }
    }
}
