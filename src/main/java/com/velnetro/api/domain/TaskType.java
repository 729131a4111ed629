/*
 * Groups the Task entries of one type name; tasks is null, not empty, when the reply has no tasks
 * key.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskType {

	@SerializedName("name")
	private String name;

	@SerializedName("tasks")
	private List<Task> tasks;

	public String getName() {
		return name;
	}

	public List<Task> getTasks() {
		return tasks;
	}
}
