/*
 * Draws the current score centred and the best score right-aligned on a row scoreBaseY above the
 * screen middle. The best score is kept in a static that the constructor loads from the
 * preferences and saveBestScore writes back. act raises the best score as the current score passes
 * it, and plays the record sound once per actor.
 */
package com.peldevia.studio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.peldevia.studio.c.Assets;
import com.peldevia.studio.b.MainGame;

/**
* 分数显示
 */
public final class ScoreActor extends Actor
{
    public static int bestScore;
    public static float scoreBaseY;
    private boolean recordPending;
    public static Color goldColor = Color.valueOf("FFC63EFF");
    public static Color brownColor = Color.valueOf("663631FF");
    private Color textColor;

    public ScoreActor()
    {
        this.textColor = Color.valueOf("FFFFFFFF");
        bestScore = Gdx.app.getPreferences("new_tetris").getInteger("best_score", 0);
	    // 首次刷新最高分时播放音效
	    this.recordPending = true;
        // Static and shared with IconActor, so it holds a value only once a ScoreActor has been
        // constructed.
        scoreBaseY = Board.cellHeight * 5 - 3 * Board.sideOffset;
    }

    public static void saveBestScore()
    {
        // Takes the larger value, so a save made before act has caught up with the score still
        // stores the new record.
        int highest = (bestScore > Board.score ? bestScore : Board.score);
        Preferences prefs = Gdx.app.getPreferences("new_tetris");
        prefs.putInteger("best_score", highest);
        prefs.flush();
    }

    @Override
    public final void act(float delta)
    {
        super.act(delta);
        // Strictly greater, so equalling the best score neither changes it nor plays the sound.
        if (bestScore < Board.score)
        {
            bestScore = Board.score;
            if (recordPending)
            {
                Assets.playSound(Assets.bestSound);
                recordPending = false;
            }
        }
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
        float x;
        float y;

        // The font is shared and its scale persists between calls, so each block sets scale and
        // colour before measuring its text.
        Assets.font.setScale(1.0f);
        Assets.font.setColor(brownColor);
        BitmapFont.TextBounds sizeBounds = Assets.font.getBounds(String.valueOf(Board.score));
	    // 显示当前分数
        x = MainGame.designWidth / 2 - sizeBounds.width / 2;
        y = MainGame.designHeight / 2 + scoreBaseY;
        Assets.font.draw(batch, String.valueOf(Board.score), x, y + sizeBounds.height + 50);

        Assets.font.setScale(0.8f);
        Assets.font.setColor(goldColor);
        sizeBounds = Assets.font.getBounds(String.valueOf(bestScore));
        // 最高分显示
	    x = MainGame.designWidth - sizeBounds.width - 8;
        y = MainGame.designHeight / 2 + scoreBaseY;
        Assets.font.draw(batch, String.valueOf(bestScore), x, y + sizeBounds.height + 50);
    }
}
