/*
 * Holds a code, a message and a content string as one event; the one-argument constructor sets
 * only message.
 */
package com.miradex.activity_manager.manager_fragment;

public class MsgEvent {
    public int code;
    public String message;
    public String content;


    public MsgEvent(int code, String data, String message) {
        this.code = code;
        this.content = data;
        this.message = message;
    }


    public MsgEvent(String s) {
        this.message = s;
    }
}
