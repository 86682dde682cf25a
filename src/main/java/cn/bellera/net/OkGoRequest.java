/*
 * Static helpers that build OkGo GET, PUT, POST and DELETE requests and start them with the
 * caller's callback. Every helper sets the tag, so callers can cancel groups of requests through
 * OkGo's tag cancellation. All of them disable caching except the two that take an explicit cache
 * key and mode. The overloads differ in whether they add headers, form parameters or a JSON body;
 * the JSON variants serialize any object with fastjson before sending, and getHeaders supplies a
 * fresh empty header set for callers to fill.
 */
package cn.bellera.net;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

/**
 * 封装 OKGo 请求
 */
public abstract class OkGoRequest {
	
	/**
	 * get请求
	 * @param baseUrl
	 * @param tag
	 * @param cacheKey
	 * @param mode
	 * @param callback
	 */
	public static void get(String baseUrl,Object tag,String cacheKey,CacheMode mode, AbsCallback callback){
		// The cache key and mode come from the caller, so depending on the mode OkGo may serve the
		// response from its cache.
		OkGo.<Object>get(baseUrl)
				.tag(tag)
				.cacheKey(cacheKey)
				.cacheMode(mode)
				.execute(callback);
	}

	/**
	 * 无token的get请求
	 * @param baseUrl
	 * @param params
	 * @param callback
	 */
	public static void get(String baseUrl,Object tag, HttpParams params, AbsCallback callback){
		// Params attached to a GET are encoded by OkGo into the query string.
		OkGo.<Object>get(baseUrl)
				.tag(tag)
				.cacheMode(CacheMode.NO_CACHE)
				.params(params)
				.execute(callback);
	}

	/**
	 * 无token的get请求
	 * @param baseUrl
	 * @param callback
	 */
	public static void get(String baseUrl,Object tag, AbsCallback callback){
		OkGo.<Object>get(baseUrl)
				.tag(tag)
				.cacheMode(CacheMode.NO_CACHE)
				.execute(callback);
	}

	/**
	 * 增加字段模式，只不过增加自定义headers
	 * @param baseUrl
	 * @param tag
	 * @param headers
	 * @param callback
	 */
	public static void get(String baseUrl,Object tag, HttpHeaders headers, AbsCallback callback){
		// Headers are passed through as given; unlike the POST and JSON helpers, a null here is
		// not replaced.
		OkGo.<Object>get(baseUrl)
				.tag(tag)
				.headers(headers)
				.cacheMode(CacheMode.NO_CACHE)
				.execute(callback);
	}
	/**
	 * 增加字段模式，只不过增加自定义headers
	 * @param baseUrl
	 * @param tag
	 * @param headers
	 * @param callback
	 */
	public static void put(String baseUrl,Object tag, HttpHeaders headers, AbsCallback callback){
		OkGo.<Object>put(baseUrl)
				.tag(tag)
				.headers(headers)
				.cacheMode(CacheMode.NO_CACHE)
				.execute(callback);
	}
	/**
	 * 增加字段模式，只不过增加自定义params
	 * @param baseUrl
	 * @param tag
	 * @param headers
	 * @param params
	 * @param callback
	 */
	public static void put(String baseUrl,Object tag, HttpHeaders headers,HttpParams params, AbsCallback callback){
		OkGo.<Object>put(baseUrl)
				.tag(tag)
				.headers(headers)
				.params(params)
				.cacheMode(CacheMode.NO_CACHE)
				.execute(callback);
	}


	/**
	 * 增加字段模式，只不过增加自定义headers
	 * @param baseUrl
	 * @param headers
	 * @param params
	 * @param callback
	 */
	public static void get(String baseUrl,Object tag, HttpHeaders headers,HttpParams params, AbsCallback callback){
		OkGo.<Object>get(baseUrl)
				.tag(tag)
				.headers(headers)
				.params(params)
				.cacheMode(CacheMode.NO_CACHE)
				.execute(callback);
	}

