/*
 * Reads metadata and first-page text from a PDF file with PDFBox, turning failures into a stored
 * message instead of an exception. A caller builds the object, calls open with a path, checks
 * getErrorState, then queries the getters, which read the document and information dictionary kept
 * from open. Each getter catches its own failure, records a message through setError and returns
 * null or zero. The flag and message are reset only by open, so they report the latest failure
 * since then. The main method runs this sequence for one path and prints the results.
 */
package com.selrorex.pdfinfo;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.text.PDFTextStripper;

public class PdfInfo {
	
	private PDDocument document;
	private PDDocumentInformation info;
	private PDFTextStripper stripper;
	/**
	 * Message of the most recent failure; reset to null by open.
	 */
	private String status;
	/**
	 * Stays true from the first failure until the next open, even if later calls succeed.
	 */
	private boolean errorState;
	
	public PdfInfo() throws IOException {
		// Silence commons-logging output
		System.setProperty("org.apache.commons.logging.Log","org.apache.commons.logging.impl.NoOpLog");
		
		// Built once and reused for every document; setEndPage(1) limits extraction to the first
		// page, and sorting by position orders text as laid out on the page.
		stripper = new PDFTextStripper();
	    stripper.setEndPage(1);
	    stripper.setSortByPosition(true);
	    
	    errorState = false;
	}
	
	public void open(final String filename)
	{
		status = null;
		errorState = false;
		
		// Releases the earlier document so reopening on the same object does not leave the first
		// file open.
		if (document != null)
		{
			close();
		}
	
		try
		{	
			document = PDDocument.load(new File(filename));
			info = document.getDocumentInformation();
		}
		catch (InvalidPasswordException ex)
		{
			setError("Password protected file");
		}
		catch (IOException ex)
		{
			setError("Cannot open file");
		}
	}
	
	public void close()
	{
		if (document != null)
		{
			try {
				document.close();
				document = null;
				info = null;
			} catch (IOException e) {
				setError("Cannot close file");
			}
		}
	}
	
	public String getAuthor()
	{
		try
		{
			// Before a successful open, info is null; the exception this raises is caught below,
			// so the getter records an error and returns null.
			return safeTrim(info.getAuthor());
		}
		catch (Exception ex)
		{
			setError("Cannot get Author");
			return null;
		}
	}
	
	public String getCreator()
	{
		try
		{
			return safeTrim(info.getCreator());
		}
		catch (Exception ex)
		{
			setError("Cannot get Creator");
			return null;
		}
	}

	public String getProducer()
	{
		try
		{
			return safeTrim(info.getProducer());
		}
		catch (Exception ex)
		{
			setError("Cannot get Producer");
			return null;
		}
	}

	public String getPdfVersion()
	{
		try
		{
			return Float.toString(document.getVersion());
		}
		catch (Exception ex)
		{
			setError("Cannot get Pdf Version");
			return null;
		}
	}

	public String getSubject()
	{
		try
		{
			return safeTrim(info.getSubject());
		}
		catch (Exception ex)
		{
			setError("Cannot get Subject");
			return null;
		}
	}
	
	public String getTitle()
	{
		try
		{
			return safeTrim(info.getTitle());
		}
		catch (Exception ex)
		{
			setError("Cannot get Title");
			return null;
		}
	}
	
	public String getKeywords()
	{
		try
		{
			return safeTrim(info.getKeywords());
		}
		catch (Exception ex)
		{
			setError("Cannot get Keywords");
			return null;
		}
	}

	public int getPageCount()
	{
		// Returns 0 without recording an error when nothing is open.
		if (document == null)
		{
			return 0;
		}
		
		int numOfPages = 0;
		try {
			numOfPages = document.getNumberOfPages();
			}
		catch (Exception ex)
		{
			setError("Cannot get page count");
		}
		// If the lookup failed, the count keeps its initial 0.
		return numOfPages;
	}
	
	public String getFirstPageText() throws IOException
	{
		if (stripper == null)
		{
			return null;
		}
		try
		{
			return stripper.getText(document);
		}
		catch (Exception e)
		{
			setError("Cannot get page text");
			return null;
		}
	}
	
	public boolean getErrorState()
	{
		return this.errorState;
	}

	public String getLastError()
	{
		return this.status;
	}
	
	public static void main(String[] args)
	{
		PdfInfo p = null;
		
		try {
			p = new PdfInfo();
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(1);
		}

		p.open(args[0]);
		
		// Only open's outcome is checked; getter failures below are not reported, and failing
		// fields print as null.
		if (p.getErrorState())
		{
			System.out.println(p.getLastError());
			System.exit(1);
		}
		System.out.println("Author:\t" + p.getAuthor());
		System.out.println("Creator:\t" + p.getCreator());
		System.out.println("Producer:\t" + p.getProducer());
		System.out.println("Title:\t" + p.getTitle());
		System.out.println("Keywords:\t" + p.getKeywords());
		System.out.println("Subject:\t" + p.getSubject());
		System.out.println("Pages:\t" + p.getPageCount());
		System.out.println("Version:\t" + p.getPdfVersion());
		try {
			System.out.println(p.getFirstPageText());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	private static String safeTrim(String s)
	{
		if (s != null)
		{
			return s.trim();
		}
		
		return null;
	}
	
	/**
	 * Overwrites any earlier message, so only the last failure is kept.
	 */
	private void setError(String _error)
	{
		errorState = true;
		status = _error;
	}
}
