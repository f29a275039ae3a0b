package com.elvano.android.framework.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of a request, in the order they were added. A name added twice keeps its last value.
 */
public class RequestParams {

	private final Map<String, String> mBodyParams = new LinkedHashMap<String, String>();

	public RequestParams() {
	}

	public void addBodyParameter(String name, String value) {
		mBodyParams.put(name, value);
	}

	public Map<String, String> getBodyParams() {
		return mBodyParams;
	}
}
