/*
 * Shows a full-screen splash image from the asset game_splash.jpg, then starts the SDK login flow
 * after a 3000 ms delay. Login success and login failure both open MainActivity. The splash then
 * finishes itself, so pressing Back in the game does not return to it.
 */
package com.belbedex.mcdd;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fdgame.tall_sdk.login.LoginCallBack;
import com.fdgame.tall_sdk.login.SdkLogin;

import java.io.IOException;
import java.io.InputStream;

public class StatActivity extends Activity {
	
	private SdkLogin mSdkLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	mSdkLogin = new SdkLogin();
    	
    	LinearLayout layout = new LinearLayout(this);
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT);
    	layout.setLayoutParams(params);
    	
    	AssetManager asset = getResources().getAssets();
    	 try {
    	        // If the asset cannot be opened or read, the IOException is printed and the layout
    	        // is shown without a background.
    	        InputStream is = asset.open("game_splash.jpg");
    	        Bitmap bitmap = BitmapFactory.decodeStream(is);
    	        layout.setBackgroundDrawable(new BitmapDrawable(bitmap));
    	        is.close();
    	    } catch (IOException e) {
    	        e.printStackTrace();
    	    }
    	
    	 // Window features must be requested before setContentView, and Android throws if they are
    	 // requested later.
    	 requestWindowFeature(Window.FEATURE_NO_TITLE);        
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,        
                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
         
    	setContentView(layout);
    	Handler handler = new Handler();
    	handler.postDelayed(new Runnable(){
    		public void run(){
    			// Skips the login if the splash was closed during the delay, so no login UI
    			// appears over an activity that is finishing.
    			if(isFinishing())
    				return;
    			mSdkLogin.toLogin(StatActivity.this, new LoginCallBack(){

					@Override
					public void loginSuccess() {
						//跳转到游戏界面
						gotoGameMainActivity();
					}

					@Override
					public void loginFail() {
						//跳转到游戏界面
						gotoGameMainActivity();
					}});
    		}
    	}, 3000);
    }
    
    //跳转到游戏的场景界面
    private void gotoGameMainActivity(){
    	Intent intent = new Intent(this,MainActivity.class);
    	startActivity(intent);
    	// Removes the splash from the back stack once the game activity has been started.
    	finish();
    }
}
