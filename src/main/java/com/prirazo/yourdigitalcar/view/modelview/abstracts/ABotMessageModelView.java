/*
 * Holds the shared state of one chat bot message for the view layer. Subclasses set the type,
 * avatar and delay flags, and the constructor stamps the creation time. Chain position and owner
 * together decide whether a render delay may apply.
 */
package com.prirazo.yourdigitalcar.view.modelview.abstracts;

import com.prirazo.yourdigitalcar.utils.DateUtils;

import java.util.Map;

public abstract class ABotMessageModelView {

    protected boolean avatarAllowed;
    protected boolean isRenderingDelayAvailable;

    protected boolean isSilentMessage;

    protected Map<String, String> varMap;

    protected int type;
    private int owner;
    private long timestamp;

    private boolean isLastOfChain;

    private boolean isFirstOfChain;

    /**
     * Stamps the message with the current time when it is built; setTimestamp can replace it
     * later.
     */
    public ABotMessageModelView() {
        setTimestamp(DateUtils.currentDate().getTime());
    }

    public int getOwner() {
        return owner;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public Map<String, String> getVarMap() {
        return varMap;
    }

    public boolean isAvatarAllowed() {
        return avatarAllowed;
    }

    public boolean isFirstOfChain() {
        return isFirstOfChain;
    }

    public boolean isLastOfChain() {
        return isLastOfChain;
    }

    /**
     * True only if all three checks hold. For example, delay enabled, owner 0 and first of chain
     * false gives true; owner 1 or first of chain true gives false.
     */
    public boolean isRenderingDelayMaybe() {
        return isRenderingDelayAvailable && owner == 0 && !isFirstOfChain;
    }

    public boolean isSilentMessage() {
        return isSilentMessage;
    }

    public void setFirstOfChain(boolean firstOfChain) {
        isFirstOfChain = firstOfChain;
    }

    public void setLastOfChain(boolean lastOfChain) {
        isLastOfChain = lastOfChain;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public void setSilentMessage(boolean silentMessage) {
        isSilentMessage = silentMessage;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVarMap(Map<String, String> varMap) {
        this.varMap = varMap;
    }

    /**
     * Leaves out varMap, isFirstOfChain and isRenderingDelayAvailable, so two logged messages can
     * look equal while differing in those fields.
     */
    @Override
    public String toString() {
        return "ABotMessageModelView{" +
                "type=" + type +
                ", avatarAllowed=" + avatarAllowed +
                ", timestamp=" + timestamp +
                ", owner=" + owner +
                ", isLastOfChain=" + isLastOfChain +
                ", isSilentMessage=" + isSilentMessage +
                '}';
    }
}
