/*
 * Holds one log entry: a day label, text content, a type string and a list of FileListBean
 * attachments, all read only through getters.
 */
package com.ixletia.zzzdzb.entity;

import java.util.List;

public class ConstructionLogModel {

    private String dayStr;
    private String fContent;
    private List<FileListBean> fileList;
    private String type;

    public String getDayStr() {
        return dayStr;
    }

    public String getFContent() {
        return fContent;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public String getType() {
        return type;
    }
}
