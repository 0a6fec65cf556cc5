/*
 * Wraps the messages list of NotifyActivity entries, storing and returning the same list
 * reference, which is null until set.
 */
package com.obsarex.coinclub.model.notification.activity;

import java.util.List;

public class NotifyActivityList {
        private List<NotifyActivity> messages;

    public List<NotifyActivity> getMessages() {
        return messages;
    }

    public void setMessages(List<NotifyActivity> messages) {
        this.messages = messages;
    }
}
