/*
 * Forwards calls from Lua to MelleRelOpenApi and returns SDK outcomes to Lua as JSON strings
 * through a single registered Lua function id. Results go through defaultCallback, which posts to
 * the GL thread and calls the Lua function only if one is registered at that moment. SDK calls
 * that open UI are posted to the activity's UI thread, and the methods that test mContext do
 * nothing until setContext has run. The required order is setContext, then beforeInit,
 * registerScriptHandler and init. Server, account and role values from setGameData build up in one
 * shared GameData that the lifecycle, payment, logout, forum, exit and event calls all receive.
 */
package com.elvano.sanguohero.platform;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.mellerel.framework.ErrorCode;
import com.mellerel.framework.MelleRelPublicVariables;
import com.mellerel.framework.callbacklistener.IExitCallBack;
import com.mellerel.framework.callbacklistener.ILoginCallBack;
import com.mellerel.framework.callbacklistener.ILogoutCallBack;
import com.mellerel.framework.callbacklistener.IPayCallBack;
import com.mellerel.framework.callbacklistener.IPlatformInitCallBack;
import com.mellerel.framework.data.GameData;
import com.mellerel.openapi.MelleRelOpenApi;
import com.elvano.sanguohero.SDKProxy;
import com.elvano.sanguohero.tools.ActionSheet;
import com.elvano.sdk.gtarcade.common.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

/**
 * Static bridge between Lua and MelleRelOpenApi. All state is static, so there is one Lua handler,
 * one activity and one GameData for the whole process.
 */
public class NativeComSdkProxy {

    /**
     * Used for UI-thread and GL-thread posting and for SDK init. It stays null until setContext,
     * and every method that checks it skips its work until then.
     */
    private static Cocos2dxActivity mContext = null;

    /**
     * Lua function id stored by registerScriptHandler. A value of 0 means no handler, and
     * defaultCallback then logs instead of calling Lua.
     */
    private static int luaFunctionId = 0;

    /**
     * The one GameData for the process. Values set for an earlier server or role stay until
     * setGameData overwrites them.
     */
    private static GameData gameData = new GameData();

    // 缓存渠道返回的版本检查结果：回调可能在 lua 注册 registerScriptHandler 之前触发，
    // 此时无法回调 lua，等 init() 时再用缓存值触发
    private static int cache_checkversion_code = -99999;
    /**
     * Read only together with cache_checkversion_code, and only once that code is no longer the
     * -99999 sentinel.
     */
    private static int cache_updateType = 0;


    /**
     * Releases the id retained earlier before storing the new one, so registering again does not
     * leave the old Lua function pinned. Passing 0 only clears the handler, after that release.
     */
    public static void registerScriptHandler(int funcId) //注册脚本方法的引用ID(unregisterScriptHandler 取消注册)

    {
        Log.v("cocos2d-x", "NativeComSdkProxy:  registerScriptHandler");
        if(luaFunctionId != 0){
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
        }
        luaFunctionId = funcId;

        // 0 means no handler. A non-zero id is retained so the bridge keeps the Lua function alive
        // until unregisterScriptHandler releases it, or a later registration replaces it.
        if(luaFunctionId != 0){
            Cocos2dxLuaJavaBridge.retainLuaFunction(luaFunctionId);
        }
    }

    public static int getScriptHandler() {
        return luaFunctionId;
    }

    public static void unregisterScriptHandler() {

        Log.v("cocos2d-x", "NativeComSdkProxy:  unregisterScriptHandler");

        if(luaFunctionId != 0){
            Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
        }

        // Resetting to 0 after the release means a later registerScriptHandler or
        // unregisterScriptHandler call cannot release the same id a second time.
        luaFunctionId = 0;
    }

    /**
     * Must be called before beforeInit and any UI call. The activity is held statically, and each
     * call replaces the previous one.
     */
    public static void setContext(final Cocos2dxActivity context) {

        mContext = context;
    }


