/*
 * Tests the municipal inscription certificate controller, with no session user, against the shared
 * test data. It covers finding a registration by a formatted CPF or CNPJ or by inscription, and
 * refusing a missing type, a wrong type and an unknown registration. It also covers listing
 * purposes per type, generating a certificate and reading it back from the form and as a PDF,
 * refusing to generate without a registration or a purpose, and the null results of the PDF
 * lookup.
 */
package es.pc.stm.certidaoinscricaomunicipalrest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.brucutu.front.OpcaoParaSelect;
import es.brucutu.front.mensagem.EsMensagens;
import es.brucutu.model.Arquivo;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.types.TpCadastroStmType;
import es.pc.BancoDeTeste;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CertidaoInscricaoMunicipalTest {

	/**
	 * Built with a null session user, as the server does for a request without a session.
	 */
	private final CertidaoInscricaoMunicipalControladorRest controlador = new CertidaoInscricaoMunicipalControladorRest(null);

	@BeforeAll
	static void carregarDados() throws Exception {
		BancoDeTeste.carregar();
	}

	private static FormularioCertidaoInscricaoMunicipalRest formulario(TpCadastroStmType tipo, Integer inscricao, String cpfCnpj) {
		FormularioCertidaoInscricaoMunicipalRest formulario = new FormularioCertidaoInscricaoMunicipalRest();
		formulario.setTpCadastro(tipo);
		formulario.setNrInscricaoMunicipal(inscricao);
		formulario.setCpfCnpj(cpfCnpj);
		return formulario;
	}

	private static List<String> textos(EsMensagens mensagens) {
		return mensagens.getMensagens().stream().map(EsMensagens.Mensagem::getTexto).collect(Collectors.toList());
	}

	@Test
	void encontraOCadastroPeloCpfCnpjOuPelaInscricao() {
		FormularioCertidaoInscricaoMunicipalRest autonomo = controlador.carregarFormulario(
				formulario(TpCadastroStmType.AUTONOMO, null, "529.982.247-25"));
		assertEquals(List.of(9501, 6001, "JOSÉ DA SILVA", "52998224725"), List.of(autonomo.getIdCadastro(),
				autonomo.getNrInscricaoMunicipal(), autonomo.getContribuinte(), autonomo.getCpfCnpj()));
		// A registration that was found gets a certificate list. In the unknown case below, the
		// list stays null.
		assertNotNull(autonomo.getCertidoesContribuinte());
		// Inscription 7001 alone, with no document, is enough to find company 9302.
		assertEquals(9302, controlador.carregarFormulario(formulario(TpCadastroStmType.EMPRESA_DO_MUNICIPIO, 7001, null)).getIdCadastro());
		assertEquals("FORA SERVICOS LTDA", controlador.carregarFormulario(
				formulario(TpCadastroStmType.EMPRESA_FORA, null, "11.444.777/0001-61")).getContribuinte());
	}

	@Test
	void recusaSemTipoTipoInvalidoOuCadastroInexistente() {
		// A null form, which is what the server passes for an empty body, gets the missing-type
		// message.
		assertEquals(List.of("Informe o tipo de cadastro."), textos(controlador.carregarFormulario(null).getEsMensagens()));
		// IMOVEL_URBANO is refused as a type for this certificate.
		assertEquals(List.of("Tipo de cadastro inválido para Certidão de Inscrição Municipal."), textos(controlador
				.carregarFormulario(formulario(TpCadastroStmType.IMOVEL_URBANO, 5001, null)).getEsMensagens()));
		FormularioCertidaoInscricaoMunicipalRest inexistente = controlador.carregarFormulario(
				formulario(TpCadastroStmType.EMPRESA_FORA, 1, null));
		assertEquals(List.of("Cadastro não encontrado para os dados informados."), textos(inexistente.getEsMensagens()));
		assertNull(inexistente.getCertidoesContribuinte());
	}

	@Test
	void listaAsFinalidadesDoTipoPelaDescricao() {
		assertEquals(List.of("Comprovação de regularidade", "Licitação"), controlador.buscarFinalidades("AUTONOMO")
				.stream().map(OpcaoParaSelect::getDescricao).collect(Collectors.toList()));
		// The values come back 8 then 7, so the order does not follow the numeric value.
		// IMOVEL_RURAL has no purposes and gets an empty list.
		assertEquals(List.of(8, 7), controlador.buscarFinalidades("EMPRESA_FORA").stream().map(OpcaoParaSelect::getValor)
				.collect(Collectors.toList()));
		assertTrue(controlador.buscarFinalidades("IMOVEL_RURAL").isEmpty());
	}

	@Test
	void geraACertidaoQueOFormularioListaEQueSaiEmPdf() throws Exception {
		FormularioCertidaoInscricaoMunicipalRest formulario = controlador.carregarFormulario(
				formulario(TpCadastroStmType.EMPRESA_FORA, 8001, null));
		// Purpose 7 is one of the EMPRESA_FORA purposes listed in the test above.
		formulario.setIdFinalidadeCertidao(7);
		// A null request is accepted here, and the new id is read from the returned form.
		Integer idCertidao = controlador.gerarNovaCertidao(formulario, null).getIdCertidao();
		assertNotNull(idCertidao);

		CertidaoInscricaoMunicipalVORest certidao = controlador.carregarFormulario(
				formulario(TpCadastroStmType.EMPRESA_FORA, 8001, null)).getCertidoesContribuinte().get(0);
		assertEquals(idCertidao, certidao.getIdCertidao());
		// The certificate number is digits, a slash and four digits. The validity date below is
		// two digits, a slash, two digits, a slash and four digits.
		assertTrue(certidao.getDsCertidao().matches("\\d+/\\d{4}"));
		assertEquals("Certidão de Inscrição Municipal - Empresa de Fora", certidao.getTpCertidao());
		assertEquals("Licitação", certidao.getDsFinalidadeCertidao());
		assertTrue(certidao.getDtValidadeCertidao().matches("\\d\\d/\\d\\d/\\d{4}"));
		// With no session user, the certificate is recorded under operator ESMASTER.
		assertEquals("ESMASTER", loginDoOperador(idCertidao));

		// Port 8080, folder "." and true stand where the server passes its local port, working
		// directory and secure flag.
		Arquivo arquivo = controlador.buscarCertidao(idCertidao, 8080, ".", true);
		assertEquals("certidao.pdf", arquivo.getNome());
		String texto = BancoDeTeste.texto(arquivo.getConteudo());
		// The PDF text has to contain the company name and the certificate number.
		assertTrue(texto.contains("FORA SERVICOS LTDA") && texto.contains(certidao.getDsCertidao()), texto);
	}

	@Test
	void naoGeraSemCadastroOuFinalidade() {
		// No registration was located and no purpose was chosen, so both messages come back in
		// that order and no certificate id is set.
		FormularioCertidaoInscricaoMunicipalRest formulario = controlador.gerarNovaCertidao(
				formulario(TpCadastroStmType.AUTONOMO, null, null), null);
		assertEquals(List.of("Localize um cadastro antes de gerar a certidão.", "Informe a finalidade."),
				textos(formulario.getEsMensagens()));
		assertNull(formulario.getIdCertidao());
	}

	@Test
	void imagemEmBase64ApareceNoPdfEIdDesconhecidoOuSemDocumentoNaoTemArquivo() throws Exception {
		// The base64 image of certificate 9701 has to appear as an XObject on the first page.
		try (PDDocument pdf = Loader.loadPDF(controlador.buscarCertidao(9701, 8080, ".", true).getConteudo())) {
			assertTrue(pdf.getPage(0).getResources().getXObjectNames().iterator().hasNext());
		}
		// An unknown id and certificate 9704, which has no document according to the test name,
		// both give null rather than an exception.
		assertNull(controlador.buscarCertidao(99999999, 8080, ".", true));
		assertNull(controlador.buscarCertidao(9704, 8080, ".", true));
	}

	/**
	 * Reads the login of the certificate's operator through the operador association. The Conexao
	 * is closed by try-with-resources.
	 */
	private static String loginDoOperador(Integer idCertidao) {
		ConsultaComParametros consulta = new ConsultaComParametros(String.class);
		consulta.concatenar("SELECT c.operador.login FROM StmCertidaoModel c WHERE c.idCertidao = :idCertidao");
		consulta.adicionarParametro("idCertidao", idCertidao);
		try (Conexao conexao = new Conexao()) {
			return conexao.buscarResultadoUnico(consulta);
		}
	}
}
