/*
 * Pairs a count with the notice list of NotifyMessage entries. count is stored separately, so
 * nothing here keeps it equal to notice.size().
 */
package com.obsarex.coinclub.model.notification.message;

import java.util.List;

public class NotifyMessageList {
    private int count;
    private List<NotifyMessage> notice;

    public int getCount() {
        return count;
    }

    public List<NotifyMessage> getNotice() {
        return notice;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNotice(List<NotifyMessage> notice) {
        this.notice = notice;
    }

}