    /**
     * The hooks from here to onNewIntent pass the host activity's callbacks on to the SDK. Only
     * onActivityResult, onStop and onStart also pass the shared GameData.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

        MelleRelOpenApi.getInstance().onActivityResult(requestCode,resultCode, data,gameData);

    }

    public static void onDestroy(){

        MelleRelOpenApi.getInstance().onDestroy();

    }

    public static void onSaveInstanceState(Bundle outState){

        MelleRelOpenApi.getInstance().onSaveInstanceState(outState);

    }

    public static void onConfigurationChanged(Configuration newConfig){

        MelleRelOpenApi.getInstance().onConfigurationChanged(newConfig);

    }

    public static void onStop(){
        MelleRelOpenApi.getInstance().onStopGame(gameData);
    }

    public static void onStart(){
        MelleRelOpenApi.getInstance().onStartGame(gameData);
    }

    public static void onNewIntent(Intent intent) {
        MelleRelOpenApi.getInstance().onNewIntent(intent);
    }
    
    // 检测到新版本回调
    public static void checkversion_callback(int code , int updateType){
        // Maps the SDK result onto OPCheckVersion events. On success, updateType 101 sends ret 0
        // and 102 sends ret 2, while 100 or any other type is only logged. Any code other than
        // success sends ret 1. Example: SUCCESS with updateType 102 sends event OPCheckVersion,
        // ret 2, param "".
        if(code == ErrorCode.SUCCESS){
            if(updateType == 100){
                Log.v("cocos2d-x","检测到新版本!");
            }else if(updateType == 101){
                Log.v("cocos2d-x","检测到没有新版本！");
                defaultCallback("OPCheckVersion",0,"");
            }else if(updateType == 102){
                Log.v("cocos2d-x","该平台没有检查版本接口..");
                defaultCallback("OPCheckVersion",2,"");
            }
        }else{
            Log.v("cocos2d-x","检查版本失败..");
            defaultCallback("OPCheckVersion",1,"");
        }
    }

    /**
     *   先调用 beforeInit()；再 registerScriptHandler；最后调用 init()
     */


