/*
 * Stand-in for a store's billing service (Google Play's, and the T store's, which the fortstore
 * helpers reach through the same interface). It answers unpaid: the purchase screen that
 * getBuyIntent opens ends cancelled, so nothing is bought and the store owns nothing.
 */
package standin;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class BillingService extends Service {

    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int ITEM_NOT_OWNED = 8;

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<String>();
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                Map<String, String> detail = new HashMap<String, String>();
                // Only productId, type and a currency code from the default locale are set; Google
                // Play's details also give price and title.
                detail.put("productId", sku);
                detail.put("type", type);
                detail.put("price_currency_code", Currency.getInstance(Locale.getDefault()).getCurrencyCode());
                details.add(new JSONObject(detail).toString());
            }
            Bundle result = response(BILLING_RESPONSE_RESULT_OK);
            result.putStringArrayList("DETAILS_LIST", details);
            return result;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Intent screen = new Intent(BillingService.this, Purchase.class).putExtra("sku", sku).putExtra("developerPayload", developerPayload);
            Bundle result = response(BILLING_RESPONSE_RESULT_OK);
            result.putParcelable("BUY_INTENT", PendingIntent.getActivity(BillingService.this, 0, screen, PendingIntent.FLAG_UPDATE_CURRENT));
            return result;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle result = response(BILLING_RESPONSE_RESULT_OK);
            // Always empty, where Google Play lists the items the user owns.
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return result;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            // Always 8, item not owned, where Google Play consumes an owned purchase and answers
            // 0.
            return ITEM_NOT_OWNED;
        }
    };

    private static Bundle response(int code) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", code);
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The purchase screen: it ends without payment, as a buyer who cancels. */
    public static class Purchase extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
