/*
 * Sends HTTP requests through HttpHelper and passes each outcome to a typed ResponseHandler.
 * Failures go to onFail, and errors and exceptions both go to onError. A response body is parsed
 * by JsonConverter into the class taken from the handler's generic type argument, then onSuccess
 * receives both the object and the raw body. The two overloads differ only in whether headers are
 * passed on.
 */
package com.ads.http.api;

import com.jihuoniao.sdk.lib.HttpHelper;
import com.jihuoniao.sdk.lib.HttpResponse;
import com.jihuoniao.sdk.lib.JsonConverter;
import com.jihuoniao.sdk.lib.ResponseHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class ApiClient {
	/**
	 * A null handler is accepted, and each callback then skips the handler call.
	 */
	public static <T> void request(String url, Map<String, Object> keyValues, Map<String, Object> headers, final ResponseHandler<T> h) {
		HttpHelper.getInstance().request(url, keyValues, headers, new HttpHelper.Callback() {
			@Override
			public void onFail(String tag, int code, String msg) {
				if (h != null) {
					h.onFail(tag, code, msg);
				}
			}

			@Override
			public void onError(String tag, int code, String msg) {
				if (h != null) {
					h.onError(tag, code, msg);
				}
			}

			@Override
			public void onException(String tag, int code, String msg) {
				// Exceptions are reported through onError, so the handler never sees a separate
				// exception callback.
				if (h != null) {
					h.onError(tag, code, msg);
				}
			}

			@Override
			public void onResponse(String url, HttpResponse response) {
				try {
					if (h != null) {
						// The target class comes from the handler's declared type, e.g. new
						// ResponseHandler<User>(){...} parses into User.class. Only JSONException
						// is caught, so a failure while resolving the class propagates instead of
						// becoming onError.
						h.onSuccess(url, (T) JsonConverter.getInstance().fromJson(response.getBody(), getTypeArgumentClass(h, 0)), response.getBody());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (h != null) {
						// A parse failure is reported with code -1 and the URL as tag.
						h.onError(url, -1, e.getMessage());
					}
				}
			}
		});
	}
	/**
	 * typeIndex selects both the directly implemented interface and that interface's type
	 * argument, so 0 means the first argument of the first interface. A class that implements no
	 * interface itself fails with an index exception, and a raw interface fails the
	 * ParameterizedType cast.
	 */
	public static Class<?> getTypeArgumentClass(Object instance, int typeIndex) {
		return resolveClass(((ParameterizedType) instance.getClass().getGenericInterfaces()[typeIndex]).getActualTypeArguments()[typeIndex], typeIndex);
	}

	/**
	 * Unwraps nested generics, e.g. List<User> resolves to User. Wildcards and type variables end
	 * in the exception.
	 */
	private static Class<?> resolveClass(Type typeArgument, int typeIndex) {
		if (typeArgument instanceof Class<?>) {
			return (Class<?>) typeArgument;
		}
		if (typeArgument instanceof ParameterizedType) {
			return resolveClass(((ParameterizedType) typeArgument).getActualTypeArguments()[typeIndex], typeIndex);
		} else {
			final String actualClass = typeArgument == null ? "null" : typeArgument.getClass().getName();
			throw new IllegalArgumentException("Expected a Class, ParameterizedType, but " + "<" + typeArgument + "> is of type "
					+ actualClass);
		}
	}

	public static <T> void request(String url, Map<String, Object> keyValues, final ResponseHandler<T> h) {
		HttpHelper.getInstance().request(url, keyValues, new HttpHelper.Callback() {
			@Override
			public void onFail(String tag, int code, String msg) {
				if (h != null) {
					h.onFail(tag, code, msg);
				}
			}

			@Override
			public void onError(String tag, int code, String msg) {
				if (h != null) {
					h.onError(tag, code, msg);
				}
			}

			@Override
			public void onException(String tag, int code, String msg) {
				// As in the header overload, exceptions are reported as errors.
				if (h != null) {
					h.onError(tag, code, msg);
				}
			}

			@Override
			public void onResponse(String url, HttpResponse response) {
				try {
					if (h != null) {
						h.onSuccess(url, (T) JsonConverter.getInstance().fromJson(response.getBody(), getTypeArgumentClass(h, 0)), response.getBody());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (h != null) {
						h.onError(url, -1, e.getMessage());
					}
				}
			}
		});
	}
}
