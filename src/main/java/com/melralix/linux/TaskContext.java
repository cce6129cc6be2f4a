/*
 * Holds no fields or methods beyond its empty constructor.
 */
package com.melralix.linux;

/**
 * Context handed to the tasks of one round of the control queue.
 */
class TaskContext {

	public TaskContext() {
	}

}
