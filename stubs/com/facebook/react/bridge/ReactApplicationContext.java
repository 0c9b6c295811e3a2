// React Native stand-in.
package com.facebook.react.bridge;

import android.content.*;
import java.util.*;

public class ReactApplicationContext extends ContextWrapper {
  public final List<NativeModule> modules = new ArrayList<>();

  public ReactApplicationContext(Context base) { super(base); }

  public <T extends NativeModule> T getNativeModule(Class<T> type) {
    // Searches the public list, not the bridge's module registry.
    return modules.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
  }
}
