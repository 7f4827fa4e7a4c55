/*
 * Saves the best score, then asks the game to show a result built from the board's current score
 * and the stored best score.
 */
package com.peldevia.studio.b;

import com.peldevia.studio.game.Board;
import com.peldevia.studio.game.ScoreActor;
import com.peldevia.studio.c.Callback;

final class BoardCallback implements Callback {
   final GameScreen owner;

   BoardCallback(GameScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent() {
      ScoreActor.saveBestScore();
      this.owner.game.showResult(Board.score, ScoreActor.bestScore);
   }
}
