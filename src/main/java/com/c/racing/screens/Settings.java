/*
 * Wraps one libGDX Preferences store in static helpers that read and write ints and booleans by
 * key, and names the keys the game uses. Each write is flushed at once, so the value survives even
 * if the app stops right after.
 */
package com.c.racing.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class Settings {
    // this file stores all of the game settings using a preference file
    static Preferences prefs;

    static {
        // Opened when the class is first used, so Gdx.app must already exist by then.
        prefs = Gdx.app.getPreferences("bikeRacePref");
    }

    public static String coinsKey = "numOfCoins";
    public static String distanceKey = "distanceCovered";
    public static String tutorialKey = "showTutorial";
    public static String bestScoreKey = "fbHighScore";
    public static String volumeKey = "volumeLevel";
    public static String sfxKey = "SFXOn";
    public static String musicKey = "musicOn";
    public static String giftKey = "giftTaken";
    public static String lockedBikeKey = "lockedBike";
    public static String adCallKey = "adCall";
    public static String coins500Key = "get500coins";

    public static void putInt(String key, int data) {
        prefs.putInteger(key, data);
        prefs.flush();
    }

    /**
     * Returns defaultValue when the key has never been written; a read does not add the key.
     */
    public static int getInt(String key, int defaultValue) {
        int value = prefs.getInteger(key, defaultValue);
        prefs.flush();
        return value;
    }

    public static void putBoolean(String key, boolean data) {
        prefs.putBoolean(key, data);
        prefs.flush();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean value = prefs.getBoolean(key, defaultValue);
        prefs.flush();
        return value;
    }
}
