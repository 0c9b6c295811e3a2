// React Native stand-in.
package com.facebook.react;

import android.app.Application;
import java.util.List;

public abstract class ReactNativeHost {
  final Application application;
  /**
   * Built eagerly here, whereas React Native creates it on the first get.
   */
  private final ReactInstanceManager manager = new ReactInstanceManager(this);

  protected ReactNativeHost(Application application) { this.application = application; }
  protected abstract List<ReactPackage> getPackages();
  public ReactInstanceManager getReactInstanceManager() { return manager; }
}
