/*
 * Single-method callback that hands an int position back to its implementer.
 */
package com.jm.goodparent;

public interface ICommentCallBack {

    void commentCallBack(int position);
}
