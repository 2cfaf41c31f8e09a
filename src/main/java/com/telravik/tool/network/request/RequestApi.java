/*
 * Chainable request contract: addParam returns the builder, and execute starts the request with a
 * callback.
 */
package com.telravik.tool.network.request;

import com.telravik.tool.network.core.Call2;
import com.telravik.tool.network.response.IResponse;

public interface RequestApi {

    RequestApi addParam(String key, Object value);

    <T> Call2 execute(IResponse<T> response);
}
