/*
 * Plain stand-in for ShareSDK's Platform (cn.sharesdk.framework), not served: a share target by
 * name, and the parameters of one share to it.
 */
package cn.sharesdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A concrete class that only holds a name, unlike ShareSDK's abstract Platform, which each share
 * service subclasses and which does the sharing itself.
 */
public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public void setText(String text) {
            values.put("text", text);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setVenueName(String venueName) {
            values.put("venueName", venueName);
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
