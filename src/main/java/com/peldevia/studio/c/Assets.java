/*
 * Holds the game's shared resources and settings as static state. loadAssets queues the atlas,
 * font, particle effects and sounds on an AssetManager and reads four flags from the new_tetris
 * preferences. finishLoading must then be polled until it returns true; only after that are the
 * public sound, region, font and effect fields set. The mute, day/night and snow setters change
 * the flag in memory and also persist it to the same preferences.
 */
package com.peldevia.studio.c;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public final class Assets {
   private static AssetManager manager;
   private static boolean loaded = false;
   /**
    * Set from is_mute in loadAssets, and afterwards by mute and unmute.
    */
   private static boolean muted;
   public static boolean dayNightMode;
   public static boolean snowEnabled;
   public static boolean tileSquareRound;
   public static BitmapFont font;
   public static Sound clickSound;
   public static Sound bestSound;
   public static Sound mergeFailSound;
   public static Sound popupSound;
   public static Sound matchSound;
   public static Sound clearSound;
   public static Sound loseSound;
   public static Sound pointSound;
   public static TextureRegion pixelRegion;
   public static TextureRegion settingRegion;
   public static TextureRegion gameOverRegion;
   public static TextureRegion cellRegion;
   public static TextureRegion cell2Region;
   public static ParticleEffect collisionEffect;
   public static ParticleEffect circleEffect;
   /**
    * The collision effect's emitters, which restartEmitter reuses.
    */
   private static Array<ParticleEmitter> emitters;

   /**
    * Must run before finishLoading, because finishLoading dereferences manager.
    */
   public static void loadAssets() {
      manager = new AssetManager();
      Texture.setEnforcePotImages(false);
      manager.load("data/update", TextureAtlas.class);
      manager.load("data/font/1010.fnt", BitmapFont.class);
      manager.load("data/particle/circle.p", ParticleEffect.class);
      manager.load("data/particle/collsion", ParticleEffect.class);
      manager.load("data/sound/btn.mp3", Sound.class);
      manager.load("data/sound/newbest.mp3", Sound.class);
      manager.load("data/sound/merge_fail.ogg", Sound.class);
      manager.load("data/sound/popup.wav", Sound.class);
      manager.load("data/sound/match.mp3", Sound.class);
      manager.load("data/sound/clear.ogg", Sound.class);
      manager.load("data/sound/lose.ogg", Sound.class);
      manager.load("data/sound/point.ogg", Sound.class);
      // Missing keys read as false, so a first run starts unmuted with the other switches off.
      muted = Gdx.app.getPreferences("new_tetris").getBoolean("is_mute");
      dayNightMode = Gdx.app.getPreferences("new_tetris").getBoolean("day_night_mode");
      snowEnabled = Gdx.app.getPreferences("new_tetris").getBoolean("snow_switch");
      tileSquareRound = Gdx.app.getPreferences("new_tetris").getBoolean("tile_square_round");
   }

   public static boolean finishLoading() {
      // Each update call loads a little more and returns true once everything queued is ready. The
      // loaded flag makes the assignments run once, and later calls still call update but simply
      // return true.
      if (manager.update() && !loaded) {
         clickSound = manager.get("data/sound/btn.mp3", Sound.class);
         bestSound = manager.get("data/sound/newbest.mp3", Sound.class);
         mergeFailSound = manager.get("data/sound/merge_fail.ogg", Sound.class);
         popupSound = manager.get("data/sound/popup.wav", Sound.class);
         matchSound = manager.get("data/sound/match.mp3", Sound.class);
         clearSound = manager.get("data/sound/clear.ogg", Sound.class);
         loseSound = manager.get("data/sound/lose.ogg", Sound.class);
         pointSound = manager.get("data/sound/point.ogg", Sound.class);
         circleEffect = manager.get("data/particle/circle.p", ParticleEffect.class);
         circleEffect.flipY();
         circleEffect.setPosition(20.0F, 20.0F);
         font = manager.get("data/font/1010.fnt", BitmapFont.class);
         font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         TextureAtlas atlas = manager.get("data/update", TextureAtlas.class);
         // A 100x100 white texture drawn from a pixmap backs pixelRegion; the pixmap is disposed
         // once its pixels are copied into the texture.
         Pixmap pixmap = new Pixmap(100, 100, Format.RGBA8888);
         pixmap.setColor(Color.WHITE);
         pixmap.fillRectangle(0, 0, 100, 100);
         Texture texture = new Texture(100, 100, Format.RGBA8888);
         texture.draw(pixmap, 0, 0);
         pixmap.dispose();
         pixelRegion = new TextureRegion(texture, 100, 100);
         cellRegion = atlas.createSprite("cell");
         cellRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         cell2Region = atlas.createSprite("cell2");
         cell2Region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         settingRegion = atlas.createSprite("setting");
         settingRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         gameOverRegion = atlas.createSprite("game_over");
         gameOverRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
         collisionEffect = manager.get("data/particle/collsion", ParticleEffect.class);
         emitters = collisionEffect.getEmitters();
         loaded = true;
      }

      return loaded;
   }

   public static void mute() {
      muted = true;
      SettingsStore.setMute(true);
   }

   public static void unmute() {
      muted = false;
      SettingsStore.setMute(false);
   }

   public static boolean isMuted() {
      return muted;
   }

   public static void playSound(Sound sound) {
      if (!muted) {
         sound.play();
      }
   }

   /**
    * Restarts the first emitter that has completed at (x, y) and overwrites the RGB of its first
    * tint entry in place. If every emitter is still running, nothing is restarted. This needs
    * finishLoading to have set emitters.
    */
   public static void restartEmitter(float x, float y, Color color) {
      System.out.println("----------------------");
      for(int i = 0; i < emitters.size; ++i) {
         ParticleEmitter emitter = emitters.get(i);
         if (emitter.isComplete()) {
            emitter.setPosition(x, y);
            emitter.start();
            float[] colors = emitter.getTint().getColors();
            colors[0] = color.r;
            colors[1] = color.g;
            colors[2] = color.b;
            break;
         }
      }

   }

   /**
    * Flips the flag, stores it under day_night_mode, flushes, and returns the new value.
    */
   public static boolean toggleDayNight() {
      dayNightMode = !dayNightMode;
      Preferences preferences = Gdx.app.getPreferences("new_tetris");
      preferences.putBoolean("day_night_mode", dayNightMode);
      preferences.flush();
      return dayNightMode;
   }

   /**
    * Follows the same pattern for the snow switch, stored under snow_switch.
    */
   public static boolean toggleSnow() {
      snowEnabled = !snowEnabled;
      Preferences preferences = Gdx.app.getPreferences("new_tetris");
      preferences.putBoolean("snow_switch", snowEnabled);
      preferences.flush();
      return snowEnabled;
   }
}
