package com.telravik.tool.network.request

/** The request that DeviceInfo.createRequest builds, under the name some callers cast it to. */
typealias NetworkRequest = RequestBuilder
