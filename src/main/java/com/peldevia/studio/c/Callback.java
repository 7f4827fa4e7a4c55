/*
 * A single no-argument hook; GameScreen passes a BoardCallback to the board through it.
 */
package com.peldevia.studio.c;

public interface Callback {
   void onEvent();
}
