/*
 * Serializable so that a circle can travel between screens in a Bundle, as DiscoveryAdapter does
 * with only the id, name and avatar filled.
 */
package com.jm.goodparent.bean;

import java.io.Serializable;

public class CircleListEntity implements Serializable {

    public String group_id;
    public String group_name;
    public String intro;
    public String posts;
    public String follows;
    public String avatar;           //圈子头像

}
