/*
 * Declares one action, execute, which takes no arguments and returns nothing.
 */
package com.peldevia.studio.c;

public interface Task {
   void execute();
}
