/*
 * Test helper shared by the test classes. carregar runs the dados-teste.sql script once per JVM
 * against the database named in the Hibernate connection settings. texto extracts the text of a
 * PDF with PDFBox so tests can assert on it.
 */
package es.pc;

import es.dao.Conexao;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Recarrega os dados dos testes (dados-teste.sql) no banco das configurações, uma vez por execução.
 */
public final class BancoDeTeste {

	/**
	 * Read and written only inside the synchronized carregar. It is set only after the script
	 * succeeds, so a failed load is tried again by the next caller.
	 */
	private static boolean carregado;

	private BancoDeTeste() {
	}

	public static synchronized void carregar() throws Exception {
		if (carregado) {
			return;
		}
		// If the script is missing from the test classpath, getResourceAsStream returns null and
		// readAllBytes then throws NullPointerException.
		try (InputStream script = BancoDeTeste.class.getResourceAsStream("/dados-teste.sql");
				Connection conexao = DriverManager.getConnection(Conexao.buscarConfiguracao("hibernate.connection.url"),
						Conexao.buscarConfiguracao("hibernate.connection.username"),
						Conexao.buscarConfiguracao("hibernate.connection.password"))) {
			// The whole script goes to a single execute call, so the JDBC driver has to accept
			// several statements in one string.
			conexao.createStatement().execute(new String(script.readAllBytes(), StandardCharsets.UTF_8));
		}
		carregado = true;
	}

	/** O texto de um PDF. */
	public static String texto(byte[] pdf) throws Exception {
		try (PDDocument documento = Loader.loadPDF(pdf)) {
			return new PDFTextStripper().getText(documento);
		}
	}
}
