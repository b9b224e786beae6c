/*
 * Hosts the Cocos2d-x game view and connects it to Android dialogs, toasts and a payment SDK.
 * Static methods such as exitGame, buyCoin and noticeAlbum only post a message code to the shared
 * static handler. The dialogs and toasts they trigger then run on the thread that created the
 * handler in onCreate, so onCreate must run before any of them. The coin dialog turns the chosen
 * row into a pay code and passes it to SdkPay, and the result goes back through the native
 * buyCoinSuccess or buyCoinFaild. Each lifecycle callback is forwarded to ActivityLifeCycleSdk
 * after the superclass call.
 */
package com.belbedex.mcdd;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fdgame.tall_sdk.activitylifecycle.ActivityLifeCycleSdk;
import com.fdgame.tall_sdk.activitylifecycle.SdkInitCallBack;
import com.fdgame.tall_sdk.pay.PayCallBack;
import com.fdgame.tall_sdk.pay.SdkPay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity {
	
	private ActivityLifeCycleSdk mActivityLifeCycleSdk;
	static {
		// Loads the native game library when the class loads, before any native method such as
		// buyCoinSuccess can be called.
		System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * Pay codes "1" to "7" match dialog rows 0 to 6 and the coin amounts that paySuccess grants,
	 * so changing one means changing all three places.
	 */
	static final String Paycode_buy10Coin = "1";
	static final String Paycode_buy1000Coin = "2";
	static final String Paycode_buy4000Coin = "3";
	static final String Paycode_buy6000Coin = "4";
	static final String Paycode_buy8000Coin = "5";
	static final String Paycode_buy10000Coin = "6";
	static final String Paycode_buy15000Coin = "7";
	
	private static Context context;
	private static byte[] info;
	
	//购买金币的输入对话框选择需要的变量
	 static int select = 0;
	
	/**
	 * Shared by all the static entry points and null until onCreate runs, so calling any of them
	 * earlier throws a NullPointerException.
	 */
	private static Handler handler;
	/**
	 * Set by buyCoin before the dialog opens. When it is false, row 0 (10 coins) is refused with a
	 * toast saying the item can only be bought once.
	 */
	public static boolean coin10 = false;
	
	private ProgressDialog mProgressDialog;
	
	private SdkPay mSdkPay;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivityLifeCycleSdk = new ActivityLifeCycleSdk();
		mSdkPay=new SdkPay();
	    handler = new Handler(){//主线程中接收子线程中传送过来的消息
		    public void handleMessage(android.os.Message msg){
		    	switch(msg.what){
		    	// Code 0 asks the player to confirm exit. The positive button ends the process,
		    	// and the negative button only closes the dialog.
		    	case 0:
		    		AlertDialog.Builder  builder = new AlertDialog.Builder(MainActivity.this);
		    		builder.setTitle("是否确定退出游戏？");
		    	  	DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
		    	  	      public void onClick(DialogInterface dialog, int which) {
					      		//退出并杀掉进程
					      		System.exit(0);
    	  	            }  
    	  	        }; 
		    		builder.setPositiveButton("确定", exitListener);
		    		builder.setNegativeButton("取消", null);
    	  	        builder.show(); 
		    		break;
		    	case 1:
		    		// Code 1 uses screenShotPath set by an earlier getScreenshotPath call. The
		    		// media scan makes the saved jpg visible to gallery apps.
		    		Toast.makeText(MainActivity.this, "截图已保存到" + screenShotPath.toString(), Toast.LENGTH_LONG).show();
		    		 MediaScannerConnection.scanFile(getContext(), new String[]{ screenShotPath},
		    			        new String[]{"image/jpg"}, null);
			    	    
		    		break;
		    	case 2:{
		    		final  AlertDialog.Builder  builder2 = new AlertDialog.Builder(MainActivity.this);
		    		final String[] coinSet = {"￥0.01元10个金币","￥1.00元1000个金币","￥4.00元4000个金币","￥6.00元6000个金币","￥8.00元8000个金币","￥10.00元10000个金币","￥15.00元15000个金币"};
    	  	        // Reset so that select matches the default checked row 0, even if an earlier
    	  	        // dialog left a different value.
    	  	        select = 0;
    	  	        builder2.setSingleChoiceItems(coinSet,  
	                        0, new DialogInterface.OnClickListener() {  
	                        public void onClick(DialogInterface dialog, int which) {  
	                            // Records the row the player checked. It is read only when the buy
	                            // button is pressed.
	                            select = which;  
	                        }  
	                    });  
	                builder2.setPositiveButton("购  买", new DialogInterface.OnClickListener() {  
	                          
	                        @Override  
	                        public void onClick(DialogInterface dialog, int which) {  
	                        	System.out.println(""+select);
	                        	// Example: row 3 gives payCode "4", and a later paySuccess("4")
	                        	// grants 6000 coins. Row 0 with coin10 false returns before any
	                        	// payment starts.
	                        	String payCode = "";
	                        	if(select == 0)
	                        	{
	                        		if(coin10 )
	                        		{
	                        		   payCode = Paycode_buy10Coin;
	                        		}
	                        		else
	                        		{
	                        			Toast.makeText(MainActivity.this, "该商品只能购买一次", Toast.LENGTH_SHORT).show();
	                        			return;
	                        		}
	                        		                              
	                        	}
	                        	else if(select == 1)
	                        	{
	                        		payCode = Paycode_buy1000Coin;
	                        	}
	                        	else if(select == 2)
	                        	{
	                        		payCode = Paycode_buy4000Coin;
	                        	}
	                        	else if(select == 3)
	                        	{
	                        		payCode = Paycode_buy6000Coin;
	                        	}
	                        	else if(select == 4)
	                        	{
	                        		payCode = Paycode_buy8000Coin;
	                        	}
	                        	else if(select == 5)
	                        	{
	                        		payCode = Paycode_buy10000Coin;
	                        	}
	                        	else if(select == 6)
	                        	{
	                        		payCode = Paycode_buy15000Coin;
	                        	}
	                        	// The callback decodes the payId it receives, not the local
	                        	// payCode. An unrecognised id grants nothing, and any failure
	                        	// calls buyCoinFaild whatever the id.
	                        	mSdkPay.toPay(MainActivity.this,new PayCallBack(){

								@Override
								public void paySuccess(String payId) {
									//加金币代码
									if(payId.equals(Paycode_buy10Coin))
										buyCoinSuccess(10);
									else if(payId.equals(Paycode_buy1000Coin))
										buyCoinSuccess(1000);
									else if(payId.equals(Paycode_buy4000Coin))
										buyCoinSuccess(4000);
									else if(payId.equals(Paycode_buy6000Coin))
										buyCoinSuccess(6000);
									else if(payId.equals(Paycode_buy8000Coin))
										buyCoinSuccess(8000);
									else if(payId.equals(Paycode_buy10000Coin))
										buyCoinSuccess(10000);
									else if(payId.equals(Paycode_buy15000Coin))
										buyCoinSuccess(15000);
								}

								@Override
								public void payFail(String payId) {
									buyCoinFaild();
								}},payCode);
	                        }  
	                    });  
	                builder2.setNegativeButton("取  消", new DialogInterface.OnClickListener() {                       
	                        @Override  
	                        public void onClick(DialogInterface dialog, int which) { 
	                        	// Puts select back to the default row, so the next dialog starts
	                        	// from row 0.
	                        	select = 0;
	                        }  
	                    });        

    	  	        builder2.show(); 
		    		break;
		    	}
		    default:
		    		break;
		    	}
		    };
		};
		
		mActivityLifeCycleSdk.activityLifeCycle_onCreate(this, new SdkInitCallBack(){

			@Override
			public void initSuccess() {
				
			}

			@Override
			public void initFail() {
				
			}});
	}
	@Override  
    protected void onStart() {  
		super.onStart();    
		mActivityLifeCycleSdk.activityLifeCycle_onStart();
	}
	 
	@Override  
    protected void onResume() {
		super.onResume();  
		mActivityLifeCycleSdk.activityLifeCycle_onResume();
	} 
    @Override  
    protected void onPause() {  
    	super.onPause();  
    	mActivityLifeCycleSdk.activityLifeCycle_onPause();

    }  

    @Override  
    protected void onStop() {  
    	super.onStop();  
    	mActivityLifeCycleSdk.activityLifeCycle_onStop();

    }  

    @Override  
    protected void onDestroy() {  
    	super.onDestroy();  
    	mActivityLifeCycleSdk.activityLifeCycle_onDestp();

    } 
	
	public  static native void  buyCoinSuccess(int coinCount);
	public  static native void  buyCoinFaild();
	
	//获得当前时间
	static private String screenShotPath;
	/**
	 * Builds a new path in the public Pictures directory: "mcqy_" plus a 14-digit yyyyMMddHHmmss
	 * stamp plus ".jpg". The path is cached in screenShotPath for the toast and media scan that
	 * noticeAlbum triggers, and two calls in the same second give the same name.
	 */
	public static String getScreenshotPath(){
		 Date date = new Date();
		 //设置要获取到什么样的时间 
		 DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		 //获取String类型的时间
		 String sDate = df.format(date); 
		 screenShotPath =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()+"/"+"mcqy_"+sDate+".jpg";
		 return screenShotPath;
	}
	
	/**
	 * Call this after the image has been written to the path from getScreenshotPath. Otherwise the
	 * scan and the toast refer to a missing or null path.
	 */
	public static void noticeAlbum(){
		  Message msg=Message.obtain();
       msg.what=1;
       handler.sendMessage(msg);//将消息放入消息队列
	}
	
	//退出游戏时通知主线程做出相应反应
  public static void exitGame(){
        // Posts code 0 so the exit confirmation dialog is built on the handler's thread, not on
        // the caller's.
        Message msg=Message.obtain();
        msg.what=0;
        handler.sendMessage(msg);
    }
  
  public static void uploadSuccess(){
      Message msg=Message.obtain();
      msg.what=6;
      handler.sendMessage(msg);
  }
  
  public static void uploadFailed(){
      Message msg=Message.obtain();
      msg.what=3;
      handler.sendMessage(msg);
  }
  
  public static void loginFailed(){
      Message msg=Message.obtain();
      msg.what=4;
      handler.sendMessage(msg);
  }
  
  public static void loginSuccess(){
      Message msg=Message.obtain();
      msg.what=5;
      handler.sendMessage(msg);
  }
  
  private void showProgressDialog(){
    	if(mProgressDialog == null){
    		mProgressDialog = new ProgressDialog(this);
    		mProgressDialog.setIndeterminate(true);
    		mProgressDialog.setMessage("请稍候.....");
    	}
    	
    	if(!mProgressDialog.isShowing()){
    		mProgressDialog.show();
    	}
    }
    
    public void dismissProgressDialog(){
    	if(mProgressDialog != null && mProgressDialog.isShowing()){
    		mProgressDialog.dismiss();
    	}
    }
	
	public  static void  buyCoin(boolean bcoin10)
	{
		// Stored before the message is posted, so the dialog's buy handler sees the flag for this
		// request.
		coin10 = bcoin10;
		Message msg=Message.obtain();
		msg.what=2;
		handler.sendMessage(msg);
	}
	
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The alpha size of 0 gives the surface no alpha channel.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB 565 with 16bit depth buffer and 8 bit stencil buffer 
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }


}
