/*
 * Plain holder for one school stage and two grade levels, each stored as a name paired with a
 * number, with no logic linking the fields.
 */
package com.quavivik.box.bean;

public class GradeBean {
    private String stageName;
    /**
     * The stage number is an int, while both grade numbers are Strings, so they cannot be compared
     * directly.
     */
    private int stageNo;
    private String firstGradeName;
    private String firstGradeNo;
    private String secondGradeName;
    private String secondGradeNo;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public int getStageNo() {
        return stageNo;
    }

    public void setStageNo(int stageNo) {
        this.stageNo = stageNo;
    }

    public String getFirstGradeName() {
        return firstGradeName;
    }

    public void setFirstGradeName(String firstGradeName) {
        this.firstGradeName = firstGradeName;
    }

    public String getFirstGradeNo() {
        return firstGradeNo;
    }

    public void setFirstGradeNo(String firstGradeNo) {
        this.firstGradeNo = firstGradeNo;
    }

    public String getSecondGradeName() {
        return secondGradeName;
    }

    public void setSecondGradeName(String secondGradeName) {
        this.secondGradeName = secondGradeName;
    }

    public String getSecondGradeNo() {
        return secondGradeNo;
    }

    public void setSecondGradeNo(String secondGradeNo) {
        this.secondGradeNo = secondGradeNo;
    }

}
