/*
 * Serializable search key that Read and Delete take: a non-empty stock number is looked up
 * directly, otherwise the title, otherwise the author.
 */
package com.almedex.JMapServ;

import java.io.Serializable;

public class Lnk_b_details implements Serializable {

	/**
	 * Empty counts as unset for stock number and title, so leaving both empty makes find match the
	 * author exactly.
	 */
	private String lnk_b_title = "";
	private String lnk_b_author = "";
	private String lnk_b_stockno = "";

	public void setLnk_b_title(String lnk_b_title) {
		this.lnk_b_title = lnk_b_title;
	}

	public String getLnk_b_title() {
		return this.lnk_b_title;
	}

	public void setLnk_b_author(String lnk_b_author) {
		this.lnk_b_author = lnk_b_author;
	}

	public String getLnk_b_author() {
		return this.lnk_b_author;
	}

	public void setLnk_b_stockno(String lnk_b_stockno) {
		this.lnk_b_stockno = lnk_b_stockno;
	}

	public String getLnk_b_stockno() {
		return this.lnk_b_stockno;
	}
}
