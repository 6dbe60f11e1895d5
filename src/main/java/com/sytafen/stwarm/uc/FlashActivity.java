package com.sytafen.stwarm.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.sytafen.csdk.CLog;

/**
 * Splash screen. It stays full-screen with the screen kept on, then opens StwarmActivity.
 */
public class FlashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		CLog.Info("flash onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startview);
	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//set full screen.
		Window window =  getWindow();
		WindowManager.LayoutParams l = window.getAttributes();
		l.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		window.setAttributes(l);
		
		UCPlatform.getInstance().init(this);
	}
	@Override
	protected void onResume() {
		CLog.Info("flash onResume");
		super.onResume();
		delayJumpView();
	}
	
	private void JumpView() {
		// startActivity is posted to the UI thread because the timer runs on another thread.
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				if (isFinishing() || isDestroyed()) return;
				CLog.Info("jump to stwarm view.");
				startActivity(new Intent(FlashActivity.this, StwarmActivity.class));
				finish();
			}
		});
	}
	/**
	 * Waits 3000 ms off the UI thread, and an interrupt only shortens the wait. Every resume
	 * starts its own timer; the first jump finishes the splash, and the timer of a finished or
	 * destroyed splash jumps no more.
	 */
	private void delayJumpView() {
		Thread thread =new Thread(new Runnable(){
			@Override
			public void run() {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				JumpView();
			}			
		});
		thread.start();
		
	}

	@Override
	protected void onPause() {
		CLog.Info("flash onPause");
		super.onPause();
	}
}
