// Stand-in for the cocos2d-x engine's activity: no renderer here, one thread plays the GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
	private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "GLThread");
		thread.setDaemon(true);
		return thread;
	});

	public void runOnGLThread(Runnable runnable) {
		// Unlike cocos2d-x, which queues to its GL render thread, a plain daemon thread runs this.
		glThread.execute(runnable);
	}
}
