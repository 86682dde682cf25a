/*
 * Stand-in for OkGo's cache modes: this build caches nothing, every request goes to the network.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
