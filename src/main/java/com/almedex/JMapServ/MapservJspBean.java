/*
 * Carries display values from MapDemoServlet to the JSP as plain strings: the form fields, the
 * status, the operation, a message and three session timing values. Every field starts as an empty
 * string, so getters return "" until a setter runs. Setters store whatever they are given,
 * including null, without checks. The servlet fills every field before binding the bean to the
 * session.
 */
package com.almedex.JMapServ;

/**
 * Numeric values such as retail or onhand are kept as text, so the JSP can echo back input that
 * failed to parse.
 */
public class MapservJspBean {

	// String Literals as defaults
	private String lnk_b_title = "";
	private String lnk_b_type = "";
	private String lnk_b_author = "";
	private String lnk_b_stockno = "";
	private String lnk_b_retail = "";
	private String lnk_b_onhand = "";
	private String lnk_b_sold = "";
	private String lnk_file_status = "";
	private String operation = "";
	private String message = "";
	/**
	 * These three values hold preformatted text: two Date.toString results and an interval in
	 * seconds.
	 */
	private String sessionCreationTime = "";
	private String sessionLastAccessTime = "";
	private String sessionInactiveInterval = "";



	/**
	 * @param sct
	 */
	public void setSct(String sct) {
		// The short names sct, slt and sii map to sessionCreationTime, sessionLastAccessTime and
		// sessionInactiveInterval.
		this.sessionCreationTime = sct;
	}

	/**
	 * @return String
	 */
	public String getSct() {
		return this.sessionCreationTime;
	}

	/**
	 * @param slt
	 */
	public void setSlt(String slt) {
		this.sessionLastAccessTime = slt;
	}

	/**
	 * @return String
	 */
	public String getSlt() {
		return this.sessionLastAccessTime;
	}


	/**
	 * @param sii
	 */
	public void setSii(String sii) {
		this.sessionInactiveInterval = sii;
	}

	/**
	 * @return String
	 */
	public String getSii() {
		return this.sessionInactiveInterval;
	}


	/**
	 * @param lnk_b_title
	 */
	public void setLnk_b_title(String lnk_b_title) {
		this.lnk_b_title = lnk_b_title;
	}

	/**
	 * @return String
	 */
	public String getLnk_b_title() {
		return this.lnk_b_title;
	}

	/**
	 * @param operation (Add,Next,Read,Delete)
	 */
	public void setOperation(String operation) {
		// The servlet copies the raw request value, so this can be null or any string, not only
		// the four listed.
		this.operation = operation;
	}

	/**
	 * @return String
	 */
	public String getOperation() {
		return this.operation;
	}

	/**
	 * @param lnk_b_type
	 */
	public void setLnk_b_type(String lnk_b_type) {
		this.lnk_b_type = lnk_b_type;
	}

	/**
	 * @return String
	 */
	public String getLnk_b_type() {
		return this.lnk_b_type;
	}

	/**
	 * @param lnk_b_author
	 */
	public void setLnk_b_author(String lnk_b_author) {
		this.lnk_b_author = lnk_b_author;
	}

	/**
	 * @return String
	 */
	public String getLnk_b_author() {
		return this.lnk_b_author;
	}

	/**
	 * @param message
	 */
	public void setMessage(String message) {
		// Stays empty unless a parse failure or a short result list set it.
		this.message = message;
	}

	/**
	 * @return String
	 */
	public String getMessage() {
		return this.message;
	}


	/**
	 * @param lnk_b_stockno
	 */
	public void setLnk_b_stockno(String lnk_b_stockno) {
		this.lnk_b_stockno = lnk_b_stockno;
	}

	/**
	 * @return String
	 */
	public String getLnk_b_stockno() {
		return this.lnk_b_stockno;
	}


	/**
	 * @param lnk_b_retail
	 */
	public void setLnk_b_retail(String lnk_b_retail) {
		// Holds text exactly as received or as converted from an Integer, for example "12".
		this.lnk_b_retail = lnk_b_retail;
	}

	/**
	 * @return String
	 */
	public String getLnk_b_retail() {
		return this.lnk_b_retail;
	}

	/**
	 * @param lnk_b_onhand
	 */
	public void setLnk_b_onhand(String lnk_b_onhand) {
		this.lnk_b_onhand = lnk_b_onhand;
	}

	/**
	 * @return String
	 */
	public String getLnk_b_onhand() {
		return this.lnk_b_onhand;
	}

	/**
	 * @param lnk_b_sold
	 */
	public void setLnk_b_sold(String lnk_b_sold) {
		this.lnk_b_sold = lnk_b_sold;
	}

	/**
	 * @return String
	 */
	public String getLnk_b_sold() {
		return this.lnk_b_sold;
	}


	/**
	 * @param lnk_file_status
	 */
	public void setLnk_file_status(String lnk_file_status) {
		// Receives the status returned by Add, Next, Read or Delete, or the submitted value when
		// no call succeeded.
		this.lnk_file_status = lnk_file_status;
	}

	/**
	 * @return String
	 */
	public String getLnk_file_status() {
		return this.lnk_file_status;
	}


}
