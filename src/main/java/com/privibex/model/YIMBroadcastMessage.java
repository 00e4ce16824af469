/*
 * Plain holder for a broadcast message: an id, a sender, content and a time value. The string
 * fields start as empty strings rather than null, and time starts at 0. It has no behaviour beyond
 * its getters and setters.
 */
package com.privibex.model;

public final class YIMBroadcastMessage {
    private String content;
    private String from;
    private String id;
    private long time;

    public YIMBroadcastMessage() {
        this.id = "";
        this.from = "";
        this.content = "";
    }

    public final String getContent() {
        return this.content;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getId() {
        return this.id;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setTime(long time) {
        this.time = time;
    }
}
