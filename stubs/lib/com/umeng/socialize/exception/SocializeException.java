/*
 * Stand-in for the Umeng social SDK: a failed authorization.
 */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
}
