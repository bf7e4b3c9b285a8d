/*
 * Models a bot message of type 2 that carries the URL of a sound and sets its base-class flags in
 * the constructor.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.message;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;

/**
 * A sound the bot sends; tapping it plays the sound.
 */
public class SoundChatBotMsgModelView extends ABotMessageModelView {

    public static final int TYPE = 2;

    private String soundUrl;

    public SoundChatBotMsgModelView() {
        type = TYPE;
        // Both base-class flags, avatarAllowed and isRenderingDelayAvailable, are switched on for
        // every sound message.
        avatarAllowed = true;
        isRenderingDelayAvailable = true;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    @Override
    public String toString() {
        return "SoundChatBotMsgModelView{" +
                "soundUrl='" + soundUrl + '\'' +
                "} " + super.toString();
    }
}
