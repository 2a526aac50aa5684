package com.by.itingnew.entity;

import java.io.Serializable;

/**
 * Stand-in for the server API's comment entity: only the members the app calls.
 */
public class Comment implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private String username;
	private String content;
	private String pubdate;

	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPubdate() {
		return pubdate;
	}

	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}
}
