// React Native stand-in.
package com.facebook.react.bridge;

/**
 * Unlike React Native's interface, this one is a java.util.List.
 */
public interface ReadableArray extends java.util.List<ReadableMap> {
  default ReadableMap getMap(int index) { return get(index); }
}