	public static void delete(String baseUrl, Object tag, HttpHeaders headers, AbsCallback absCallback){
		OkGo.<Object>delete(baseUrl)
				.tag(tag)
				.headers(headers)
				.cacheMode(CacheMode.NO_CACHE)
				.execute(absCallback);
	}
	/**
	 * post 请求
	 * @param baseUrl
	 * @param params
	 * @param callback
	 */
	public static void post(String baseUrl,Object tag, String cacheKey,CacheMode mode, HttpParams params, AbsCallback callback){
		// This is the only post helper that honours a cache mode; the others force NO_CACHE.
		OkGo.<Object>post(baseUrl)
				.tag(tag)
				.cacheKey(cacheKey)
				.cacheMode(mode)
				.params(params)
				.execute(callback);
	}

	/**
	 * 增加字段模式，
	 * 只不过增加自定义headers
	 * @param baseUrl
	 * @param params
	 * @param httpheaders
	 * @param callback
	 */
	public static void post(String baseUrl,Object tag, HttpHeaders httpheaders, HttpParams params, AbsCallback callback){
		HttpHeaders newHttpHeaders = httpheaders;
		// A null header set is replaced by an empty one so that headers() always receives an
		// object.
		if (httpheaders == null)
			newHttpHeaders = new HttpHeaders();
		OkGo.<Object>post(baseUrl)
				.tag(tag)
				.headers(newHttpHeaders)
				.cacheMode(CacheMode.NO_CACHE)
				.params(params)
				.execute(callback);
	}
	public static void postJson(String baseUrl, Object tag, HttpHeaders httpheaders, Object params, AbsCallback callback){
		HttpHeaders newHttpHeaders = httpheaders;
		if (httpheaders == null)
			newHttpHeaders = new HttpHeaders();

		// upJson sends the fastjson string as a JSON request body instead of form fields; for
		// example, a map {a=1} is sent as {"a":1}.
		OkGo.<Object>post(baseUrl)
				.tag(tag)
				.headers(newHttpHeaders)
				.cacheMode(CacheMode.NO_CACHE)
				.upJson(JSON.toJSONString(params))
				.execute(callback);
	}
	public static void putJson(String baseUrl, Object tag, HttpHeaders httpheaders, Object params, AbsCallback callback){
		HttpHeaders newHttpHeaders = httpheaders;
		if (httpheaders == null)
			newHttpHeaders = new HttpHeaders();

		OkGo.<Object>put(baseUrl)
				.tag(tag)
				.headers(newHttpHeaders)
				.cacheMode(CacheMode.NO_CACHE)
				.upJson(JSON.toJSONString(params))
				.execute(callback);
	}

	/**
	 * Sends a DELETE that carries a JSON body, serialized the same way as in postJson.
	 */
	public static void deleteJson(String baseUrl, Object tag, HttpHeaders httpheaders, Object params, AbsCallback callback){
		HttpHeaders newHttpHeaders = httpheaders;
		if (httpheaders == null)
			newHttpHeaders = new HttpHeaders();

		OkGo.<Object>delete(baseUrl)
				.tag(tag)
				.headers(newHttpHeaders)
				.cacheMode(CacheMode.NO_CACHE)
				.upJson(JSON.toJSONString(params))
				.execute(callback);
	}
	/**
	 * Runs the same steps as postJson under a separate name.
	 */
	public static void postJsonWithHeader(String baseUrl, Object tag, HttpHeaders httpheaders, Object params, AbsCallback callback){
		HttpHeaders newHttpHeaders = httpheaders;
		if (httpheaders == null)
			newHttpHeaders = new HttpHeaders();

		OkGo.<Object>post(baseUrl)
				.tag(tag)
				.headers(newHttpHeaders)
				.cacheMode(CacheMode.NO_CACHE)
				.upJson(JSON.toJSONString(params))
				.execute(callback);
	}

	/**
	 * 获取请求消息头
	 */
	public static HttpHeaders getHeaders(){
		// Returns a new empty instance on each call, so callers that add headers never share
		// state; no default headers are added.
		HttpHeaders headers = new HttpHeaders();
		return headers;
	}
}
