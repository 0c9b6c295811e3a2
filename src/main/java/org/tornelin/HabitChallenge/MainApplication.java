/*
 * Builds the React Native host with WidgetPackage as its only package, and hands out that single
 * host through getReactNativeHost, so the headless job service and the tests share one React
 * instance manager.
 */
package org.tornelin.HabitChallenge;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

import org.tornelin.HabitChallenge.widget.WidgetPackage;

public class MainApplication extends Application implements ReactApplication {
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new WidgetPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }
}
