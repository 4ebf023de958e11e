package com.almedex.JMapServ;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import javax.ejb.EJBException;
import javax.ejb.Remove;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;

// The stateful session bean behind JMapServ. Every session shares one book file
// (system property jmapserv.bookfile, default bookfile.dat), keyed by stock number.
// The answers are COBOL file-status codes: 00 done, 10 end of file,
// 22 stock number already there, 23 no such book.
@Stateful
@RemoteHome(JMapServHome.class)
public class JMapServBean {

	/**
	 * Static, so every bean instance shares it: each call loads, changes and rewrites the whole
	 * file, and two unguarded Adds could each save over the other's book.
	 */
	private static final Object bookFileLock = new Object();

	// JMapServHome.create() starts the bean, SessionMonitor's remove() ends it.
	public void ejbCreate() {
	}

	@Remove
	public void remove() {
	}

	public String Add(String lnk_b_title, String lnk_b_type, String lnk_b_author, String lnk_b_stockno,
		Integer lnk_b_retail, Integer lnk_b_onhand, Integer lnk_b_sold) {
		synchronized (bookFileLock) {
			TreeMap books = load();
			if (books.containsKey(lnk_b_stockno)) {
				return "22";
			}
			books.put(lnk_b_stockno, new ArrayList(Arrays.asList(lnk_b_title, lnk_b_type, lnk_b_author,
				lnk_b_stockno, lnk_b_retail, lnk_b_onhand, lnk_b_sold)));
			save(books);
			return "00";
		}
	}

	public ArrayList Next(String lnk_b_stockno) {
		synchronized (bookFileLock) {
			TreeMap books = load();
			// First stock number strictly after the one given, so null or "" starts at the lowest.
			// With 1001 and 1002 stored, "1001" gives 1002 and "1002" gives none, answered "10".
			Object key = books.higherKey(lnk_b_stockno == null ? "" : lnk_b_stockno);
			return results(books, key, "10");
		}
	}

	public ArrayList Read(Lnk_b_details det) {
		synchronized (bookFileLock) {
			TreeMap books = load();
			Object key = find(books, det);
			return results(books, key, "23");
		}
	}

	public String Delete(Lnk_b_details det) {
		synchronized (bookFileLock) {
			TreeMap books = load();
			Object key = find(books, det);
			if (key == null) {
				return "23";
			}
			books.remove(key);
			save(books);
			return "00";
		}
	}

	// The book's stock number when one is given, else the first book with the title, else with the author.
	private static Object find(TreeMap books, Lnk_b_details det) {
		String stockno = det.getLnk_b_stockno();
		if (stockno != null && !stockno.equals("")) {
			return books.containsKey(stockno) ? stockno : null;
		}
		String title = det.getLnk_b_title();
		boolean byTitle = title != null && !title.equals("");
		for (Object key : books.keySet()) {
			ArrayList book = (ArrayList) books.get(key);
			// A non-empty title decides alone and the author is then ignored; keys run in
			// stock-number order, so the lowest matching number wins.
			if (byTitle ? title.equals(book.get(0)) : book.get(2).equals(det.getLnk_b_author())) {
				return key;
			}
		}
		return null;
	}

	// "00" and the seven values of the book, or the status given and empty values when there is none.
	private static ArrayList results(TreeMap books, Object key, String missing) {
		ArrayList results = new ArrayList();
		results.add(key == null ? missing : "00");
		// Four empty strings and three zeros keep the list at eight entries either way.
		results.addAll(key == null ? Arrays.asList("", "", "", "", 0, 0, 0) : (ArrayList) books.get(key));
		return results;
	}

	private static File bookFile() {
		return new File(System.getProperty("jmapserv.bookfile", "bookfile.dat"));
	}

	private static TreeMap load() {
		// No file yet reads as no books; the first save creates it.
		if (!bookFile().exists()) {
			return new TreeMap();
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(bookFile()))) {
			return (TreeMap) in.readObject();
		}
		catch (Exception e) {
			throw new EJBException(e);
		}
	}

	private static void save(TreeMap books) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(bookFile()))) {
			out.writeObject(books);
		}
		catch (Exception e) {
			throw new EJBException(e);
		}
	}
}
