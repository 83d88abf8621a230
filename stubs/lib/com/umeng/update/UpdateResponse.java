/*
 * Stand-in for the Umeng update SDK: what a found update would describe. The stand-in finds none.
 */
package com.umeng.update;

public class UpdateResponse {
}
