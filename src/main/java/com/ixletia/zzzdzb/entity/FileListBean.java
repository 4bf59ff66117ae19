/*
 * Read-only pair of a thumbnail URL and a URL; being Serializable, an instance can be put in
 * Intent or Bundle extras.
 */
package com.ixletia.zzzdzb.entity;

import java.io.Serializable;

public class FileListBean implements Serializable {

    private String fThumbnailUrl;
    private String fUrl;

    public String getFThumbnailUrl() {
        return fThumbnailUrl;
    }

    public String getFUrl() {
        return fUrl;
    }
}
