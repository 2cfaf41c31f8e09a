package com.telravik.tool.network.response;

/**
 * Answer to a network request: the parsed data on success, or an error code and message.
 * Its type argument is read by reflection to parse the data.
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
