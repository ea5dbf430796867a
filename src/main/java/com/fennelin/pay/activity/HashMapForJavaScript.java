/*
 * A string map that page scripts reach as MapStorage, so values stay across page loads for as long
 * as this activity's WebView lives; a missing key returns null.
 */
package com.fennelin.pay.activity;

import java.util.HashMap;
import java.util.Map;

class HashMapForJavaScript {
  final FennelinPayActivity activity;
  Map<String, String> hashMap;

  HashMapForJavaScript(FennelinPayActivity activity) {
    this.activity = activity;
    this.hashMap = new HashMap<String, String>();
  }

  public void put(String key, String value) {
    hashMap.put(key, value);
  }

  public String get(String key) {
    return hashMap.get(key);
  }
}
