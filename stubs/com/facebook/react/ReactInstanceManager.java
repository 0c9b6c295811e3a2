// React Native stand-in.
package com.facebook.react;

import android.os.*;
import com.facebook.react.bridge.*;
import java.util.*;

public class ReactInstanceManager {
  public interface ReactInstanceEventListener { void onReactContextInitialized(ReactApplicationContext context); }

  private final List<ReactInstanceEventListener> listeners = new ArrayList<>();
  private final ReactNativeHost host;
  private ReactApplicationContext context;
  private boolean started;

  ReactInstanceManager(ReactNativeHost host) { this.host = host; }

  public ReactApplicationContext getCurrentReactContext() { return context; }
  public void addReactInstanceEventListener(ReactInstanceEventListener l) { listeners.add(l); }

  /**
   * Builds the context in a main-looper post without loading any JS, unlike React Native, which
   * builds it on a background thread.
   */
  public void createReactContextInBackground() {
    if (started) return;
    started = true;
    new Handler(Looper.getMainLooper()).post(() -> {
      context = new ReactApplicationContext(host.application);
      host.getPackages().forEach(p -> context.modules.addAll(p.createNativeModules(context)));
      listeners.forEach(l -> l.onReactContextInitialized(context));
    });
  }
}
