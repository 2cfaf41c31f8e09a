/*
 * Plain holder for one video's id, title, path, size and duration, filled and read through getters
 * and setters. Nothing here checks or converts the values, so their units are whatever the code
 * filling it uses.
 */
package com.eltaria.callmodule.data.model;

/**
 * 本地视频信息（来自媒体库）
 */
public class VideoInfo {

    private int id;
    private String title;
    private String path;
    private long size;
    private long duration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
