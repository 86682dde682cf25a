/*
 * Stand-in for OkGo's HttpParams: the parameters of a request, name to value, in order.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, String> {
}
