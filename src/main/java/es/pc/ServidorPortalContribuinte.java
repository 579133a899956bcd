/*
 * Runs an embedded Jetty server with a single servlet that answers every path. main reads the port
 * from configuration and blocks on join, while iniciar starts the server and returns it, so tests
 * can pass port 0 and stop it later. Each request goes to service, which asks atender for a result
 * by matching the HTTP method and path to one controller call, and ler turns the JSON body into
 * that controller's form. service writes an Arquivo as an inline PDF and any other non-null result
 * as JSON. A null result means atender has already sent 404.
 */
package es.pc;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import es.brucutu.model.Arquivo;
import es.dao.Conexao;
import es.pc.login.UsuarioSessaoPortalContribuinte;
import es.pc.stm.appfarol.AppFarolContribuinteControladorRest;
import es.pc.stm.appfarol.AppFarolListagemControladorRest;
import es.pc.stm.appfarol.FormularioAppFarolAutenticarRest;
import es.pc.stm.appfarol.FormularioAppFarolListagemRest;
import es.pc.stm.certidaoinscricaomunicipalrest.CertidaoInscricaoMunicipalControladorRest;
import es.pc.stm.certidaoinscricaomunicipalrest.FormularioCertidaoInscricaoMunicipalRest;
import es.pc.stm.certidaonegativarest.CertidaoNegativaControladorRest;
import es.pc.stm.certidaonegativarest.FormularioCertidaoNegativaRest;
import es.pc.stm.vistoria.FormularioValidacaoVistoria;
import es.pc.stm.vistoria.VistoriaValidacaoControlador;
import es.utilitarios.sessao.EntidadeSessao;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Inicia o Jetty na porta das configurações (portal.porta) e atende cada caminho com o seu controlador, em JSON.
 */
public class ServidorPortalContribuinte extends HttpServlet {

	/**
	 * One mapper serves every request, which is fine because an ObjectMapper can be shared once it
	 * is configured. Unknown JSON properties are ignored instead of rejected, so a body with an
	 * extra field such as "desconhecido":1 still maps to the form.
	 */
	private static final ObjectMapper JSON = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static void main(String[] args) throws Exception {
		// If the configured value does not parse as an int, startup fails with
		// NumberFormatException. join keeps the main thread alive until the server stops.
		iniciar(Integer.parseInt(Conexao.buscarConfiguracao("portal.porta"))).join();
	}

	/**
	 * Package-private so tests can pass port 0, which lets the OS choose a free port. The caller
	 * then reads the bound port back from the connector.
	 */
	static Server iniciar(int porta) throws Exception {
		Server servidor = new Server(porta);
		// SESSIONS turns on HTTP sessions, which usuarioSessao needs to find the logged-in user.
		ServletContextHandler contexto = new ServletContextHandler(ServletContextHandler.SESSIONS);
		contexto.addServlet(ServidorPortalContribuinte.class, "/*");
		servidor.setHandler(contexto);
		servidor.start();
		return servidor;
	}

