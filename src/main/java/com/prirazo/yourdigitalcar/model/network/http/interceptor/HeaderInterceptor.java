package com.prirazo.yourdigitalcar.model.network.http.interceptor;

public class HeaderInterceptor {
}
