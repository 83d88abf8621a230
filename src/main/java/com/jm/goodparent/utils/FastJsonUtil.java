package com.jm.goodparent.utils;

/**
 * Empty class; all JSON parsing here goes through JsonUtil, which uses Gson.
 */
public class FastJsonUtil {
}
