/*
 * Plain holder for a received SMS: sender, message text and time, each kept as a string exactly as
 * set. Each is null until its setter runs, and the time is never parsed.
 */
package com.soldemex.freezettvpn.Models;

/**
 * One SMS received by a number, as SmsActivity lists it.
 */
public class Messages {

    private String sender;
    private String message;
    private String time;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
