package com.prirazo.yourdigitalcar.model.network.http.utils;

public class OkHttpUtils {
}
