/*
 * Draws the settings region tinted gold as an 80 by 80 square near the top left, at the same spot
 * the constructor gives the actor, placed relative to the score row through ScoreActor.scoreBaseY.
 */
package com.peldevia.studio.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.peldevia.studio.c.Assets;
import com.peldevia.studio.b.MainGame;

public final class IconActor extends Actor {
    public IconActor() {
        this.setPosition(5, MainGame.designHeight / 2 + ScoreActor.scoreBaseY + 5);
        this.setSize(80, 80);
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(ScoreActor.goldColor);
        //左上角标签背景
        batch.draw(Assets.settingRegion, 5, MainGame.designHeight / 2 + ScoreActor.scoreBaseY + 5, 80, 80);
    }
}
