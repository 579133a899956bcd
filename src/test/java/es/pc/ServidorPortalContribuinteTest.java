/*
 * Loads the test data, then starts the real server once for the class on a free port and calls it
 * over HTTP with java.net.http. One test checks the JSON answers of each controller family,
 * including that unknown properties and empty bodies are accepted. The other test checks the PDF
 * download and the 404 cases.
 */
package es.pc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServidorPortalContribuinteTest {

	private static Server servidor;
	private static String endereco;

	@BeforeAll
	static void iniciar() throws Exception {
		BancoDeTeste.carregar();
		// Port 0 lets the system choose a free port, and the bound port is read back from the
		// first connector.
		servidor = ServidorPortalContribuinte.iniciar(0);
		endereco = "http://127.0.0.1:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort();
	}

	@AfterAll
	static void parar() throws Exception {
		servidor.stop();
	}

	/**
	 * A null body leaves the builder at its default GET. Any other body, even an empty one, sends
	 * a POST.
	 */
	private static HttpResponse<String> chamar(String caminho, String corpo) throws Exception {
		HttpRequest.Builder pedido = HttpRequest.newBuilder(URI.create(endereco + caminho));
		if (corpo != null) {
			pedido.POST(HttpRequest.BodyPublishers.ofString(corpo));
		}
		return HttpClient.newHttpClient().send(pedido.build(), HttpResponse.BodyHandlers.ofString());
	}

	@Test
	void atendeOsControladoresEmJson() throws Exception {
		HttpResponse<String> autenticado = chamar("/appfarol/autenticar",
				"{\"ultimosCincoNumerosCpf\":\"24725\",\"primeiroNome\":\"Jose\",\"desconhecido\":1}");
		assertTrue(autenticado.body().startsWith("{\"tpCadastro\":\"PESSOA_FISICA\",\"codPessoa\":9001,"), autenticado.body());
		// An empty body on a formulario path reaches the controller as null, yet the answer is
		// still a form with the validity flag false.
		assertTrue(chamar("/certidao-negativa/formulario", "").body().contains("\"possuiCertidaoValidaNoPeriodo\":false"));
		// An empty body on a listing path becomes a new form without codPessoa, so the answer
		// carries the controller's message.
		assertTrue(chamar("/appfarol/empresas", "").body().contains("Informe o código da pessoa."));
		assertTrue(chamar("/certidao-inscricao-municipal/finalidades?cadastro=AUTONOMO", null).body().contains("Licitação"));
		assertTrue(chamar("/vistoria/validar", "{\"tipoCadastro\":\"AUTONOMO\",\"nrVistoria\":\"VS-77\",\"codAutenticacao\":\"XYZ\"}")
				.body().contains("Inscrição Municipal: 6001"));
	}

	@Test
	void entregaACertidaoEmPdfOu404() throws Exception {
		HttpResponse<String> pdf = chamar("/certidao-negativa/certidao?idCertidao=9701", null);
		assertEquals("application/pdf", pdf.headers().firstValue("Content-Type").orElse(""));
		assertTrue(pdf.body().startsWith("%PDF"));
		// The id is unknown, so buscarCertidao returns null and atender sends 404.
		assertEquals(404, chamar("/certidao-inscricao-municipal/certidao?idCertidao=99999999", null).statusCode());
		// No case matches this path, so the default branch leads to 404.
		assertEquals(404, chamar("/caminho/desconhecido", null).statusCode());
	}
}
