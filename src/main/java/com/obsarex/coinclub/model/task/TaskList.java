package com.obsarex.coinclub.model.task;

import java.util.List;

public class TaskList {
    private List<Task> tasks;

    public List<Task> getTasks() {
        return tasks;
    }
}
