/*
 * Holds the tag for this plugin's log lines and the intent action and package used to bind the
 * Play Store billing service.
 */
package com.mellerel.forgoogle;

public class Constants {

	public static final String TAG = "GooglePayMellerelImpl";

	/* Google Play 的内购服务 (billing API 3) */
	public static final String BILLING_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
	public static final String BILLING_PACKAGE = "com.android.vending";
}
