/*
 * Runs the play screen: one stage holds the board, the score display and a menu icon, and a
 * spawner is built over that same stage and board. Once shown, this screen becomes the input
 * processor and passes only touches on to the stage; keys, mouse moves and scrolling are ignored.
 * Each frame it clears to the day or night colour, updates and draws the stage, then draws the
 * particle effects over it with the stage's sprite batch. The board reports its end through a
 * callback that hands the score to the game.
 */
package com.peldevia.studio.b;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.peldevia.studio.game.Board;
import com.peldevia.studio.game.IconActor;
import com.peldevia.studio.game.ScoreActor;
import com.peldevia.studio.game.ShapeSpawner;
import com.peldevia.studio.c.Assets;
import com.peldevia.studio.c.Callback;

public final class GameScreen implements InputProcessor, Screen {
   private Color dayColor = Color.valueOf("FFFFFFFF");
   // 夜晚模式的颜色
   private Color nightColor = Color.valueOf("222222FF");
   /**
    * Created in the field initializer, so it already exists when the constructor passes it to the
    * board.
    */
   private Callback callback = new BoardCallback(this);
   MainGame game;
   private Stage stage;
   private Board board;
   ScoreActor hud;
   private ShapeSpawner controller;

   public GameScreen(MainGame game) {
      this.game = game;
      this.stage = new Stage(MainGame.designWidth, MainGame.designHeight, true);
      this.board = new Board(this.callback);
      this.stage.addActor(this.board);
      this.hud = new ScoreActor();
      this.stage.addActor(this.hud);
      this.controller = new ShapeSpawner(this.stage, this.board);
      IconActor iconActor = new IconActor();
      // Clicking the icon opens the menu through the game's platform bridge.
      iconActor.addListener(new ButtonClickListener(this));
      this.stage.addActor(iconActor);
   }

   /**
    * The spawner is refilled before the board is reset; MainGame.restart calls this when this
    * screen is current.
    */
   public final void restart() {
      this.controller.refill();
      this.board.reset();
   }

   @Override
   public final void render(float delta) {
      // A true dayNightMode clears to white, and a false one clears to dark grey.
      if (Assets.dayNightMode){
         Gdx.gl.glClearColor(this.dayColor.r, dayColor.g, dayColor.b, dayColor.a);
      }else {
         Gdx.gl.glClearColor(nightColor.r, nightColor.g, nightColor.b, nightColor.a);
      }
      Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
      this.stage.act();
      this.stage.draw();
      // The circle effect is drawn only while snow is off. Each effect gets its own begin/end pair
      // after stage.draw, so the effects appear above the actors.
      if (!Assets.snowEnabled) {
         this.stage.getSpriteBatch().begin();
         Assets.circleEffect.draw(this.stage.getSpriteBatch(), delta);
         this.stage.getSpriteBatch().end();
      }

      this.stage.getSpriteBatch().begin();
      Assets.collisionEffect.draw(this.stage.getSpriteBatch(), delta);
      this.stage.getSpriteBatch().end();
   }

   @Override
   public final void resize(int width, int height) {
   }

   @Override
   public final void show() {
      // Routes all input through this screen; hide leaves this setting in place.
      Gdx.input.setInputProcessor(this);
   }

   @Override
   public final void hide() {
   }

   @Override
   public final void pause() {
   }

   @Override
   public final void resume() {
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
      // The touch is always reported as handled, whatever the stage did with it.
      this.stage.touchDown(screenX, screenY, pointer, button);
      return true;
   }

   @Override
   public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
      // Touch up is forwarded to the stage but reported as unhandled.
      this.stage.touchUp(screenX, screenY, pointer, button);
      return false;
   }

   @Override
   public final boolean touchDragged(int screenX, int screenY, int pointer) {
      this.stage.touchDragged(screenX, screenY, pointer);
      return false;
   }

   @Override
   public final boolean mouseMoved(int screenX, int screenY) {
      return false;
   }

   @Override
   public final boolean keyDown(int keycode) {
      return false;
   }

   @Override
   public final boolean keyUp(int keycode) {
      return false;
   }

   @Override
   public final boolean keyTyped(char character) {
      return false;
   }

   @Override
   public final boolean scrolled(int amount) {
      return false;
   }
}
