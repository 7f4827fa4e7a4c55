/*
 * Stand-in for the support library's DrawerLayout, which the registries here do not serve: only
 * the members the app calls. The drawer is the second child; it starts closed, b() opens it and
 * c() closes it.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		c();
	}

	public void b() {
		getChildAt(1).setVisibility(VISIBLE);
	}

	public void c() {
		getChildAt(1).setVisibility(GONE);
	}
}
