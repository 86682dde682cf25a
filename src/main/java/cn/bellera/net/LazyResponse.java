/*
 * Serializable response envelope parsed from the server JSON. The @Getter methods read the same
 * public fields.
 */
package cn.bellera.net;

import java.io.Serializable;

import lombok.Getter;

/**
 * 接口返回的统一封装：code、msg、data
 */
@Getter
public class LazyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String msg;
    public T data;
    public int status;
}
