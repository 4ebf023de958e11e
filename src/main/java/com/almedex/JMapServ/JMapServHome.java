/*
 * Home interface whose create() gives the client its own stateful JMapServ bean.
 */
package com.almedex.JMapServ;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface JMapServHome extends EJBHome {

	public JMapServ create() throws CreateException, RemoteException;
}
