/*
 * Carries the text, image, title and link to share for an event. The reply nests these four
 * strings under respObject, and retStatus sits beside it for a caller to check before reading
 * them.
 */
package com.miradex.activity_manager.manager_fragment.data;

/**
 * What to share for an event: {"retStatus", "respObject": {content, img, title, eventUrl}}.
 */
public class ShareInfoData {

    private int retStatus;
    private RespObjectBean respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public RespObjectBean getRespObject() {
        return respObject;
    }

    public static class RespObjectBean {
        private String content;
        private String img;
        private String title;
        private String eventUrl;

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getEventUrl() {
            return eventUrl;
        }
    }
}
