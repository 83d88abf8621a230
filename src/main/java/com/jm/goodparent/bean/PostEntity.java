/*
 * One post with every field kept as a string; DiscoveryAdapter shows these fields and parses
 * image_list as a JSON array of picture URLs.
 */
package com.jm.goodparent.bean;

import java.io.Serializable;

public class PostEntity implements Serializable {
    public String pid;
    public String group_id;
    public String uid;
    public String content;
    public String image_list;
    public String create_time;
    public String comments;
    public String username;
    public String avatar;
    public String group_name;
    public String title;
}
