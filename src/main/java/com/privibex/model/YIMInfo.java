/*
 * Display data for a user or a group: an id, a name, an icon and an ext string, all starting
 * empty. YIMMessage returns one of these as the info for the other party or for the receiving
 * group.
 */
package com.privibex.model;

public class YIMInfo {
    private String ext;
    private String icon;
    private String id;
    private String name;

    public YIMInfo() {
        this.id = "";
        this.name = "";
        this.icon = "";
        this.ext = "";
    }


    public final String getExt() {
        return this.ext;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setExt(String ext) {
        this.ext = ext;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
