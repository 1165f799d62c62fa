package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * One poll of a live room: when to poll next, the room's counts, its new comments (newest first)
 * and the md5s of its two goods lists.
 */
public class LiveVideoDataInfo {

    public int imPollMilliseconds;
    public NumMapDTO numMap;
    public List<ImListDTO> imList;
    public String accessoryBottomMd5;
    public String accessoryMd5;

    public int getImPollMilliseconds() {
        return imPollMilliseconds;
    }

    public NumMapDTO getNumMap() {
        return numMap;
    }

    public List<ImListDTO> getImList() {
        return imList;
    }

    public String getAccessoryBottomMd5() {
        return accessoryBottomMd5;
    }

    public String getAccessoryMd5() {
        return accessoryMd5;
    }

    /** Watchers, likes, cart clicks and the last user who came in. */
    public static class NumMapDTO {

        public int userNum;
        public int upNum;
        public int clickNum;
        public String lastUser;

        public int getUserNum() {
            return userNum;
        }

        public int getUpNum() {
            return upNum;
        }

        public int getClickNum() {
            return clickNum;
        }

        public String getLastUser() {
            return lastUser;
        }
    }

    /** One comment of the room. */
    public static class ImListDTO {

        public String msgId;
        public String nickname;
        public String message;

        public String getMsgId() {
            return msgId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMessage() {
            return message;
        }
    }
}
