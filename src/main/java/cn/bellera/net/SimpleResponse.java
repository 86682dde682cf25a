/*
 * Holds the status and message of a reply that carries no data payload, and copies both into a
 * LazyResponse through toLazyResponse.
 */
package cn.bellera.net;

import java.io.Serializable;

public class SimpleResponse implements Serializable {

	public int status;  //1 表示请求成功，其他都表示请求失败
	public String msg;    //服务器返回的描述
	
	private static final long serialVersionUID = -1477609349345966116L;
	
	
	
	/**
	 * Copies status and msg into a new LazyResponse; nothing else is set here.
	 */
	public LazyResponse toLazyResponse() {
		LazyResponse lzyResponse = new LazyResponse();
		lzyResponse.status = this.status;
		lzyResponse.msg = this.msg;
		return lzyResponse;
	}
	
}
