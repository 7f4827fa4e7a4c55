/*
 * Top-level game object that holds the design resolution used by both screens' stages. Before
 * showing the splash screen it checks the package name. It turns game events into numbered
 * messages for the platform bridge and forwards restart to the game screen when that screen is
 * current.
 */
package com.peldevia.studio.b;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.peldevia.studio.c.PlatformBridge;

public final class MainGame extends Game {
   /**
    * The height stays at 1280, while create rewrites designWidth to match the display's aspect
    * ratio.
    */
   public static float designWidth = 720.0F;
   public static float designHeight = 1280.0F;
   private String packageName;
   private PlatformBridge platform;

   public MainGame(PlatformBridge platform, String packageName) {
      this.platform = platform;
      // Dots are stripped before the comparison in create, so a.b.c becomes abc.
      this.packageName = packageName.replace(".", "");
   }

   @Override
   public final void create() {
      char[] chars = "".toCharArray();

      // Each char is XORed with 116 to build the name that packageName must equal.
      for(int i = 0; i < chars.length; ++i) {
         chars[i] = (char)(chars[i] ^ 116);
      }

      String expected = (new String(chars)).replace("", "");
      // If the names differ, no screen is ever set.
      if (this.packageName.equals(expected)) {
         // On a 1080x1920 display this gives 1280 * 1080 / 1920 = 720.
         designWidth = designHeight * (float)Gdx.graphics.getWidth() / (float)Gdx.graphics.getHeight();
         System.out.println("SCREEN_WIDTH:" + designWidth);
         this.setScreen(new SplashScreen(this));
      }

   }

   public final void syncMenu() {
      // The message codes 5, 4 and 1 go to the bridge as given, and showResult puts the score and
      // best score in arg1 and arg2.
      this.platform.dispatch(5, 0, 0, 0);
   }

   public final void showResult(int score, int bestScore) {
      this.platform.dispatch(1, score, bestScore, 0);
   }

   public final void openMenu() {
      this.platform.dispatch(4, 0, 0, 0);
   }

   public final void restart() {
      Screen screen = this.getScreen();
      if (screen instanceof GameScreen) {
         ((GameScreen)screen).restart();
      }

   }
}
