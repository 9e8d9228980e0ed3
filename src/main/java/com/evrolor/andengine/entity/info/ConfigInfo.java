/*
 * Stores app settings in the private SharedPreferences file "config_info" through one shared
 * instance, and commit() saves each change at once. Typed getters and setters read and write any
 * key, with defaults of false, an empty string or 0. The language comes from one of two sources.
 * Once setLanguageEnglish() or setLanguageJapanese() has stored a choice and set the
 * language-by-button flag, the stored value decides. Before that, the device locale read at
 * construction decides.
 */
package com.evrolor.andengine.entity.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Locale;

public class ConfigInfo {
	private static final String LANGUAGE_BY_BUTTON = "language_by_button";
	private static final String LANGUAGE = "language"; // 設定した言語
	private static final String ENGLISH = "English";
	private static final String JAPANESE = "Japanese";
	/**
	 * Created on the first getInstance call; later calls return it and ignore their Context.
	 */
	private static ConfigInfo mConfigInfo;
	private SharedPreferences mInfo;
	private Locale mLocale;
	private final String REMOVEAD = "removead";

	private ConfigInfo() {

	}

	private ConfigInfo(Context context) {
		mInfo = context.getSharedPreferences("config_info", Context.MODE_PRIVATE);
		// Read only once, so a later change of the device locale is not seen by this instance.
		mLocale = context.getResources().getConfiguration().locale;
	}

	public static ConfigInfo getInstance(Context context) {
		if (mConfigInfo == null) {
			mConfigInfo = new ConfigInfo(context);
		}
		return mConfigInfo;
	}

	public void putStateBoolean(String key, boolean value) {
		Editor editor = mInfo.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean getStateBoolean(String key) {
		boolean ret = mInfo.getBoolean(key, false);
		return ret;
	}

	public void putString(String key, String value) {
		Editor editor = mInfo.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getString(String key) {
		String value = mInfo.getString(key, "");
		return value;
	}

	public int getInt(String key) {
		int value = mInfo.getInt(key, 0);
		return value;
	}

	public int getInt(String key, int value) {
		value = mInfo.getInt(key, value);
		return value;
	}

	public void putInt(String key, int value) {
		Editor editor = mInfo.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 現在の言語を取得する ( Button, Language )
	 */
	public boolean isLanguageEnglish() {
		if (isLanguageByButton()) {
			// 現在の言語を取得する
			String currentLanguage = mInfo.getString(LANGUAGE, ENGLISH);
			return currentLanguage.equals(ENGLISH);
		} else {
			String currentLanguage = mLocale.getLanguage();
			// Any locale language other than Japanese counts as English, so on a French device
			// this returns true and isLanguageJapanese() returns false.
			return !Locale.JAPANESE.getLanguage().equals(currentLanguage);
		}

	}

	public boolean isLanguageJapanese() {
		if (isLanguageByButton()) {
			String currentLanguage = mInfo.getString(LANGUAGE, ENGLISH);
			return currentLanguage.equals(JAPANESE);
		} else {
			String currentLanguage = mLocale.getLanguage();
			return Locale.JAPANESE.getLanguage().equals(currentLanguage);
		}
	}

	public void setLanguageEnglish() {
		setLanguageByButton();
		// データ保存
		Editor editor = mInfo.edit();
		editor.putString(LANGUAGE, ENGLISH);
		editor.commit();
	}

	public void setLanguageJapanese() {
		setLanguageByButton();
		// データ保存
		Editor editor = mInfo.edit();
		editor.putString(LANGUAGE, JAPANESE);
		editor.commit();
	}

	public void clear() {
		Editor editor = mInfo.edit();
		// This also removes the language flag and the stored choice, so the device locale decides
		// again.
		editor.clear();
		editor.commit();
	}

	public void setRemoveAD(boolean pFlg) {
		Editor editor = mInfo.edit();
		editor.putBoolean(REMOVEAD, pFlg);
		editor.commit();
	}

	public boolean isRemoveAD() {
		return mInfo.getBoolean(REMOVEAD, false);
	}

	/**
	 * 言語選択ボタンで言語を選択する。
	 */
	public void setLanguageByButton() {
		mInfo.edit().putBoolean(LANGUAGE_BY_BUTTON, true).commit();
	}

	/**
	 * true : ゲーム内のボタンで言語を選択
	 * 
	 * @return
	 */
	public boolean isLanguageByButton() {
		return mInfo.getBoolean(LANGUAGE_BY_BUTTON, false);
	}
}
