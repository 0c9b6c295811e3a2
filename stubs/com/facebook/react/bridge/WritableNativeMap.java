// React Native stand-in.
package com.facebook.react.bridge;

/**
 * A HashMap here, whereas React Native's is backed by native code.
 */
public class WritableNativeMap extends java.util.HashMap<String, Object> implements WritableMap {
  public void putInt(String key, int value) { put(key, value); }
  public void putString(String key, String value) { put(key, value); }
  public int getInt(String name) { return (Integer) get(name); }
  public String getString(String name) { return (String) get(name); }
}
