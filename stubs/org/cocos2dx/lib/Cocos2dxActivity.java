// Stand-in for the game engine's activity (org.cocos2dx.lib, the engine's Java part): it shows the view that
// the game's onCreateView() makes and keeps the running activity for getContext(). No engine runs here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	private static Context sContext;

	public static Context getContext() {
		return sContext;
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		// The GL view becomes the content directly; the engine's own activity first wraps it in a
		// FrameLayout.
		setContentView(onCreateView());
	}
}
