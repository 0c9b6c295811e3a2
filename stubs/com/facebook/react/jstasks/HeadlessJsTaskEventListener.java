// React Native stand-in.
package com.facebook.react.jstasks;

public interface HeadlessJsTaskEventListener { void onHeadlessJsTaskFinish(int taskId); }