	/**
	 * Overriding service instead of doGet or doPost sends every HTTP method through the same
	 * switch. Any method and path pair that is not listed ends in 404.
	 */
	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		final Object resposta;
		// Only JSON parse errors and IllegalArgumentException become 400, with the exception
		// message as the reason. Any other exception goes on to Jetty.
		try {
			resposta = atender(request, response);
		} catch (JsonProcessingException | IllegalArgumentException excecao) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, excecao.getMessage());
			return;
		}
		// An Arquivo is written as raw bytes, with its name in an inline Content-Disposition
		// header. A null result writes nothing, because sendError has already produced the 404.
		if (resposta instanceof Arquivo) {
			Arquivo arquivo = (Arquivo) resposta;
			response.setContentType("application/pdf");
			response.setHeader("Content-Disposition", "inline; filename=\"" + arquivo.getNome() + "\"");
			response.getOutputStream().write(arquivo.getConteudo());
		} else if (resposta != null) {
			response.setContentType("application/json;charset=UTF-8");
			JSON.writeValue(response.getOutputStream(), resposta);
		}
	}

	// Chama o controlador do caminho; null quando a resposta já foi dada (404).
	private Object atender(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Every controller is built anew for each request. Both certificate controllers receive
		// the session user, which is null when the request has no session.
		final var farol = new AppFarolListagemControladorRest();
		final var usuarioSessao = usuarioSessao(request);
		final var inscricaoMunicipal = new CertidaoInscricaoMunicipalControladorRest(usuarioSessao);
		final var negativa = new CertidaoNegativaControladorRest(usuarioSessao);
		final var vistoria = new VistoriaValidacaoControlador();
		final Object resposta;
		// The key is the method and the path joined by a space, without the query string. For
		// example, GET /certidao-negativa/certidao?idCertidao=9701 becomes "GET
		// /certidao-negativa/certidao". Most cases return directly, so a null from their
		// controller gives an empty 200. Only the two certificate downloads and the default case
		// reach the 404 check below.
		switch (request.getMethod() + " " + request.getPathInfo()) {
		case "POST /appfarol/autenticar":
			return new AppFarolContribuinteControladorRest().autenticar(ler(request, FormularioAppFarolAutenticarRest.class, false));
		case "POST /appfarol/imoveis-urbanos":
			return farol.listarImoveisUrbanos(ler(request, FormularioAppFarolListagemRest.class, false));
		case "POST /appfarol/imoveis-rurais":
			return farol.listarImoveisRurais(ler(request, FormularioAppFarolListagemRest.class, false));
		case "POST /appfarol/empresas":
			return farol.listarEmpresas(ler(request, FormularioAppFarolListagemRest.class, false));
		case "POST /appfarol/autonomos":
			return farol.listarAutonomos(ler(request, FormularioAppFarolListagemRest.class, false));
		case "POST /certidao-inscricao-municipal/formulario":
			// The formulario endpoints pass true, so an empty body reaches the controller as null
			// instead of as an empty form.
			return inscricaoMunicipal.carregarFormulario(ler(request, FormularioCertidaoInscricaoMunicipalRest.class, true));
		case "POST /certidao-inscricao-municipal/gerar":
			return inscricaoMunicipal.gerarNovaCertidao(ler(request, FormularioCertidaoInscricaoMunicipalRest.class, false), request);
		case "GET /certidao-inscricao-municipal/finalidades":
			return inscricaoMunicipal.buscarFinalidades(request.getParameter("cadastro"));
		case "GET /certidao-inscricao-municipal/certidao":
			// The local port, the working directory and the secure flag go to buscarCertidao. The
			// tests show that it returns null for an unknown id or a certificate without a
			// document, and that null becomes 404 here.
			resposta = inscricaoMunicipal.buscarCertidao(idCertidao(request), request.getLocalPort(), caminhoProjeto(), request.isSecure());
			break;
		case "POST /certidao-negativa/formulario":
			return negativa.carregarFormulario(ler(request, FormularioCertidaoNegativaRest.class, true));
		case "POST /certidao-negativa/gerar":
			return negativa.gerarNovaCertidao(ler(request, FormularioCertidaoNegativaRest.class, false), request);
		case "GET /certidao-negativa/finalidades":
			return negativa.buscarFinalidades(request.getParameter("cadastro"));
		case "GET /certidao-negativa/certidao":
			resposta = negativa.buscarCertidao(idCertidao(request), request.getLocalPort(), caminhoProjeto(), request.isSecure());
			break;
		case "GET /vistoria/cadastros":
			return vistoria.buscarCadastros();
		case "POST /vistoria/validar":
			// Validation always gets a new EntidadeSessao, never one taken from the HTTP session.
			return vistoria.validarVistoria(new EntidadeSessao(), ler(request, FormularioValidacaoVistoria.class, false));
		default:
			resposta = null;
		}
		if (resposta == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
		return resposta;
	}

	// O formulário do corpo JSON; corpo vazio é null onde o controlador aceita null, senão um formulário novo.
	private static <T> T ler(HttpServletRequest request, Class<T> formulario, boolean aceitaNulo) throws IOException {
		// The whole body is read as UTF-8. A blank body, meaning empty or only whitespace, never
		// reaches Jackson.
		String corpo = new String(request.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (!corpo.isBlank()) {
			return JSON.readValue(corpo, formulario);
		}
		try {
			// A form class without a no-argument constructor fails here with
			// IllegalStateException, and service does not turn that into 400.
			return aceitaNulo ? null : formulario.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException excecao) {
			throw new IllegalStateException(excecao);
		}
	}

	private static UsuarioSessaoPortalContribuinte usuarioSessao(HttpServletRequest request) {
		// getSession(false) avoids creating a session for anonymous calls. A missing session or a
		// missing attribute gives null, and an attribute of another type throws
		// ClassCastException.
		HttpSession sessao = request.getSession(false);
		return sessao == null ? null : (UsuarioSessaoPortalContribuinte) sessao.getAttribute("usuarioSessao");
	}

	private static Integer idCertidao(HttpServletRequest request) {
		// A missing or non-numeric idCertidao throws NumberFormatException. That is an
		// IllegalArgumentException, so service answers it with 400.
		return Integer.valueOf(request.getParameter("idCertidao"));
	}

	// Os endereços relativos de uma certidão se resolvem contra a pasta em que o servidor foi iniciado.
	private static String caminhoProjeto() {
		return System.getProperty("user.dir");
	}
}
