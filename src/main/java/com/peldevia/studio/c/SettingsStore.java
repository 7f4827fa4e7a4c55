/*
 * Writes the mute flag under is_mute in new_tetris and flushes it so it persists.
 */
package com.peldevia.studio.c;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class SettingsStore {
   public static void setMute(boolean mute) {
      Preferences pref = Gdx.app.getPreferences("new_tetris");
      pref.putBoolean("is_mute", mute);
      pref.flush();
   }
}
