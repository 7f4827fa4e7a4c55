package com.peldevia.studio.c;

public interface PlatformBridge {
   void dispatch(int action, int x, int y, Object data);
}
