/*
 * Carries numbered messages with two ints and an object from the game to the platform.
 */
package com.peldevia.studio.c;

public interface PlatformBridge {
   void dispatch(int what, int arg1, int arg2, Object obj);
}
