/*
 * Serves one form page. Each GET or POST reads the form parameters, gets a JMapServ remote object
 * for the HTTP session, and calls one of its methods: Add, Next, Read or Delete, chosen by the
 * "operation" parameter. On first use the remote object is built through a JNDI lookup and home
 * create(), then cached in the session through SessionMonitor, so later requests in that session
 * reuse it. The results, any error message and the session timing data are copied into a
 * MapservJspBean, which is bound to the session before forwarding to /MapDemo.jsp. A
 * NumberFormatException still renders the page with a message; any other exception becomes a
 * ServletException and nothing is forwarded.
 */
package com.almedex.JMapServ;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class MapDemoServlet extends HttpServlet {

	/**
	 * Holds no per-servlet state, because the remote object is kept per session instead.
	 */
	public void init() throws ServletException {
	}

	public void doGet(HttpServletRequest req, HttpServletResponse res) 
		throws ServletException, IOException {
			// GET and POST share one handler, so links and form submissions behave alike.
			performTask(req, res);
	}
	
	public void doPost(HttpServletRequest req, HttpServletResponse res) 
		throws ServletException, IOException {
			performTask(req, res);
	}

	public void performTask(HttpServletRequest req, HttpServletResponse res) 
		throws ServletException, IOException {
			// These defaults are overwritten below by getParameter, which returns null for any
			// parameter the request lacks, so null can reach the bean.
			String lnk_b_title = "";
			String lnk_b_type = "";
			String lnk_b_author = "";
			String lnk_b_stockno = "";
			String lnk_b_retail = "";
			String lnk_b_onhand = "";
			String lnk_b_sold = "";
			String lnk_file_status = "";
			String message= "";
			String operation = "?";
			JMapServ mr  = null;
			JMapServHome mHome = null;
			
			// Create the HttpSession Object
			HttpSession session = req.getSession(true);
			
			// Get the users inputs from the GUI
			lnk_b_title = req.getParameter("lnk_b_title");
			lnk_b_type = req.getParameter("lnk_b_type");
			lnk_b_author = req.getParameter("lnk_b_author");
			lnk_b_stockno = req.getParameter("lnk_b_stockno");
			lnk_b_retail = req.getParameter("lnk_b_retail");
			lnk_b_onhand = req.getParameter("lnk_b_onhand");
			lnk_b_sold = req.getParameter("lnk_b_sold");
			lnk_file_status = req.getParameter("lnk_file_status");
			lnk_b_onhand = req.getParameter("lnk_b_onhand");
			// Each literal below is compared with "X".equals(operation), so a null or unknown
			// operation matches no branch and the submitted values are shown again unchanged.
			operation = req.getParameter("operation");
	  		try{
				// A session that already has a cached remote object reuses it, so one session
				// keeps talking to the same bean instance across requests.
				mr = SessionMonitor.getClientRequest(session);
				if (mr == null){
					InitialContext initCtx = new InitialContext();
					// The name is resolved in the component's environment naming context, so it
					// must be mapped in the deployment configuration.
					Object objRef = initCtx.lookup("java:comp/env/ejb/JMapServEJB");
					// narrow is used rather than a plain cast so that RMI-IIOP remote references
					// are converted correctly.
					mHome = (JMapServHome)PortableRemoteObject.narrow(objRef, JMapServHome.class);
					mr = mHome.create();
					// Wrapping the object in SessionMonitor ties its remove() to the session
					// attribute's unbinding.
					SessionMonitor.setClientRequest(session, mr);
					System.out.println ("Successfully created EJB" );
				}
				else
				{
					mr = SessionMonitor.getClientRequest(session);
					System.out.println ("Successfully created EJB" );
				}
				
				//Invoke the methods provided by the EJB.
				if ("Add".equals(operation)) {
					System.out.println ("operation is add" );
					// new Integer parses the text: "12" gives 12, while "12.5", "" or a missing
					// parameter throws NumberFormatException, which skips the call and keeps the
					// submitted status.
					lnk_file_status = mr.Add(lnk_b_title, 
															  lnk_b_type, 
															  lnk_b_author, 
															  lnk_b_stockno,
															  new Integer(lnk_b_retail),
															  new Integer(lnk_b_onhand),
															  new Integer(lnk_b_sold));
				}
				
				if ("Next".equals(operation)) {
					System.out.println ("operation is next" );
					
					// A successful call is expected to return 8 elements: status, title, type,
					// author, stockno, then retail, onhand and sold as Integers.
					ArrayList results = mr.Next(lnk_b_stockno);
					
					// Any other size keeps the submitted field values and only sets the message.
					if (results.size() == 8) {
						lnk_file_status = (String)results.get(0);
						lnk_b_title = (String)results.get(1);
						lnk_b_type = (String)results.get(2);
						lnk_b_author = (String)results.get(3);
						lnk_b_stockno = (String)results.get(4);
						lnk_b_retail = ((Integer)(results.get(5))).toString();
						lnk_b_onhand = ((Integer)(results.get(6))).toString();
						lnk_b_sold = ((Integer)(results.get(7))).toString();
					}
					else {
						message = "Incomplete/No output";
					}
				}
				
				if ("Read".equals(operation)) {
					System.out.println ("operation is Read" );
					
					// Only title, author and stockno are sent; the other details are left unset.
					Lnk_b_details det = new Lnk_b_details();
					
					det.setLnk_b_title(lnk_b_title);
					det.setLnk_b_author(lnk_b_author);
					det.setLnk_b_stockno(lnk_b_stockno);
					
					ArrayList results = mr.Read(det);
					
					if (results.size() == 8) {
						lnk_file_status = (String)results.get(0);
						lnk_b_title = (String)results.get(1);
						lnk_b_type = (String)results.get(2);
						lnk_b_author = (String)results.get(3);
						lnk_b_stockno = (String)results.get(4);
						lnk_b_retail = ((Integer)(results.get(5))).toString();
						lnk_b_onhand = ((Integer)(results.get(6))).toString();
						lnk_b_sold = ((Integer)(results.get(7))).toString();
					}
					else {
						message = "Incomplete/No output";
					}
				}
				
				if ("Delete".equals(operation)) {
					System.out.println ("operation is Delete" );

					Lnk_b_details det = new Lnk_b_details();
					
					det.setLnk_b_title(lnk_b_title);
					det.setLnk_b_author(lnk_b_author);
					det.setLnk_b_stockno(lnk_b_stockno);

					// Delete returns only a status, so the other fields show what was submitted.
					lnk_file_status = mr.Delete(det);
				}
			}
			catch (NumberFormatException e){
				// Execution continues to the forward, so the page shows this text together with
				// the user's input.
				message = "Retail, on hand and sold must be whole numbers";
			}
			catch (Exception e){
				// This includes naming, remote and ClassCastException failures from unexpected
				// list elements; none of them reach the forward below.
				e.printStackTrace();
				throw new ServletException(e);  
			}
			
			// Send the results of the method invocations to the displayed JSP/HTML.
			// This is achieved by creating a JavaBean and setting the 
			// results from the method invocation to the JavaBean content
			// variables.
			// The JavaBean is then stored in (bound to) the session object.
			// A RequestDispatcher is then used to forward the user to the 
			// displayed JSP.
			MapservJspBean mapservJspBean = new MapservJspBean();
			mapservJspBean.setLnk_b_title(lnk_b_title);
			mapservJspBean.setLnk_b_type(lnk_b_type);
			mapservJspBean.setLnk_b_author(lnk_b_author);
			mapservJspBean.setLnk_b_stockno(lnk_b_stockno);
			mapservJspBean.setLnk_b_retail(lnk_b_retail);
			mapservJspBean.setLnk_b_onhand(lnk_b_onhand);
			mapservJspBean.setLnk_b_sold(lnk_b_sold);
			mapservJspBean.setLnk_file_status(lnk_file_status);
			mapservJspBean.setOperation(operation);
			mapservJspBean.setMessage(message);
			mapservJspBean.setSct(new Date(session.getCreationTime()).toString());
			mapservJspBean.setSlt(new Date(session.getLastAccessedTime()).toString());
			// The servlet API reports this interval in seconds, and it is shown as plain digits.
			mapservJspBean.setSii(Integer.toString(session.getMaxInactiveInterval()));
			// Each request replaces the bean held under this key, which is where the JSP reads it.
			session.setAttribute("MapservJspBean", mapservJspBean);
			RequestDispatcher rd = getServletContext().getRequestDispatcher("/MapDemo.jsp");
			// A forward keeps the same request and response, so the browser URL stays on the
			// servlet.
			rd.forward(req, res); 
	}

	/**
	 * There is nothing to release here, because each session's remote object is removed through
	 * SessionMonitor.
	 */
	public void destroy() {
	}

}
