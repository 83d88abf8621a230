/*
 * Holds one comment's fields as strings, including a second set prefixed parent_, and implements
 * Serializable so it can be put into a Bundle or an Intent.
 */
package com.jm.goodparent.bean;

import java.io.Serializable;

public class CommentEntity implements Serializable {
    public String comment_id;
    public String target_uid;
    public String number;
    public String content;
    public String image;
    public String create_time;
    public String parent_image;
    public String parent_content;
    public String parent_number;
    public String parent_uid;
    public String parent_name;
    public String from_uid;
    public String image_list;
    public String from_name;
    public String from_avatar;
    public String target_name;
}
