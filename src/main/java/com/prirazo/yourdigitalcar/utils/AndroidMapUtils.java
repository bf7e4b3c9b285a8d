package com.prirazo.yourdigitalcar.utils;

public class AndroidMapUtils {
}
