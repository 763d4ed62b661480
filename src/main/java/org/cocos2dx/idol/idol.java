/*
 * An activity that hosts the cocos2d-x game and connects it to the ComAir5 library. Static
 * initialisation loads both native libraries before the wrapper is created. onCreate raises a very
 * low music volume and picks the screen orientation from the native getScreen result. ComAir5
 * command callbacks are forwarded to native code on the UI thread. onDestroy puts back the music
 * volume recorded at startup, and the language helpers turn the JavaComAirHelper language code
 * into the native index, 0 for zh and 1 otherwise.
 */
package org.cocos2dx.idol;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import generalplus.com.GPLib.ComAir5Wrapper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class idol extends Cocos2dxActivity {
	public int languageIndex=0;
	public static int curVol=0;
	private static String DBGTag = "GPComAir5MainActivity";
	public Bundle bud;
	public static idol obj;
	public static AudioManager aManger;
	public static JavaComAirHelper helper;
	static 
	{
		// This block comes before the m_ComAir5 initializer, so the libraries are loaded before
		// the wrapper is built.
		System.loadLibrary("GPComAir5Lib");
		System.loadLibrary("cocos2dcpp");
	}
	public static ComAir5Wrapper m_ComAir5 = new ComAir5Wrapper(); 
	int i32Cmd;
	int i32Count;
	int temp1;
	int temp2;
	int tempCount;
	public static Handler handler3 = new Handler() {
        public void handleMessage(Message msg) {
        }
    };
    public static ComAir5Wrapper.DisplayCommandValueHelper displayer;
    public native void comAir5Call(int y);
       @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bud=savedInstanceState;
		JavaComAirHelper.initContext(this);
		
		// Copies this instance's callback into the static field, so it points at the most recently
		// created activity.
		displayer=displayHelper;
        aManger=(AudioManager) this.getSystemService(AUDIO_SERVICE);
        //获取系统最大音量
        int streamMaxVolume=aManger.
        		getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //获取当前音量
        curVol=aManger.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Only a volume of 0 or 1 is raised; for example, with a maximum of 15 the volume becomes
        // 15/2 = 7 by integer division.
        if(curVol<2)
        //设置媒体音量为最大音量的一半
        aManger.setStreamVolume
        (AudioManager.STREAM_MUSIC, streamMaxVolume/2, 0);
        Settings.System.putInt(getContentResolver(),  
                Settings.System.ACCELEROMETER_ROTATION, 1);  
        // 设置为屏根据传感器方向自动
       setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
       // A result of 0 means upright portrait; any other value means reverse portrait.
       if(getScreen()==0){   
		         Log.d("screen", "正方向");
		   		 setRequestedOrientation(ActivityInfo.
		   				 SCREEN_ORIENTATION_PORTRAIT);    
		         //正方向竖屏      
		      }    
		      else {       
		    	  Log.d("screen", "反方向");
		    	  setRequestedOrientation(ActivityInfo.
		    			  SCREEN_ORIENTATION_REVERSE_PORTRAIT); 
		                             //反方向竖屏      
		      }
	}
       @Override
       protected void onDestroy(){
          super.onDestroy();
          Log.d("curVol", "" + curVol);
       	  // Restores the volume read in onCreate, undoing the raise made there.
       	  aManger.setStreamVolume(AudioManager.STREAM_MUSIC, curVol, 0);
       }
     
	ComAir5Wrapper.DisplayCommandValueHelper displayHelper = new ComAir5Wrapper.DisplayCommandValueHelper() {

		public void getCommand(int i32CmdCount, int i32Cmd) 
                                                {
			// Only the latest command and count are kept in these fields.
			idol.this.i32Cmd=i32Cmd;
			idol.this.i32Count=i32CmdCount;
			// The native call runs on the UI thread, not on the thread delivering the callback,
			// and passes this call's own command, which a later callback cannot overwrite.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					comAir5Call(i32Cmd);
				}
			});			
		}
		
	};
	
	public static void languageTarget(){			
			Log.d("languageSetting" ,JavaComAirHelper.getLanguage());
			if(JavaComAirHelper.getLanguage().equals("zh")){			
				setLanguage(0);
			}
			else if(JavaComAirHelper.getLanguage().equals("en")){
				setLanguage(1);
			}
			else{
				setLanguage(1);//默认设置英语
			}
		}
		
		/**
		 * Gives the same mapping as languageTarget but returns the index instead of sending it to
		 * native code; any other code gives 1.
		 */
		public static int languageInit(){
			int languageTemp=1;
			if(JavaComAirHelper.getLanguage().equals("zh")){
				languageTemp=0;
			}
			else if(JavaComAirHelper.getLanguage().equals("en")){
				languageTemp=1;
			}
			return languageTemp;
		}
	public void rotaScreen() {
        // 在正竖屏与反竖屏之间切换
        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            // 强制为反向竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        } else {
            // 强制为竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
	 public static native void setLanguage(int i);
     public static native int getScreen();
	protected Object hud;
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Games should use stencil buffer to have quality shadows
		// 游戏中应使用模板缓存具有质量阴影
		glSurfaceView.setEGLConfigChooser(5, 6, 5,0, 16,8);
		return glSurfaceView;
	}


    public void restartApplication() {  
        
        Intent intent = getPackageManager().getLaunchIntentForPackage(  
                getPackageName());  
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above the launch activity if it is already
        // in the task, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
        startActivity(intent);  
    }  
}
