// React Native stand-in.
package com.facebook.react;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

/**
 * This stub has no onStartCommand, unlike React Native's class, which starts the task there.
 */
public abstract class HeadlessJsTaskService extends Service {
  protected abstract HeadlessJsTaskConfig getTaskConfig(Intent intent);
  public IBinder onBind(Intent intent) { return null; }
}
