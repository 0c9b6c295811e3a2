// React Native stand-in.
package com.facebook.react.bridge;

public interface ReadableMap { int getInt(String name); String getString(String name); }
