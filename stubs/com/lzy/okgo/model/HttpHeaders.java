/*
 * Stand-in for OkGo's HttpHeaders: the headers a request sends, name to value, in order.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
