/*
 * Mutable holder for one item of an Elum message: a label, two file names, a background colour
 * string and the action the item triggers. It has no constructor logic, so every field starts null
 * and is filled only through the setters. toString quotes the string fields and prints the action
 * through its own toString.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

public class ElumItemChatBotMsgModelView {

    private String label;
    /**
     * imgFileName and fileName are separate fields, and nothing here relates one to the other.
     */
    private String imgFileName;
    private String fileName;
    /**
     * Kept as a raw string; nothing here parses or checks its format.
     */
    private String backgroundColor;
    private StandardActionInfo actionInfo;

    public StandardActionInfo getActionInfo() {

        return actionInfo;
    }

    public String getBackgroundColor() {

        return backgroundColor;
    }

    public String getFileName() {

        return fileName;
    }

    public String getImgFileName() {

        return imgFileName;
    }

    public String getLabel() {

        return label;
    }

    public void setActionInfo(StandardActionInfo actionInfo) {

        this.actionInfo = actionInfo;
    }

    public void setBackgroundColor(String backgroundColor) {

        this.backgroundColor = backgroundColor;
    }

    public void setFileName(String fileName) {

        this.fileName = fileName;
    }

    public void setImgFileName(String imgFileName) {

        this.imgFileName = imgFileName;
    }

    public void setLabel(String label) {

        this.label = label;
    }

    @Override
    public String toString() {
        return "ElumItemChatBotMsgModelView{" +
                "label='" + label + '\'' +
                ", imgFileName='" + imgFileName + '\'' +
                ", fileName='" + fileName + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", actionInfo=" + actionInfo +
                '}';
    }
}
