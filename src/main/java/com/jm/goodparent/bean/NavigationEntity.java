/*
 * One navigation entry: an id, a display name and a drawable resource id for its icon. Only the
 * name and the icon can be read back.
 */
package com.jm.goodparent.bean;

/**
 * 导航项：名称和图标
 */
public class NavigationEntity {

    private String id;
    private String name;
    private int iconResId;

    public NavigationEntity(String id, String name, int iconResId) {
        this.id = id;
        this.name = name;
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }
}
