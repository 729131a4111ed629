package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskType {

	@SerializedName("tasks")
	private List<Task> tasks;

	public List<Task> getTasks() {
		return tasks;
	}
}
