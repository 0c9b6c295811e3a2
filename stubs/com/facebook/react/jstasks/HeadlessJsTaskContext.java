// React Native stand-in.
package com.facebook.react.jstasks;

import com.facebook.react.bridge.ReactApplicationContext;
import java.util.*;

public class HeadlessJsTaskContext {
  private static final Map<ReactApplicationContext, HeadlessJsTaskContext> INSTANCES = new WeakHashMap<>();
  public final Map<Integer, HeadlessJsTaskConfig> activeTasks = new HashMap<>();
  private final Set<HeadlessJsTaskEventListener> listeners = new HashSet<>();
  private int lastTaskId;

  public static HeadlessJsTaskContext getInstance(ReactApplicationContext context) {
    return INSTANCES.computeIfAbsent(context, c -> new HeadlessJsTaskContext());
  }

  public void addTaskEventListener(HeadlessJsTaskEventListener listener) { listeners.add(listener); }

  public int startTask(HeadlessJsTaskConfig config) { activeTasks.put(++lastTaskId, config); return lastTaskId; }

  public void finishTask(int taskId) {
    // An unknown id is ignored in this stub, whereas React Native asserts that it exists.
    if (activeTasks.remove(taskId) != null) listeners.forEach(l -> l.onHeadlessJsTaskFinish(taskId));
  }
}
