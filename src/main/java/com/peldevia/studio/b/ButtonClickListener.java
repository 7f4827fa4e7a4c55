/*
 * Listens for clicks on the game screen's icon: on touch down it plays the click sound unless
 * muted, then asks the game to open the menu.
 */
package com.peldevia.studio.b;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.peldevia.studio.c.Assets;

final class ButtonClickListener extends ClickListener {
   final GameScreen owner;

   ButtonClickListener(GameScreen owner) {
      this.owner = owner;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      Assets.playSound(Assets.clickSound);
      this.owner.game.openMenu();
      // Returning true claims the touch, so this listener goes on to receive the touch up that
      // follows.
      return true;
   }
}
