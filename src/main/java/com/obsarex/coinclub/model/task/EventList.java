package com.obsarex.coinclub.model.task;

import java.util.List;

public class EventList {
    private List<Event> events;

    public List<Event> getEvents() {
        return events;
    }
}
