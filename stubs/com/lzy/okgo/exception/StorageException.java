/*
 * Stand-in for OkGo's StorageException (storage missing or not writable); this build's requests
 * never write to storage, so nothing throws it.
 */
package com.lzy.okgo.exception;

public class StorageException extends Exception {
}
