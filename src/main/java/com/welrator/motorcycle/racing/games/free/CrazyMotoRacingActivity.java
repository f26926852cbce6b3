/*
 * Hosts the libGDX game in a full-screen activity and records session analytics with Flurry.
 * onCreate() logs the whole minutes since the timestamp saved on the previous launch, saves a new
 * timestamp, reads and clears a first-run flag, then builds the game around a ScreenBridge that
 * shares this activity and its handler. The bridge's screen name is read in onPause() for an exit
 * event, and Flurry sessions open in onStart() and close in onStop().
 */
package com.welrator.motorcycle.racing.games.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.raltaria.GameApp;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.belsara.SignedOutReport;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.flurry.android.FlurryAgent;
import com.ironsource.mobilcore.d;
import com.ironsource.mobilcore.h;

import java.util.HashMap;

public class CrazyMotoRacingActivity extends AndroidApplication {
	
	ScreenBridge bridge;
	public RelativeLayout layout;
	SharedPreferences prefs;
	private boolean timeRunEnabled;
	private HashMap<String, String> sessionParams;
	private long lastSessionTime;
	/**
	 * Every message, whatever its code, is forwarded to the UI thread, where h.a is called with
	 * this activity and a new d; exceptions thrown while posting are swallowed.
	 */
	protected Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			try {

				CrazyMotoRacingActivity.this.runOnUiThread(new Runnable()
				{

				    @Override
				    public void run()
				    {
				    	
						h.a(CrazyMotoRacingActivity.this, new d() {
							

						});

				    }
				});

			} catch (Exception e) {}


		}
	
   };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		 
		SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Skipped on the first launch, when no LAST timestamp has been saved yet.
		if(defaultPrefs.contains("LAST")) {
			lastSessionTime =defaultPrefs.getLong("LAST", System.currentTimeMillis());
			// Integer division truncates to whole minutes: a gap of 150000 ms logs "2".
			long timeLasted=(System.currentTimeMillis()-lastSessionTime)/60000;
			sessionParams=new HashMap<String,String>();
			sessionParams.put("Minutes",timeLasted+"");
			FlurryAgent.logEvent("New Session Time(min)",sessionParams);
		}

		// Written after the check above, so the next launch measures from this one; commit()
		// writes synchronously.
		Editor ed = defaultPrefs.edit();
		ed.putLong("LAST", System.currentTimeMillis());
		ed.commit();
		
		layout = new RelativeLayout(this);

	
		prefs = getSharedPreferences("FirstRun", Context.MODE_PRIVATE);
	
		// Reads true only on the first launch, because the flag is set to false right after.
		timeRunEnabled = prefs.getBoolean("TIMERUN", true);
		
		Editor edit = prefs.edit();
		edit.putBoolean("TIMERUN", false);
		edit.commit();

	
	
		// requestWindowFeature must run before setContentView, which is called further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		
		// The bridge starts with "Game Screen" so onPause() has a name before the game reports
		// one.
		bridge=new ScreenBridge(CrazyMotoRacingActivity.this,handler);
		bridge.screenName="Game Screen";
		GameApp myGame = new GameApp(bridge);
		myGame.helper = new SignedOutReport();
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		 // Keeps the screen awake while the game view is active.
		 cfg.useWakelock = true;

		View gameView = initializeForView(myGame, cfg);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
	
		layout.addView(gameView, layoutParams);
		
		
		setContentView(layout);
		
		h.a(CrazyMotoRacingActivity.this, "YOUR_MOBILECORE_DEV_HASH", h.a.DEBUG);

		int[] layoutIdStructure = {
			    R.layout.slingshot_notification, // ID number of the Layout XML file
			    R.id.slingshot_image, // ID number of the Image Resource in the Layout XML
			    R.id.slingshot_title, // ID number of the Title Resource in the Layout XML
			    R.id.slingshot_message // ID number of the Message Resource in the Layout XML
			};
	
	
	}
	
	@Override
	protected void onResume() {

		super.onResume();
		
	}
	
	 @Override
	    protected void onPause() 
	    {
	        super.onPause();
	        
	        // The name is appended with no separator, e.g. " Exit fromGame Screen".
	        FlurryAgent.logEvent(" Exit from"+bridge.screenName);
	    }

	@Override
	protected void onStart(){
    // A session resumed within 120000 ms of the last one ending continues it rather than starting
    // a new one.
    FlurryAgent.setContinueSessionMillis(120000);
	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	super.onStart();
	}
@Override
public void onStop() 
{
            super.onStop();
          
            FlurryAgent.onEndSession(this);
}
public final boolean isNetworkAvailable() 
{
    final ConnectivityManager connectivityService = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    // Counts any active network as available, returning false only when none is reported.
    return connectivityService.getActiveNetworkInfo() != null;
}

}
