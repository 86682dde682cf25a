/*
 * Stand-in for OkGo's HttpException: the server answered with an HTTP error status.
 */
package com.lzy.okgo.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
