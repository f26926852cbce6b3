/*
 * Lets the game call back into the host activity: it finishes the activity, stores the current
 * screen name for the exit event, checks connectivity and sends message 1 to the activity's
 * handler.
 */
package com.welrator.motorcycle.racing.games.free;

import android.os.Handler;

import com.raltaria.Playable;

public final class ScreenBridge implements Playable{
	
	String screenName;
    CrazyMotoRacingActivity activity;
	Handler handler;
	
	public ScreenBridge(CrazyMotoRacingActivity activity,Handler handler) {
		this.activity=activity;
		this.handler=handler;
	}

	@Override
	public void onExit() {
		
		activity.finish();
	
	}


	@Override
	public void trackScreen(String name) {
		
		this.screenName=name;
		
	}
	
	@Override
	public boolean isNetworkAvailable() {
		return activity.isNetworkAvailable();
	}
	
	@Override
	public void showAd(){
		handler.sendEmptyMessage(1);
	}
	
	
}
