package com.elvano.sanguohero;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.IAttributionHandler;
import com.adjust.sdk.IPackageHandler;
import com.adjust.sdk.ISdkClickHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Keeps Adjust off the network in every run, through the test hooks of Adjust's own AdjustFactory:
 * the packages that Adjust would send to its servers stay in {@link #sent}, and attribution and
 * click requests are dropped. Each run starts with no Adjust instance, as a new process would.
 */
final class AdjustPackages {
    static final List<ActivityPackage> sent = Collections.synchronizedList(new ArrayList<>());

    static void install() {
        // Granted at install on a device; Adjust starts only with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Adjust.getDefaultInstance().teardown(false);
        sent.clear();
        Object handler = Proxy.newProxyInstance(AdjustPackages.class.getClassLoader(),
                new Class<?>[] {IPackageHandler.class, IAttributionHandler.class, ISdkClickHandler.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("addPackage")) {
                        sent.add((ActivityPackage) args[0]);
                    }
                    return null;
                });
        AdjustFactory.setPackageHandler((IPackageHandler) handler);
        AdjustFactory.setAttributionHandler((IAttributionHandler) handler);
        AdjustFactory.setSdkClickHandler((ISdkClickHandler) handler);
    }
}
