/*
 * Plain holder for one stored network: id, name, password and image, all strings, each with a
 * getter and setter that do no checks.
 */
package com.Valrolio.wificodestore;

public class WifiKeyEntry {
	private String id;
	private String name;
	private String password;
	private String image;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getImage() {
		return image;
	}
	
	public void setImage (String image){
		this.image = image;
	}

	@Override
	public String toString() {
		// For example, id "3", name "Home", password "abc" and image "7" give "ID : 3 Home abc 7";
		// a null field prints as "null".
		return "ID : " + id + " " + name + " " + password+ " " + image;
	}
}
