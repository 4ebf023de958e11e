/*
 * Keeps a JMapServ remote object in an HTTP session under one fixed attribute name and removes it
 * on the back end when that attribute is unbound. Unbinding happens when the attribute is removed
 * or replaced, or when the session is invalidated or times out.
 */
package com.almedex.JMapServ;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class SessionMonitor implements HttpSessionBindingListener {

	private JMapServ clientRequest;

	static final String cobsessName = "CobolClientRequest";

	public SessionMonitor(JMapServ cr) {
		clientRequest = cr;
	}

	public void valueBound(HttpSessionBindingEvent evt) {
		// We don't want to do anything here, but this method is mandated
		// by the HttpSessionBindingListener interface.
	}

	/**
	 * The name check limits the cleanup to this class's own attribute name.
	 */
	public void valueUnbound(HttpSessionBindingEvent evt) {
		// If someone unbinds us...
		if (evt.getName().equals(cobsessName)) {
			// Disconnect from back-end
			try {
				clientRequest.remove();
			}
			catch (Exception e) {
				// A failed remove is only logged, so session teardown continues.
				System.err.println(
					"WARNING: failed to disconnect ClientRequest");
				e.printStackTrace(System.err);
			}
		}
	}

	static public void setClientRequest(HttpSession s, JMapServ cr) {
		// Setting a new monitor unbinds any previous one under the same name, which removes the
		// old remote object.
		s.setAttribute(cobsessName, new SessionMonitor(cr));
	}

	static public JMapServ getClientRequest(HttpSession s) {
		SessionMonitor ourSess = (SessionMonitor) s.getAttribute(cobsessName);
		if (ourSess != null) {
			return ourSess.getClientRequest();
		}

		return null;
	}

	public JMapServ getClientRequest() {
		return clientRequest;
	}
}
