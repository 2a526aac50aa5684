package com.by.itingnew.entity;

import java.io.Serializable;

/**
 * Stand-in for the server API's post entity: only the members the app calls.
 */
public class Artist implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private String title;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
