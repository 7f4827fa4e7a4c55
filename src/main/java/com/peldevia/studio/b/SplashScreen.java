/*
 * Shows a centred logo while Assets loads in steps, and switches to the game screen once loading
 * is finished and more than 0.8 seconds have passed. show starts the loading, and render polls it
 * every frame. hide frees the stage and the logo texture when setScreen replaces this screen.
 */
package com.peldevia.studio.b;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.peldevia.studio.c.Assets;

public final class SplashScreen implements Screen {
   private MainGame game;
   private Stage stage;
   private TextureRegion logoRegion;
   private float elapsed;

   public SplashScreen(MainGame game) {
      this.game = game;
   }

   @Override
   public final void show() {
      Texture.setEnforcePotImages(false);
      Assets.loadAssets();
      this.logoRegion = new TextureRegion(new Texture(Gdx.files.internal("data/logo.png")));
      this.logoRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
      this.stage = new Stage(MainGame.designWidth, MainGame.designHeight, true);
      Image image = new Image(this.logoRegion);
      // The logo spans four fifths of the design width and keeps a 700:445 shape, so a 720 width
      // gives 576 by about 366.2.
      float logoWidth = MainGame.designWidth * 4.0F / 5.0F;
      float logoHeight = 445.0F * logoWidth / 700.0F;
      image.setSize(logoWidth, logoHeight);
      image.setPosition((MainGame.designWidth - logoWidth) / 2.0F, (MainGame.designHeight - logoHeight) / 2.0F);
      this.stage.addActor(image);
   }

   @Override
   public final void render(float delta) {
      Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
      Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
      this.elapsed += delta;
      this.stage.act();
      this.stage.draw();
      // finishLoading comes first in the condition, so loading keeps advancing every frame even
      // before the delay has passed.
      if (Assets.finishLoading() && this.elapsed > 0.8F) {
         // setScreen calls hide on this screen, which disposes its stage and logo texture.
         this.game.setScreen(new GameScreen(this.game));
         this.game.syncMenu();
      }

   }

   @Override
   public final void resize(int width, int height) {
   }

   @Override
   public final void dispose() {
   }

   @Override
   public final void hide() {
      this.stage.dispose();
      this.logoRegion.getTexture().dispose();
   }

   @Override
   public final void pause() {
   }

   @Override
   public final void resume() {
   }
}