    //1. 启用日志 2.初始化中台
    public static void beforeInit(){

        // Turns on SDK logging at once, then starts SDK init on the UI thread. Without an
        // activity, this call does not start init, so no check-version result gets cached.
        Log.v("cocos2d-x","NativeComSdkProxy:  beforeInit");

        MelleRelOpenApi.getInstance().isOpenStatLog(true);

        MelleRelOpenApi.getInstance().isOpenLog(true);

        if (mContext != null)
        {
            mContext.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // SP_URL_TYPE_FOREIGN is the URL type passed to the SDK. The three callbacks
                    // report the version check, the init outcome and logout.
                    MelleRelOpenApi.getInstance().init(mContext, MelleRelPublicVariables.SP_URL_TYPE_FOREIGN, new IPlatformInitCallBack() {

                        @Override
                        public void OnCheckVersionCallback(int code, String msg, int updateType) {

                            // The result is cached every time so that init() can replay it. It
                            // goes to Lua straight away only when a handler is already registered;
                            // otherwise init() delivers it later.
                            cache_checkversion_code = code;
                            cache_updateType = updateType;

                            if(luaFunctionId != 0)
                                checkversion_callback(cache_checkversion_code,cache_updateType);

                        }

                        @Override
                        public void OnInitedCallback(int ret, String msg) {


                            // The init outcome is only written to the log. Lua receives no event
                            // for it, whether init succeeds or fails.
                            if (ret == ErrorCode.READ_MELLEREL_PLATFORM_CONFIG_FAILED) {
                                Log.v("cocos2d-x", "初始化失败..");
                            } else if(ret == ErrorCode.SUCCESS){
                                Log.v("cocos2d-x", "初始化成功..");
                            } else {
                                Log.v("cocos2d-x", "初始化失败..");
                            }

                        }

                    }, new ILogoutCallBack() {

                        // Only a successful logout reaches Lua, as OPLogout with ret 1. Other
                        // codes are logged and dropped.
                        public void onFinished(String msg, int code, int type) {
                            Log.v("cocos2d-x", "切换帐号..." + code);
                            if (code == ErrorCode.SUCCESS) {

                                defaultCallback("OPLogout",1,"");

                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * Replays a cached check-version result to Lua. If the SDK has not answered yet, nothing is
     * sent here; the SDK callback then forwards the result itself, provided a handler is
     * registered by that time.
     */
    public static void init(){
        Log.v("cocos2d-x","NativeComSdkProxy:  init");

        // 这里海外版本只是走 checkversion流程没有其他特殊的处理

        if(cache_checkversion_code != -99999){
            Log.v("cocos2d-x","NativeComSdkProxy:  checkversion callback for " + cache_checkversion_code);
            checkversion_callback(cache_checkversion_code,cache_updateType);
        }else{
            Log.v("cocos2d-x","NativeComSdkProxy:  init error, no cache check code , wait...");
        }
    }

    public static boolean hasFastLogin() {
        return MelleRelOpenApi.getInstance().hasFastLogin();
    }

    /**
     * Only logs and makes no SDK call. fastLoginMode2 below does the same.
     */
    public static void fastLogin(){

        Log.v("cocos2d-x","NativeComSdkProxy:  fastLogin");

    }

    public static void fastLoginMode2(){

        Log.v("cocos2d-x","NativeComSdkProxy:  fastLoginMode2");

    }

    public static void showLoginMode2(){

        Log.v("cocos2d-x","NativeComSdkProxy:  showLoginMode2");

        if(mContext != null){
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    MelleRelOpenApi.getInstance().loginMode2(new ILoginCallBack() {

                        @Override
                        public void onFinished(String msg, int code) {

                            // Success is rewritten to ret 1, and any other SDK code passes through
                            // unchanged as ret. msg is sent as param in both cases.
                            if(code == ErrorCode.SUCCESS)
                            {
                                defaultCallback("OPLoginPlatform",1,msg);
                            }
                            else
                            {
                                defaultCallback("OPLoginPlatform",code,msg);
                            }

                        }

                    });

                }
            });
        }

    }


    public static int getLogoutType() {
        return MelleRelOpenApi.getInstance().getLogoutType();
    }

    //登出
    public static void logout() {

        Log.v("cocos2d-x","NativeComSdkProxy:  logout");

        if(mContext != null){
            mContext.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // The outcome does not come back through this call. It arrives through the
                    // ILogoutCallBack registered in beforeInit.
                    MelleRelOpenApi.getInstance().logout(gameData);

                }
            });
        }

    }

    // 支付方法
    public static void pay(final int sPrice,final String sProductId,final String sProductName,final String sProductDesc,final  int sPointRate,
                           final String sPointName,final String sOrderTitle,final String sCustomData){

        Log.v("cocos2d-x","NativeComSdkProxy:  pay");

        if (mContext != null)
        {
            mContext.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    Log.v("cocos2d-x","NativeComSdkProxy:  pay");

                    // sPointRate is turned into a decimal string for the SDK. Lua gets no payment
                    // event from this method; success only shows the recharge progress dialog.
                    MelleRelOpenApi.getInstance().pay(sPrice, sProductId, sProductName, sProductDesc, "" + sPointRate, sPointName, sOrderTitle, sCustomData,0, new IPayCallBack() {

                        @Override
                        public void OnFinished(int code, String msg) {

                            if(code == ErrorCode.SUCCESS){

                                // The dialog is created non-cancelable. It stays on screen until
                                // closeRechargeProgressDialog is called.
                                NativeComSdkProxy.showRechargeProgressDialog("チャージが反映されるまで、しばらく時間がかかります");

                            }

                        }

                        // The order id reported here is not used.
                        @Override
                        public void OnGetOrderIdSuccess(int code, String msg, String orderId) {

                        }

                    },gameData);

                }
            });
        }

    }

    /**
     * Created lazily on the UI thread and set back to null on close, so each show after a close
     * builds a fresh dialog.
     */
    public  static LoadingDialog mRechargeProcessDialog = null;

    // 显示充值进度条
    public static void showRechargeProgressDialog(final String tips) {

        // Uses mContext without a check, so setContext must have been called before any payment
        // can succeed.
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if(mRechargeProcessDialog == null){

                    mRechargeProcessDialog = new LoadingDialog(mContext);

                    mRechargeProcessDialog.setCancelable(false);
                }

                // While the dialog is showing, a new tips text is not applied. A second call
                // therefore keeps the first message on screen.
                if(!mRechargeProcessDialog.isShowing()){

                    mRechargeProcessDialog.setText(tips);

                    mRechargeProcessDialog.show();

                }
            }
        });
    }

    // 关闭充值进度条
    public static void closeRechargeProgressDialog() {

        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // The null check makes a second close, or a close before any show, do nothing.
                if(mRechargeProcessDialog != null){
                    mRechargeProcessDialog.dismiss();

                    mRechargeProcessDialog = null;
                }
            }
        });
    }

    //游戏论坛
    public static boolean hasForum() {
        return MelleRelOpenApi.getInstance().hasForum();
    }

    public static void openForum(){

        Log.v("cocos2d-x","NativeComSdkProxy:  openForum");

        if(mContext != null){
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    MelleRelOpenApi.getInstance().openForum(gameData);

                }
            });
        }

    }

