/*
 * Holds one scam entry's name, file and tag name, and is serializable so it can be passed whole.
 * The string constants name the columns of the hoax table that SQLiteUilt reads and writes.
 */
package com.alrinix.cheat.bean;

import java.io.Serializable;

public class Hoax implements Serializable {

	private String name;
	private String file;
	private String tagname;
	private static final long serialVersionUID = 1L;
	/**
	 * ID is also given to insert as the column it may set to null, and NAME is the lookup key in
	 * find.
	 */
	public static final String ID = "_id";
	public static final String NAME = "name";
	public static final String FILE = "file";
	public static final String TAGNAME = "tagname";
	private int id;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the file
	 */
	public String getFile() {
		return file;
	}

	/**
	 * @param file
	 *            the file to set
	 */
	public void setFile(String file) {
		this.file = file;
	}

	public String getTagname() {
		return tagname;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public Hoax(String name, String url, String tagname, String img) {
		super();
		this.name = name;
		// The url argument is stored as the file value.
		this.file = url;
		this.tagname = tagname;
	}

	public Hoax() {
		super();
	}
	/**
	 * SQLiteUilt.find calls this with cursor columns 0 to 3 in table order: row id, name, file,
	 * tag name.
	 */
	public Hoax(int id,String name, String url, String tagname) {
		super();
		this.id=id;
		this.name = name;
		this.file = url;
		this.tagname = tagname;
	}
}
