package com.jm.goodparent.utils;

/**
 * Empty class; JSON is parsed with JsonUtil (Gson) or with fastjson's JSON directly.
 */
public class FastJsonUtil {
}
