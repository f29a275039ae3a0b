/*
 * Runs the SDK's sign-in flows. It chooses between the login screen, a verify screen for a stored
 * session, and an automatic guest sign-in, then sends login, guest, verify or OAuth requests over
 * HTTP. On success it writes the Account row to a local SQLite database and the session values to
 * preferences, then reports an AuthInfo through a LoginCallback. The singleton holds mDbUtils and
 * mHttpUtils, which init(context) creates, and mCallback, the last callback an entry point
 * received. verify and guestLoginRequest do not call init, so an entry point that does must run
 * first. Each successful login stores login_flag=false, so the next newLogin skips the UI.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.db.sqlite.WhereBuilder;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.callback.AuthInfo;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.SDCardUtils;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Errors;
import com.elvano.sdk.gtarcade.constant.H;
import com.elvano.sdk.gtarcade.module.UiManager;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.base.response.Session;
import com.elvano.sdk.gtarcade.module.base.response.SessionResponse;
import com.elvano.sdk.log.LogCollector;
import com.elvano.sdk.log.LogInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoginManager {

	/**
	 * Mirrors the "login_flag" preference; true makes newLogin open the login screen, false makes
	 * it resume silently.
	 */
	public static boolean flag = false;

	/**
	 * Created on first getInstance call and shared by every caller afterwards.
	 */
	private static LoginManager sLoginManager;

	/**
	 * Null until init runs. It is opened on the application context so it is not bound to
	 * whichever activity called first.
	 */
	private DbUtils mDbUtils;
	/**
	 * Most success and failure paths report here. An entry point replaces it when it gets a
	 * callback, so results of requests still in flight go to the newest callback.
	 */
	private LoginCallback mCallback;
	private GtarcadeHttp mHttpUtils;

	/**
	 * synchronized so two threads calling at once cannot each build their own instance.
	 */
	public static final synchronized LoginManager getInstance() {
		if (sLoginManager == null) {
			sLoginManager = new LoginManager();
		}
		return sLoginManager;
	}

	private LoginManager() {
	}

	/**
	 * The preference defaults to true, so on a first run the login screen opens. After any
	 * successful login the flag is false and the stored session is resumed instead.
	 */
	public void newLogin(Context context, LoginCallback callback) {

	    flag = PreferenceTools.getBoolean(context, "login_flag", true);
	    mCallback = callback;

	    if (flag) {
            loginUi(context);
	    } else {
            accountLogin(context, callback);
	    }
	}

    /**
     * Resumes the saved session by showing the verify screen with the first Account row ordered by
     * login_time. It needs both a stored sessionId and at least one Account row. If either is
     * missing it falls back to guest login. A DbException leaves account null, so that falls back
     * too.
     */
    public void accountLogin(Context context, LoginCallback callback) {

        init(context);

        mCallback = callback;

        final String sessionId = PreferenceTools.getString(context, "sessionId");

        if (TextUtils.isEmpty(sessionId)) {
            guestLogin(context, callback);
        } else {
            Account account = null;
            try {
                account = mDbUtils.findFirst(Selector.from(Account.class).orderBy(
                        "login_time", true));
            } catch (DbException e) {
            }

            if (account == null) {
                guestLogin(context, callback);
            } else {
                verifyUi(context, account);
            }
        }
    }

    /**
     * Same lookup as accountLogin, except every fallback opens the login screen instead of signing
     * in as a guest.
     */
    public void oldLogin(Context context, LoginCallback callback) {
        init(context);

        mCallback = callback;

        final String sessionId = PreferenceTools.getString(context, "sessionId");

        if (TextUtils.isEmpty(sessionId)) {
            loginUi(context);
        } else {
            Account account = null;
            try {
                account = mDbUtils.findFirst(Selector.from(Account.class).orderBy("login_time",
                        true));
            } catch (DbException e) {
            }

            if (account == null) {
                loginUi(context);
            } else {
                verifyUi(context, account);
            }
        }
    }

	/**
	 * Finds guest credentials in this order: a database row with type 0, then the copy saved on
	 * the SD card, then a fresh registration through UiManager. A null callback keeps the earlier
	 * mCallback, so results from the login screen's guest button reach the callback given to
	 * newLogin. A DbException is only printed, and no callback fires.
	 */
	public void guestLogin(final Context context, LoginCallback callback) {
		init(context);

		if (callback != null) {
		    mCallback = callback;
		}

		try {
		    Account guestAccount = mDbUtils.findFirst(Selector.from(Account.class).where("type",
		            "=", 0));

		    if (guestAccount == null) {
		        guestAccount = SDCardUtils.getAccount(context);
		    }

            if (guestAccount == null) {
                UiManager.getInstance().guestRegister(context, new OnRequestListener<User>() {

                    @Override
                    public void onFailed(int code) {
                        super.onFailed(code);
                        if (mCallback != null) {
                            mCallback.onFailed(code, "");
                        }
                    }

                    @Override
                    public void onSuccess(final User result) {
                        // Writes the new credentials to the SD card before logging in, so a later
                        // guestLogin finds them there even if no database row exists.
                        SDCardUtils.save(context, result);

                        guestLoginRequest(context, result, mCallback);
                    }
                });
            } else {
                guestLoginRequest(context, new User(guestAccount.getUsername(), guestAccount
                        .getPassword()), mCallback);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
	}

	/**
	 * Updates the static field and the stored preference together so newLogin and the current
	 * process agree.
	 */
	public void setFlag(Context context, boolean editFlag) {
	    flag = editFlag;
	    PreferenceTools.saveBoolean(context, "login_flag", editFlag, true);
	}

	/**
	 * Logs in with a username and password. The password is sent as its MD5 hash, and the captcha
	 * fields are added only when non-empty. A rejected response hands the status and the same
	 * captchaKey to the listener and shows the server's description as a toast. Success stores the
	 * account as type 1 and reports an AuthInfo with type 1 through mCallback.
	 */
	public void loginRequest(final Context context, final String username, String password,
			String captcha, final String captchaKey, final onLoginErrorListener listener) {
		init(context);

		RequestParams params = new RequestParams();

		params.addBodyParameter("username", username);

		params.addBodyParameter("password", CryptUtils.getMD5(password));

		params.addBodyParameter("device_id", Tools.getDeviceId(context));

		params.addBodyParameter("os", Tools.getAndroidVerion());

		final String channelId = SdkManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channelId)) {
            params.addBodyParameter("channel_id", channelId);
        }

        if (!TextUtils.isEmpty(captcha)) {
			params.addBodyParameter("captcha", captcha);
		}

        if (!TextUtils.isEmpty(captchaKey)) {
			params.addBodyParameter("captcha_key", captchaKey);
		}

		Tools.completeRequest(params);

        mHttpUtils.send(HttpRequest.HttpMethod.POST, H.LOGIN(), params, new ProgressRequestCallback<SessionResponse>(context, Tools.getString(context, "gta_logging")) {

			@Override
            public void onSuccess(SessionResponse response) {
				super.onSuccess(response);

				if (response.isSuccess()) {
					Session session = response.getSession();
					try {
						// saveAccount must come before saveSession, because saveSession reloads
						// the account by uuid and publishes it to SdkConfig; reversing them would
						// read a missing or stale row.
						saveAccount(session, new User(username), 1);
						saveSession(context, session);

						setFlag(context, false);

                        LogCollector.save(LogInfo.internalNormal("YZ_GTASDK_LoginSuccess"));

                        // Closes the SDK screen before the game is told about the login.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }

                        if (mCallback != null) {
                            mCallback.onSuccess(new AuthInfo(1, session.getToken(), session.getUuid()));
                        }
					} catch (DbException e) {
						if (mCallback != null) {
                            mCallback.onFailed(-1, "DbException");
                        }
					}
				} else {
					if (listener != null) {
						listener.onError(response.getStatus(), captchaKey);
					}

					ToastUtils.show(context, response.getDesc());
				}
			}

		});
	}

	/**
	 * Logs in with stored guest credentials, sending the password as held rather than hashing it
	 * as loginRequest does. Results go to the callback argument instead of mCallback. An HTTP
	 * failure reports Errors.DATA with the library's message. Only an SdkActivity context is
	 * finished on success.
	 */
	private void guestLoginRequest(final Context context, final User user,  final LoginCallback callback) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", user.getUsername());
		params.addBodyParameter("password", user.getPassword());

		params.addBodyParameter("os", Tools.getAndroidVerion());

		final String channelId = SdkManager.getInstance().getConfig().getChannel();
		if (!TextUtils.isEmpty(channelId)) {
			params.addBodyParameter("channel_id", channelId);
		}

		Tools.completeRequest(params);

		mHttpUtils.send(HttpRequest.HttpMethod.POST, H.GUEST_LOGIN(), params,
                new ProgressRequestCallback<SessionResponse>(context, Tools.getString(context, "gta_logging")) {

		    @Override
		    public void onFailure(HttpException error, String msg) {
		        super.onFailure(error, msg);
		        if (callback != null) {
		            callback.onFailed(Errors.DATA, msg);
                }
            }

			@Override
            public void onSuccess(SessionResponse response) {
				super.onSuccess(response);

				if (response != null && response.isSuccess()) {
					Session session = response.getSession();
					try {
						saveAccount(session, user, 0);
						saveSession(context, session);

						setFlag(context, false);

                        LogCollector.save(LogInfo.internalNormal("YZ_GTASDK_LoginSuccess"));

                        if (context instanceof SdkActivity) {
                            ((SdkActivity) context).finish();
                        }

                        if (callback != null) {
                            AuthInfo authInfo = new AuthInfo(session.getToken(), session.getUuid());
                            authInfo.setAccountType(0);
                            callback.onSuccess(authInfo);
                        }
					} catch (DbException e) {
						if (callback != null) {
                            callback.onFailed(-1, "DbException");
                        }
					}
				} else {
				    // A status of 201 starts a fresh guest registration. The failure is reported
				    // only when that path did not take over, so the caller gets one outcome per
				    // attempt.
				    boolean isHandled = reRegisterIfAccountExist(context, callback, response);
				    if (callback != null && !isHandled) {
				        callback.onFailed(Errors.DATA, response == null ? "" : response.getDesc());
				    }
				}
			}
		});
	}

	/**
	 * Both helpers are created together under one null check, so mHttpUtils is non-null whenever
	 * mDbUtils is.
	 */
	private void init(Context context) {
	    if (mDbUtils == null) {
	        mDbUtils = DbUtils.create(context.getApplicationContext(), "yz_grarcade.db");
            mHttpUtils = new GtarcadeHttp();
	    }
	}

	/**
	 * Looks up the row for the uuid and publishes it, possibly null, to SdkConfig as the logged-in
	 * account. A DbException is printed and null is returned.
	 */
	private Account loadLoginAccount(final String uuid) {
        Account loginAccount = null;
        try {
            loginAccount = mDbUtils.findFirst(Selector.from(Account.class).where(
                    "uuid", "=", uuid));
            SdkConfig.getInstance().setLoginAccount(loginAccount);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return loginAccount;
	}

	/**
	 * Opens SdkActivity with the LoginModel class name as the "model" extra. OEM mode adds
	 * theme_dialog=false. CLEAR_TOP drops any SDK screens above an existing instance.
	 */
	public void loginUi(Context context) {
        init(context);

		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", LoginModel.class.getName());

		if (SdkManager.getInstance().getConfig().getSdkMode() == GameConfig.SdkMode.OEM) {
		    intent.putExtra("theme_dialog", false);
		}

		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		context.startActivity(intent);
	}

	public void loginGtarcade(Context context) {
		init(context);

		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", GtarcadeLoginModel.class.getName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		context.startActivity(intent);
	}

	/**
	 * When the server reports the guest account already exists (status 201), drops the stored
	 * guest account and starts a new guest login.
	 */
	private boolean reRegisterIfAccountExist(Context context, LoginCallback callback, SessionResponse response) {
		boolean isHandled = false;
	    if (response != null && response.getStatus() == 201) {
            try {
                // Every type-0 row and the SD-card copy are removed first, so the guestLogin below
                // finds no credentials and registers a new guest instead of retrying the same
                // ones. A DbException leaves isHandled false, so the caller reports the failure.
                mDbUtils.delete(Account.class, WhereBuilder.b("type", "=", 0));
                SDCardUtils.delete(context);
                guestLogin(context, callback);
                isHandled = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
	    return isHandled;
	}

	/**
	 * Builds a fresh Account but copies the id of any row with the same uuid, so saveOrUpdate
	 * updates that row instead of adding a second one. A null session saves nothing and throws
	 * nothing, so the caller continues as if it saved.
	 */
	private void saveAccount(Session session, User user, int type) throws DbException {
		if (session != null) {
			Account account = new Account();
			account.setType(type);
			account.setUsername(user.getUsername());
			account.setPassword(user.getPassword());
			account.setUuid(session.getUuid());
			account.setLoginTime(System.currentTimeMillis());

			Account oldAccount = mDbUtils.findFirst(Selector.from(Account.class).where("uuid", "=",
					session.getUuid()));
			if (oldAccount != null) {
				account.setId(oldAccount.getId());
			}

			SdkConfig.getInstance().setLoginAccount(account);

			mDbUtils.saveOrUpdate(account);
		}
	}

	/**
	 * Refreshes login_time on the existing row for the uuid. It returns false when this device has
	 * no row for that uuid or the database fails, which sends verify back to the login screen.
	 */
	private boolean saveAccountToDb(String uuid) {
		try {
			Account account = loadLoginAccount(uuid);
			if (account != null) {
				account.setLoginTime(System.currentTimeMillis());

				mDbUtils.saveOrUpdate(account);

				SdkConfig.getInstance().setLoginAccount(account);

				return true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Clears preferences before writing the new session so no values from a previous session
	 * remain. Callers run setFlag afterwards, so login_flag is written after the clear.
	 */
	private void saveSession(Context context, Session session) {
		if (session != null) {
		    PreferenceTools.clear(context);

			PreferenceTools.saveString(context, "sessionId", session.getSessionId());
			PreferenceTools.saveString(context, "sessionKey", session.getSessionKey());
			PreferenceTools.saveInt(context, "sequence", session.getSequence());
			PreferenceTools.saveString(context, "token", session.getToken());

			loadLoginAccount(session.getUuid());
		}
	}

	/**
	 * Keeps the stored sessionId and sessionKey and only advances sequence and token.
	 */
	private void saveVerifySession(Context context, Session session, int newSequence) {
		if (session != null) {
			PreferenceTools.saveInt(context, "sequence", newSequence);
			PreferenceTools.saveString(context, "token", session.getToken());

			loadLoginAccount(session.getUuid());
		}
	}

	private void verifyUi(Context context, Account account) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", VerifyModel.class.getName());
		intent.putExtra("account", account);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		context.startActivity(intent);
	}

	/**
	 * Builds the verify request from stored session values. The stored sequence plus one is sent
	 * and returned, so a stored 5 sends "6" and returns 6. The stored value changes only when
	 * saveVerifySession later writes it. The stored sessionKey is passed to Tools.completeRequest.
	 */
	private int completeVerifyParams(Context context, RequestParams params) {
		int sequence = PreferenceTools.getInt(context, "sequence");
		sequence++;

		params.addBodyParameter("sessionId", PreferenceTools.getString(context, "sessionId"));
		params.addBodyParameter("sequence", String.valueOf(sequence));
		params.addBodyParameter("os", Tools.getAndroidVerion());
		params.addBodyParameter("device_id", Tools.getDeviceId(context));

		final String channelId = SdkManager.getInstance().getConfig().getChannel();
		if (!TextUtils.isEmpty(channelId)) {
		    params.addBodyParameter("channel_id", channelId);
		}

		String sessionKey = PreferenceTools.getString(context, "sessionKey");
		Tools.completeRequest(params, sessionKey);

		return sequence;
	}

	/**
	 * Verifies the stored session. alive tells whether the verify screen is still showing. When it
	 * is false, no screen is opened and the new sequence and token are not stored. The progress
	 * callback gets the application context, and its dialog-dismiss hook finishes the calling
	 * activity instead.
	 */
	void verify(final Context context, final Account account, final AtomicBoolean alive) {
		RequestParams params = new RequestParams();
		final int sequence = completeVerifyParams(context, params);

		mHttpUtils.send(HttpRequest.HttpMethod.POST, H.VERIFY(), params,
                new ProgressRequestCallback<SessionResponse>(context.getApplicationContext()) {

			@Override
			protected void dissmissDialog() {
				if (context instanceof Activity) {
					((Activity) context).finish();
				}
			}

			@Override
            public void onSuccess(SessionResponse response) {
				super.onSuccess(response);

				if (response != null && response.isSuccess()) {
					Session session = response.getSession();

					boolean hasSaved = saveAccountToDb(session.getUuid());

					// If this device has no row for the returned uuid and the screen is alive, the
					// user goes to the login screen instead of being signed in.
					if (!hasSaved && alive.get()) {
						loginUi(context);
					} else {
						if (alive.get()) {
							saveVerifySession(context, session, sequence);
						}
						setFlag(context, false);

                        LogCollector.save(LogInfo.internalNormal("YZ_GTASDK_LoginSuccess"));

						if (mCallback != null) {
                            AuthInfo authInfo = new AuthInfo(session.getToken(), session.getUuid());
                            authInfo.setAccountType(account.getType());
                            // Copies the stored auth user so third-party accounts resumed this way
                            // keep their user id in AuthInfo.
                            authInfo.setUserId(account.getAuthUser());
                            mCallback.onSuccess(authInfo);
                        }
					}
				} else if (alive.get()) {
					loginUi(context);
				}
			}

		});
	}

	/**
	 * Stores a third-party account: type, token and user id come from the provider, the display
	 * name becomes the username, and no password is set. The id of an existing row for the uuid is
	 * reused so the row is updated.
	 */
	private void saveOAuthAccount(Session session, OAuthUser oauthUser) throws DbException {
		if (session != null) {
			Account account = new Account();
			account.setType(oauthUser.getType());
			account.setAuthToken(oauthUser.getToken());
			account.setAuthUser(oauthUser.getUserId());
			account.setUsername(oauthUser.getShowName());
			account.setLoginTime(System.currentTimeMillis());
			account.setUuid(session.getUuid());

			Account oldAccount = mDbUtils.findFirst(Selector.from(Account.class).where("uuid", "=", session.getUuid()));
			if (oldAccount != null) {
				account.setId(oldAccount.getId());
			}

			SdkConfig.getInstance().setLoginAccount(account);

			mDbUtils.saveOrUpdate(account);
		}
	}

	/**
	 * Sends the provider's user id, name and token with a fixed type of "4" and the channel from
	 * Tools.getChannelId. It uses its own GtarcadeHttp instance rather than mHttpUtils. Success
	 * stores the account and session and reports an AuthInfo with the provider type and user id
	 * through mCallback. Any other response only shows a toast.
	 */
	public void oauthRequest(final Context context, final OAuthUser oauthUser) {
        init(context);

        RequestParams params = new RequestParams();
        params.addBodyParameter("open_id", oauthUser.getUserId());
        params.addBodyParameter("type", "4");
        params.addBodyParameter("open_name", oauthUser.getOAuthTypeName());
        params.addBodyParameter("other_ext", oauthUser.getToken());
        params.addBodyParameter("channel_id", Tools.getChannelId(context));

        Tools.completeRequest(params);

        GtarcadeHttp httpUtils = new GtarcadeHttp();

        httpUtils.send(HttpRequest.HttpMethod.POST, H.OTHER_AUTH(), params,
                new ProgressRequestCallback<SessionResponse>(context, Tools.getString(context, "gta_logging")) {

			@Override
            public void onSuccess(SessionResponse response) {
				super.onSuccess(response);
				if (response.isSuccess()) {
					Session session = response.getSession();
					try {
						saveOAuthAccount(session, oauthUser);
						saveSession(context, session);

						setFlag(context, false);

                        LogCollector.save(LogInfo.internalNormal("YZ_GTASDK_LoginSuccess"));

                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }

                        if (mCallback != null) {
                            AuthInfo authInfo = new AuthInfo(oauthUser.getType(), session.getToken(), session.getUuid());
                            authInfo.setUserId(oauthUser.getUserId());
                            mCallback.onSuccess(authInfo);
                        }
					} catch (DbException e) {
						if (mCallback != null) {
                            mCallback.onFailed(-1, "DbException");
                        }
					}
				} else {
					ToastUtils.show(context, response.getDesc());
				}
			}

		});
	}

}
