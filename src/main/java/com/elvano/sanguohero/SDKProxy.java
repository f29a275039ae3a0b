/*
 * Forwards activity lifecycle calls from the cocos2d-x activity to the NativeProxy and
 * NativeComSdkProxy helpers, and passes game requests on to the MelleRel SDK. Call getInstance
 * with the activity first. onCreate gives the activity to both helpers before beforeInit runs.
 * Level-ups become tracking events through NativeProxy.trackAdjustEvent. Link-status queries and
 * account binding answer asynchronously through NativeComSdkProxy.defaultCallback, keyed by an
 * EventId constant.
 */
package com.elvano.sanguohero;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.mellerel.framework.ErrorCode;
import com.mellerel.framework.callbacklistener.IOtherFunctionCallBack;
import com.mellerel.openapi.MelleRelOpenApi;
import com.elvano.sanguohero.platform.EventId;
import com.elvano.sanguohero.platform.NativeComSdkProxy;
import com.elvano.sanguohero.platform.NativeProxy;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class SDKProxy {

	private static SDKProxy mSDK = null;
	private Cocos2dxActivity mContext = null;

	private SDKProxy(Cocos2dxActivity context) {
		this.mContext = context;
	}

	/**
	 * Creates the single instance lazily. Only the context from the first call is kept, and later
	 * calls return that instance and ignore their argument.
	 */
	public static SDKProxy getInstance(Cocos2dxActivity context) {
		if (mSDK == null) {
			mSDK = new SDKProxy(context);
		}
		return mSDK;
	}

	public void onCreate(Bundle savedInstanceState) {
		// The contexts are set first, so beforeInit runs after both helpers hold the activity.
		NativeProxy.setContext(mContext);
		NativeComSdkProxy.setContext(mContext);
		NativeComSdkProxy.beforeInit();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		NativeComSdkProxy.onActivityResult(requestCode, resultCode, data);
	}

	public void onResume() {
		NativeProxy.onResume();
	}

	public void onPause() {
		NativeProxy.onPause();
	}

	public void onDestroy() {
		NativeComSdkProxy.onDestroy();
	}

	public void onSaveInstanceState(Bundle outState) {
		NativeComSdkProxy.onSaveInstanceState(outState);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		NativeComSdkProxy.onConfigurationChanged(newConfig);
	}

	public void onStop() {
		NativeComSdkProxy.onStop();
	}

	public void onStart() {
		NativeComSdkProxy.onStart();
	}
	public void onNewIntent(Intent intent) {
		NativeComSdkProxy.onNewIntent(intent);
	}
	// 处理渠道回传
	public void onLevelup(String level) {
		// Null or empty levels are ignored. Only the exact strings 5, 10, 15, 20, 25, 38, 60 and
		// 65 send an event, each with its own token, so a level such as "11" or "05" sends
		// nothing.
		if (level != null && !level.equals("")) {
			if (level.equals("5")) {
				NativeProxy.trackAdjustEvent("frxybw");
			} else if (level.equals("10")) {
				NativeProxy.trackAdjustEvent("5jrjg7");
			} else if (level.equals("15")) {
				NativeProxy.trackAdjustEvent("pbwpc7");
			}
			else if (level.equals("20")) {
				NativeProxy.trackAdjustEvent("20nsog");
			}
			else if (level.equals("25")) {
				NativeProxy.trackAdjustEvent("2sjt7y");
			}
			else if (level.equals("38")) {
				NativeProxy.trackAdjustEvent("mgq3j1");
			}
			else if (level.equals("60")) {
				NativeProxy.trackAdjustEvent("5zqwi0");
			}
			else if (level.equals("65")) {
				NativeProxy.trackAdjustEvent("1t43q8");
			}
		}
		
	}
	
	public void queryLinkStatus() {
	    // The SDK answers asynchronously. Only a SUCCESS code passes the raw result string to the
	    // game under QUERY_BUILD_STATUS, and any other code produces no callback.
	    MelleRelOpenApi.getInstance().callOtherFunction("queryLinkStatus", "true", new IOtherFunctionCallBack() {
			//回调方法
	        @Override
	        public void onFinished(String function, int code, String result) {
	            if (code == ErrorCode.SUCCESS) {
	            	Log.e(Constant.TAG, "queryLinkStatus:" +result);
	            	NativeComSdkProxy.defaultCallback(EventId.QUERY_BUILD_STATUS, 1, result);
	            }
	        }
	    });
	}
	
	//账号绑定
	public void bindAccount(String bindType) {
		// Only bind types "1" through "4" reach the SDK, and any other value returns without a
		// call or a callback. A null argument throws on equals.
		if (bindType.equals("1") || bindType.equals("2") || bindType.equals("3") || bindType.equals("4")) {
			Log.e(Constant.TAG, "绑定类型:"+bindType);
			MelleRelOpenApi.getInstance().callOtherFunction("accountLink", bindType, new IOtherFunctionCallBack() {
				//回调方法
		        @Override
		        public void onFinished(String function, int code, String result) {
		            if (code == ErrorCode.SUCCESS) {
		            	try {
		            		// The reported bind type comes from the SDK's JSON result
		            		// {"bindType": ...}, not from the argument it shadows. A parse failure
		            		// is only logged, and the game gets no callback.
		            		JSONObject json = new JSONObject(result);
		            		String bindType = json.getString("bindType");
		            		NativeComSdkProxy.defaultCallback(EventId.ACCOUNT_BUILD_RESULT, 1, bindType);
		            	} catch (Exception e) {
		            		e.printStackTrace();
		            	}
		            }
		        }
		    });
		}
	}
}
