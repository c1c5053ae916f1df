/*
 * Checks PdfInfo against PDFs made with PDFBox in a temporary directory: main prints the document
 * information, page count, version and first-page text, and open sets an error state and message
 * for a missing or password-protected file and clears it for a readable one.
 */
package com.selrorex.pdfinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PdfInfoTest {

	@TempDir
	Path dir;

	/**
	 * Builds a two-page PDF with text only on the first page and an author padded with spaces; a
	 * non-null password encrypts it with that user password.
	 */
	private String makePdf(String name, String password) throws Exception {
		Path file = dir.resolve(name);
		try (PDDocument doc = new PDDocument()) {
			PDPage page = new PDPage();
			doc.addPage(page);
			doc.addPage(new PDPage());
			try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
				cs.beginText();
				cs.setFont(PDType1Font.HELVETICA, 12);
				cs.newLineAtOffset(72, 700);
				cs.showText("Quarterly report");
				cs.endText();
			}
			// The padding checks that main trims the author, which prints as "Ann Smith".
			doc.getDocumentInformation().setAuthor(" Ann Smith ");
			doc.getDocumentInformation().setTitle("Q3");
			if (password != null)
				doc.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
			doc.save(file.toFile());
		}
		return file.toString();
	}

	@Test
	public void mainPrintsTheInfoAndTheFirstPageText() throws Exception {
		String file = makePdf("report.pdf", null);
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			PdfInfo.main(new String[] {file});
		} finally {
			System.setOut(old);
		}
		String out = buf.toString("UTF-8");
		// Information fields never set print as null, and the first page's text follows the info
		// lines directly.
		assertTrue(out.startsWith("Author:\tAnn Smith\nCreator:\tnull\nProducer:\tnull\nTitle:\tQ3\n"
				+ "Keywords:\tnull\nSubject:\tnull\nPages:\t2\nVersion:\t1.4\nQuarterly report"), out);
	}

	@Test
	public void openSetsTheErrorStateForMissingAndProtectedFiles() throws Exception {
		PdfInfo p = new PdfInfo();
		p.open(dir.resolve("missing.pdf").toString());
		assertTrue(p.getErrorState());
		assertEquals("Cannot open file", p.getLastError());

		// The same PdfInfo is reused, so each open replaces the error from the one before; the
		// plain file ends with no error and 2 pages.
		p.open(makePdf("secret.pdf", "user"));
		assertTrue(p.getErrorState());
		assertEquals("Password protected file", p.getLastError());

		p.open(makePdf("plain.pdf", null));
		assertEquals(false, p.getErrorState());
		assertEquals(2, p.getPageCount());
	}
}
