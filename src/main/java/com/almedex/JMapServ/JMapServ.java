/*
 * Remote interface of the book session bean: add a book, read one by details, step to the next
 * stock number, or delete one.
 */
package com.almedex.JMapServ;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

public interface JMapServ extends EJBObject {

	public String Add(String lnk_b_title, String lnk_b_type, String lnk_b_author, String lnk_b_stockno,
		Integer lnk_b_retail, Integer lnk_b_onhand, Integer lnk_b_sold) throws RemoteException;

	/**
	 * Returns the book after the given stock number in key order: a status, then seven book
	 * values.
	 */
	public ArrayList Next(String lnk_b_stockno) throws RemoteException;

	public ArrayList Read(Lnk_b_details det) throws RemoteException;

	public String Delete(Lnk_b_details det) throws RemoteException;
}
