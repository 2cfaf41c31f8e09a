package com.telravik.tool.network.core;

/**
 * The body of a server answer, parsed by fastjson; {@code data} holds the payload.
 */
public class ResponseBean<T> {

    public T data;
}