//用户中心

    public static boolean hasPlatformCenter(){
        return MelleRelOpenApi.getInstance().hasPlatformCenter();
    }

    public static void openPlatformCenter(){

        Log.v("cocos2d-x","NativeComSdkProxy:  enterPlatformCenter");

        // Availability is checked again here, so a caller that skipped hasPlatformCenter gets only
        // a log entry when the center is absent.
        boolean hasPlatformCenter = MelleRelOpenApi.getInstance().hasPlatformCenter();

        if(!hasPlatformCenter)
        {
            Log.v("cocos2d-x","没有用户中心");
        }
        else
        {

            if(mContext != null)
            {

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        MelleRelOpenApi.getInstance().enterPlatformCenter(gameData);

                    }
                });

            }

        }

    }

    public static void exitGame(){
        Log.v("cocos2d-x","NativeComSdkProxy:  exitGame");

        if(mContext != null){
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    MelleRelOpenApi.getInstance().exit(new IExitCallBack() {
                        @Override
                        public void onFinished(String msg, int code) {

                            Log.v("cocos2d-x","exitGame OnFinished:  "+code);
                            // Exit codes 103, 104 and 105 become OPExitGame with ret 1, 2 and 3
                            // respectively. Any other code is only logged.
                            if(code == 103){

                                defaultCallback("OPExitGame",1,"");

                            }
                            else if(code == 104)
                            {

                                defaultCallback("OPExitGame",2,"");

                            }
                            else if(code == 105)
                            {

                                defaultCallback("OPExitGame",3,"");
                            }

                        }
                    },gameData);

                }
            });
        }

    }

    public static void showLogo(){
        Log.v("cocos2d-x","NativeComSdkProxy:  showLogo");
    }

    //游戏事件记录
    public static void onGameEvent(String gameEvent){

        Log.v("cocos2d-x","NativeComSdkProxy:  onGameEvent=" + gameEvent);

        // Runs on the calling thread, not the UI thread. gameEvent must be non-null because equals
        // is called on it, and unknown names match no branch and are ignored.
        if(gameEvent.equals("enterGame"))
        {//进入游戏
            MelleRelOpenApi.getInstance().onEnterGame(gameData);
        }
        else if(gameEvent.equals("createRole"))
        { //创建角色
            MelleRelOpenApi.getInstance().onCreatRole(gameData);
        }
        else if(gameEvent.equals("levelUp"))
        { //等级提升
            MelleRelOpenApi.getInstance().onLevelUp(gameData);
            // Reports whatever roleLevel setGameData stored last. The new level must be set before
            // sending levelUp, or the old level is passed to SDKProxy.
            SDKProxy.getInstance(mContext).onLevelup(gameData.getRoleLevel());
        }
        else if(gameEvent.equals("exitGame"))
        { //退出游戏
            MelleRelOpenApi.getInstance().onExitGame(gameData);
        }
        else if(gameEvent.equals("resumeGame"))
        { //恢复游戏
            MelleRelOpenApi.getInstance().onResumeGame(gameData);
        }
        else if(gameEvent.equals("pauseGame"))
        { //暂停游戏
            MelleRelOpenApi.getInstance().onPauseGame(gameData);
        }


    }

    public static void initWeixin(String appKey){

    }


    public static String getDeviceId(){

        Log.v("cocos2d-x","NativeComSdkProxy:  getDeviceId");

        return MelleRelOpenApi.getInstance().getDeviceUUID();

    }

    public static boolean hasFloatWindow(){

        return MelleRelOpenApi.getInstance().hasFloatWindow();

    }

    public static void openFloatWindow(final int x,final int y) {

         Log.v("cocos2d-x","NativeComSdkProxy:  openFloatWindow");

        if(mContext != null){
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.v("cocos2d-x","NativeComSdkProxy:  openFloatWindow x= " + x + ",y=" + y);

                    MelleRelOpenApi.getInstance().openFloatWindow(x, y,gameData);

                }
            });
        }


    }

    public static void closeFloatWindow() {
        Log.v("cocos2d-x","NativeComSdkProxy:  closeFloatWindow");

        if(mContext != null){
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   MelleRelOpenApi.getInstance().closeFloatWindow();
                }
            });
        }


    }

    /**
     * Always returns false; the share methods below take no action.
     */
    public static boolean isWeixinInstalled(){

        return false;
        
    }

    public static void weixinShareText(String text, String flag){

    }

    public static void weixinShareImage(String imagePath, String flag){

    }
    
    public static void weixinShareLink(String url, String title, String description){

    }

    public static String getConfigParam(String configParam, String defaultValue) {

        return MelleRelOpenApi.getInstance().getPlatformConfig(configParam, defaultValue);

    }

    public static void setGameData(String key, String value){

        // 登录数据不写入日志
        Log.v("cocos2d-x","NativeComSdkProxy:  setGameData,key=" + key + ",value=" + ("loginData".equals(key) ? "***" : value));

        // A null or empty key or value is ignored completely, so a field can be overwritten but
        // never cleared here. Example: setGameData("roleName", "") leaves the previous role name
        // in place.
        if(key != null && value != null && !key.equals("") && !value.equals(""))
        {
            if(key.equals("serverId")){

                gameData.setServerId(value);

                // serverId is stored twice: as the server id and under the extra key opSid.
                gameData.setData("opSid", value);
            }
            else if(key.equals("serverName"))
            {
                gameData.setServerName(value);
            }
            else if(key.equals("accountId"))
            {
                gameData.setAccountId(value);
            }
            else if(key.equals("roleId"))
            {
                gameData.setRoleId(value);
            }
            else if(key.equals("roleName"))
            {
                gameData.setRoleName(value);
            }
            else if(key.equals("roleLevel"))
            {
                gameData.setRoleLevel(value);
            }
            else if(key.equals("loginData"))
            {
                gameData.setLoginData(value);
            }
            else
            {
                // Any key not matched above goes into GameData's generic data under its own name.
                gameData.setData(key, value);
            }

        }

    }

    /**
     * Only logs; event and param1 are not used.
     */
    public static void stGameEvent(String event, String param1){
        Log.v("cocos2d-x","NativeComSdkProxy:  stGameEvent");
    }

    public static void stAccountInfo(final String account, final String server_id, final String role_id, final String role_name,  final String server_name) {

        Log.v("cocos2d-x","NativeComSdkProxy:  stGameEvent");

         if(mContext != null){
             mContext.runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                     // 统计账号信息
                     Map<String, String> userInfo = new HashMap<String, String>();
                     // None of the five values is checked, so null arguments go into the map as
                     // they are.
                     userInfo.put("account", account);
                     userInfo.put("server_id", server_id);

                     userInfo.put("role_id", role_id);
                     userInfo.put("role_name", role_name);
                     userInfo.put("server_name", server_name);

                     //调用
                     MelleRelOpenApi.getInstance().statisticsSetAccountInfo(userInfo);

                 }
             });
         }

    }

    //事件回调

    public static void defaultCallback(final String event, final int ret, final String param){

        // Results are delivered on the GL thread, where cocos2d-x runs Lua, so SDK callbacks from
        // any thread can reach the Lua function. luaFunctionId is read when the task runs, not
        // when it is posted. Without an activity the event is dropped without a log entry.
        if(mContext != null){

            mContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                Log.v("cocos2d-x","callback running..");

                try {
                    // The Lua side receives a JSON string with keys event, ret and param. For
                    // example, defaultCallback("OPExitGame", 2, "") sends ret 2 with an empty
                    // param.
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("event", event);
                    jsonObj.put("ret", ret);
                    jsonObj.put("param", param);

                    Log.v("cocos2d-x",jsonObj.toString());

                    if(luaFunctionId != 0){

                    	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, jsonObj.toString());
                    }
                    else
                    {
                        Log.v("cocos2d-x","no lua callback found");
                    }

                } catch (Exception e) {
                    // A failure while building or sending the JSON is printed and swallowed, so
                    // Lua simply gets no callback.
                    e.printStackTrace();
                }

            }

        });

        }

    }

    /**
     * Reads one key from the application's manifest meta-data. It returns an empty string when the
     * key is absent or the lookup throws.
     */
    public static String getMeta(String metaKey) {

        Log.v("cocos2d-x", "NativeComSdkProxy:  getMeta");

        String value = "";
        PackageManager pkgManager = mContext.getPackageManager();
        ApplicationInfo info;
        try {
            info = pkgManager.getApplicationInfo(mContext
                            .getPackageName(),
                    PackageManager.GET_META_DATA);

            if (info != null && info.metaData != null) {
                if (info.metaData.containsKey(metaKey)) {
                    // Non-string values are converted by string concatenation, so an integer 5 in
                    // the manifest comes back as "5".
                    value = info.metaData.get(metaKey) + "";
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /*
    *弹出动作菜单
    */
    public static void showActionSheet(final String eventTag, final String title, final String content, final List<String> itemList, final String isCancelabel) {

        if(mContext != null){
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ActionSheet menuView = new ActionSheet(mContext);
                    menuView.addItems(title, content, itemList);

                    menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
                        @Override
                        public void onItemClick(int itemPosition) {
                            // Item positions are reported 1-based. Tapping the first item sends
                            // ret 1 with param "1" under the caller's eventTag.
                            defaultCallback(eventTag, 1, "" + (itemPosition + 1));
                        }
                    });
                    // Only the exact string "1" lets a touch outside the menu cancel it.
                    // isCancelabel must be non-null because equals is called on it.
                    menuView.setCancelableOnTouchMenuOutside(isCancelabel.equals("1") ? true : false);
                    menuView.showMenu();
                }
            });
        }
    }

    /**
     *  显示弹窗ActionSheet
     *  eventTag 用来标识lua的混合事件
     *  title标题
     *  content 内容
     *  item1 item2 item3 3个按钮的名称
     *  isCancelabel 点击外部是否取消窗口
     */
    public static void showActionSheet3(final String eventTag, String title, String content, final String isCancelabel,
                                        String item1, String item2, String item3) {
        // Always builds a three-item list in the given order, null items included, and hands it to
        // showActionSheet.
        List<String> itemList = new ArrayList<String>();
        itemList.add(item1);
        itemList.add(item2);
        itemList.add(item3);

        showActionSheet(eventTag,title,content,itemList,isCancelabel);
    }

    public static void queryLinkStatus() {
        // This method and bindAccount below call SDKProxy on the GL thread rather than the UI
        // thread. Both use mContext without a check, so setContext must have run first.
        mContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                SDKProxy.getInstance(mContext).queryLinkStatus();
            }
        });
    }
    public static void bindAccount(final String bindType) {
        mContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                SDKProxy.getInstance(mContext).bindAccount(bindType);
            }
        });
    }
}
