/*
 * Plain mutable record of one book chapter. It is filled through the all-fields constructor and
 * read or changed through one getter and setter pair per field. It has no checks and no derived
 * values.
 */
package com.zenroro.menu.model;

/**
 * One chapter of a book, stored in table CHAPTER_INFO (see ChapterInfoDao); content_id is the key.
 */
public class ChapterInfo {

    private String createTime;
    private String downloadUrl;
    /**
     * Boolean fields are exposed as getIsNew and getIsHaveContent rather than the usual isX form,
     * so callers must use those names.
     */
    private boolean isNew;
    private String name;
    private int num;
    private int orderNum;
    /**
     * content holds the chapter text, while isHaveContent is a separate flag. Nothing here derives
     * the flag from content, so code that sets one must set the other to keep them in step.
     */
    private String content;
    private boolean isHaveContent;
    private String content_id;

    /**
     * Arguments go straight into fields in parameter order and nothing is checked, so null strings
     * are kept as given.
     */
    public ChapterInfo(String createTime, String downloadUrl, boolean isNew, String name, int num,
                       int orderNum, String content, boolean isHaveContent, String content_id) {
        this.createTime = createTime;
        this.downloadUrl = downloadUrl;
        this.isNew = isNew;
        this.name = name;
        this.num = num;
        this.orderNum = orderNum;
        this.content = content;
        this.isHaveContent = isHaveContent;
        this.content_id = content_id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getIsHaveContent() {
        return isHaveContent;
    }

    public void setIsHaveContent(boolean isHaveContent) {
        this.isHaveContent = isHaveContent;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }
}
