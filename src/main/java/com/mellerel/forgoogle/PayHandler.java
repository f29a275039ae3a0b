/*
 * Queues purchase-delivery parameters keyed by purchase token and posts them to the order server
 * on a dedicated background thread, retrying until the server answers status 1 or the attempts run
 * out. save adds an entry to a concurrent map; send stores the application context and posts a
 * message whose handler drains the map one entry at a time while the network is up. An accepted
 * purchase is consumed through the billing service that YzGooglePayowned.ownerOf returns for its
 * token, then removed. Each entry's retry count lives in its own "number" field.
 */
package com.mellerel.forgoogle;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.mellerel.framework.MelleRelHttpApi;
import com.mellerel.framework.MelleRelUrlManager;
import com.mellerel.framework.util.StringUtil;
import com.mellerel.framework.util.MelleRelLog;
import com.elvano.sdk.log.Tools;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayHandler {

	
	
	/**发送订单的消息*/
	private final int MESSAGE_SEND = 1;
	private Handler mHandler;
	private MelleRelHttpApi mHttpApi;
	/**保存发送时需要的数据*/
	private Map<String, Map<String, String>>		maps;
	private Context mContext;
	
	/**
	 * Holder-class singleton: the instance, and with it the worker thread, is created on the first
	 * getInstance call.
	 */
	public static PayHandler getInstance() {return InstanceImpl.mInstance;}
	private PayHandler() {
		maps = new ConcurrentHashMap<String, Map<String, String>>();
		init();
	}
	public static class InstanceImpl{
		private static final PayHandler mInstance = new PayHandler();
	}
	private void init() {
		mHttpApi = new MelleRelHttpApi();
		// All sends run on this thread's looper, so they never overlap and never block the thread
		// that calls send.
		HandlerThread thr = new HandlerThread("payHandler");
		thr.start();
		mHandler = new Handler(thr.getLooper()){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what) {
				case MESSAGE_SEND:
					sendOrder();
					break;
				}
			}
		};
	}
	
	public void save(String access_token,Map<String, String> sign_json) {

		maps.put(access_token,sign_json);
	}
	
	public void send(Context context) {
		// The application context is kept for the network check and the package name used when
		// consuming.
		mContext = context.getApplicationContext();
		Message.obtain(mHandler, MESSAGE_SEND).sendToTarget();
	}
	
	/**
	 * Sends one entry per pass and repeats until allowSend is false, so a failing entry is retried
	 * again straight away until it is dropped.
	 */
	private void sendOrder() {
		if(allowSend()) {
			sendData();
			sendOrder();
		}
	}
	
	private void sendData() {		
		// Takes whichever entry the iterator yields first; the map gives no ordering.
		Iterator<Map.Entry<String, Map<String, String>>> it = maps.entrySet().iterator();	
		if(it.hasNext()) {
			Map.Entry<String, Map<String, String>> entry = it.next();			
			String key = entry.getKey();
			Map<String, String> value = entry.getValue();
			
			String url = MelleRelUrlManager.getInstance().getOrderUrl();
			int number = 0;
			String numberText = value.get("number");
			if(!TextUtils.isEmpty(numberText)) {
				number = Integer.parseInt(numberText);
			}
			// The counter is removed before the request so it is not posted; it is put back only
			// after a failure.
			value.remove("number");
			JSONObject json;
			
			// Uses the single order url when set, otherwise the overload taking the url list.
			if(!TextUtils.isEmpty(url)) {
			  json = mHttpApi.sendSync(MelleRelHttpApi.MelleRelHttpMethod.POST, url, value);
			}else{
			  
			  String[] urls = MelleRelUrlManager.getInstance().getOrderUrls();
			  json = mHttpApi.sendSync(MelleRelHttpApi.MelleRelHttpMethod.POST, urls, value);
			}
			
			
			if(json==null) {
	            PluginBase.getInstance().setlog("error", "json result == null,"
						+ErrorCode.PAY_JSON);
	            // 没有结果也算一次失败, 超过次数就不再发送
				if(number>5) {
					maps.remove(key);
				}else {
					value.put("number", ""+(number+1));
				}
			} else {
				String msg="Failed";
				//status 为 1 表示成功
				int status = -1;
				// A reply lacking msg or status keeps status -1 and is counted as a failure.
				try {
					msg = json.getString("msg");
					status = json.getInt("status");
				} catch (JSONException e) {
					
					PluginBase.getInstance().setlog("error", StringUtil.getStackMsg(e)+","+ErrorCode.PAY_JSON);
					e.printStackTrace();
					msg=e.getClass()+e.getMessage();
				}
				if(1 != status) {
					if(number>5) {
						maps.remove(key);
					}else {
						number++;
						value.put("number", ""+number);
						maps.put(key, value);
						MelleRelLog.e(Constants.TAG, "json result error:"+status+","+msg);
                        PluginBase.getInstance().setlog("error",
								"json result error:"+status+","+msg+","+ErrorCode.PAY_EXCEPTION);
					}
				}else{
					try {
						// On status 1 the purchase is consumed so it can be bought again, then
						// dropped; ownerOf must resolve a billing object for this token.
						YzGooglePayowned.ownerOf(key).getmService().consumePurchase(3, mContext.getPackageName(), key);
						maps.remove(key);
					} catch (RemoteException e) {
						// 服务器已经接受: 不再发送, 没消耗的购买下次查询持有的商品时再发送
						maps.remove(key);
						PluginBase.getInstance().setlog("error",StringUtil.getStackMsg(e)+","+ErrorCode.PAY_REMOTE);
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * 无网络或没有数据时不发送
	 */
	private boolean allowSend() {
		boolean result = false;
		// With no network or no pending entries nothing is sent; the next send call starts the
		// loop again.
		if(!Tools.isNetworkConnected(mContext)) {
			MelleRelLog.d(Constants.TAG, "no network");
		}else if(maps.isEmpty()){
			MelleRelLog.d(Constants.TAG, "maps is empty");
		}else {
			result = true;
		}
		return result;
	}
}
