/*
 * Each test drives the servlet-to-bean path with form posts and checks the page's status code and
 * one field value. Setup deploys the war once and points the bean at a scratch book file under
 * target. That file is deleted before every test, so each test starts with no books. Each test
 * instance has its own cookie manager, so all its requests share one HTTP session. The last test
 * expires that session inside the container and checks that the bean it held is gone.
 */
package com.almedex.JMapServ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.rmi.NoSuchObjectException;

import org.apache.catalina.Context;
import org.apache.catalina.Session;
import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Runs after package: posts the page's form to the packaged war in embedded TomEE, one session a test.
public class MapDemoServletTest {

	private static Container container;
	private final CookieManager cookies = new CookieManager();
	private final HttpClient client = HttpClient.newBuilder().cookieHandler(cookies).build();

	@BeforeClass
	public static void start() throws Exception {
		// The bean reads this property on every load and save, and the embedded container runs in
		// this JVM, so tests never touch the default file.
		System.setProperty("jmapserv.bookfile", "target/test-bookfile.dat");
		container = new Container(new Configuration().randomHttpPort());
		container.deploy("JMapServ", new File("target/JMapServ.war"));
	}

	@AfterClass
	public static void stop() {
		container.close();
	}

	@Before
	public void emptyBookFile() {
		// The bean loads a missing file as an empty map, so this empties the store; a false result
		// when the file is already absent is ignored.
		new File("target/test-bookfile.dat").delete();
	}

	private String post(String operation, String stockno, String title, String author) throws Exception {
		// Values are sent without URL encoding, so callers pass plain letters and digits; the type
		// and the three numbers are fixed.
		return send("operation=" + operation + "&lnk_b_stockno=" + stockno + "&lnk_b_title=" + title
			+ "&lnk_b_author=" + author + "&lnk_b_type=Novel&lnk_b_retail=12&lnk_b_onhand=3&lnk_b_sold=1");
	}

	private String send(String form) throws Exception {
		HttpResponse<String> res = client.send(HttpRequest.newBuilder(URI.create("http://localhost:"
			+ container.getConfiguration().getHttpPort() + "/JMapServ/MapDemoServlet"))
			.header("Content-Type", "application/x-www-form-urlencoded")
			.POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, res.statusCode());
		return res.body();
	}

	private static void assertPage(String status, String value, String page) {
		// Needs the status cell's exact text and an input carrying the value; the whole page is
		// the failure message.
		assertTrue(page, page.contains("id=\"status\">" + status + "<") && page.contains("value=\"" + value + "\""));
	}

	@Test
	public void addThenReadByStockNumber() throws Exception {
		assertPage("00", "Dune", post("Add", "1001", "Dune", "Herbert"));
		assertPage("00", "Herbert", post("Read", "1001", "", ""));
	}

	@Test
	public void readByTitleElseByAuthor() throws Exception {
		post("Add", "1001", "Dune", "Herbert");
		post("Add", "1002", "Emma", "Austen");
		// A non-empty title is matched before the author, so this finds 1002 even though Herbert
		// is also given.
		assertPage("00", "1002", post("Read", "", "Emma", "Herbert"));
		assertPage("00", "1001", post("Read", "", "", "Herbert"));
	}

	@Test
	public void nextWalksInStockNumberOrder() throws Exception {
		post("Add", "1002", "Emma", "Austen");
		post("Add", "1001", "Dune", "Herbert");
		assertPage("00", "Dune", post("Next", "", "", ""));
		assertPage("00", "Emma", post("Next", "1001", "", ""));
		// No stock number sorts after 1002, so the bean answers 10 with empty values.
		assertPage("10", "", post("Next", "1002", "", ""));
	}

	@Test
	public void deleteThenReadFindsNothing() throws Exception {
		post("Add", "1001", "Dune", "Herbert");
		assertPage("00", "1001", post("Delete", "1001", "", ""));
		assertPage("23", "", post("Read", "1001", "", ""));
	}

	@Test
	public void duplicateAndUnknownBooks() throws Exception {
		post("Add", "1001", "Dune", "Herbert");
		// The 22 page still shows the posted title, while the Read below shows the stored book is
		// still Dune.
		assertPage("22", "Emma", post("Add", "1001", "Emma", "Austen"));
		assertPage("00", "Dune", post("Read", "1001", "", ""));
		assertPage("23", "", post("Read", "", "Emma", ""));
		assertPage("23", "Emma", post("Delete", "", "Emma", ""));
	}

	@Test
	public void noOperationOrNoNumbersShowsThePage() throws Exception {
		assertPage("", "", send(""));
		// A non-numeric retail value gives the whole-number message, and the Read below shows that
		// 1001 was never added.
		assertTrue(send("operation=Add&lnk_b_stockno=1001&lnk_b_retail=x").contains("must be whole numbers"));
		assertPage("23", "", post("Read", "1001", "", ""));
	}

	@Test
	public void endingTheSessionRemovesItsEjb() throws Exception {
		post("Read", "1001", "", "");
		Context context = (Context) container.getTomcat().getHost().findChild("/JMapServ");
		Session session = context.getManager().findSession(cookies.getCookieStore().getCookies().get(0).getValue());
		Object monitor = session.getSession().getAttribute(SessionMonitor.cobsessName);
		Object ejb = monitor.getClass().getMethod("getClientRequest").invoke(monitor);
		session.expire();
		try {
			// The expired session's bean has been removed, so the call fails with
			// NoSuchObjectException, wrapped by reflection.
			ejb.getClass().getMethod("Next", String.class).invoke(ejb, "");
			throw new AssertionError("the EJB is still there");
		}
		catch (InvocationTargetException e) {
			assertTrue(e.getCause() instanceof NoSuchObjectException);
		}
	}
}
