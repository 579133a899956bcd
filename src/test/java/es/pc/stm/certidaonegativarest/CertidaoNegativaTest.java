/*
 * These tests check the certificate REST controller against a test database that is loaded once
 * before the class runs. Most tests build a form with a register type and one search key, pass it
 * through carregarFormulario, and compare the filled fields, the listed certificate ids, the
 * validity flag or the message texts. Other tests check the purpose list, the generation of a new
 * certificate and its PDF, and the validation errors that block generation. The generation test
 * checks the certificate list both before and after it adds a certificate, so it expects no
 * earlier test to have added one for inscription 90026.
 */
package es.pc.stm.certidaonegativarest;

import static es.model.stm.types.TpCadastroStmType.AUTONOMO;
import static es.model.stm.types.TpCadastroStmType.EMPRESA_DO_MUNICIPIO;
import static es.model.stm.types.TpCadastroStmType.EMPRESA_FORA;
import static es.model.stm.types.TpCadastroStmType.IMOVEL_RURAL;
import static es.model.stm.types.TpCadastroStmType.IMOVEL_URBANO;
import static es.model.stm.types.TpCadastroStmType.PESSOA_FISICA;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.brucutu.front.OpcaoParaSelect;
import es.brucutu.front.mensagem.EsMensagens;
import es.model.stm.types.TpCadastroStmType;
import es.pc.BancoDeTeste;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CertidaoNegativaTest {

	/**
	 * JUnit 5 creates a new test instance for each test method by default, so each test gets a
	 * fresh controller.
	 */
	private final CertidaoNegativaControladorRest controlador = new CertidaoNegativaControladorRest(null);

	@BeforeAll
	static void carregarDados() throws Exception {
		// This runs once, before the first test of the class.
		BancoDeTeste.carregar();
	}

	/**
	 * Only the type and the inscription are set, so each test adds just the search key it is
	 * checking.
	 */
	private static FormularioCertidaoNegativaRest formulario(TpCadastroStmType tipo, Integer inscricao) {
		FormularioCertidaoNegativaRest formulario = new FormularioCertidaoNegativaRest();
		formulario.setTpCadastro(tipo);
		formulario.setNrInscricaoMunicipal(inscricao);
		return formulario;
	}

	/**
	 * The texts keep the controller's order, so assertions on several messages also check their
	 * sequence.
	 */
	private static List<String> textos(EsMensagens mensagens) {
		return mensagens.getMensagens().stream().map(EsMensagens.Mensagem::getTexto).collect(Collectors.toList());
	}

	/**
	 * The ids keep the order of the controller's list, and the generation test relies on that
	 * order.
	 */
	private static List<Integer> idsDasCertidoes(FormularioCertidaoNegativaRest formulario) {
		return formulario.getCertidoesContribuinte().stream().map(CertidaoNegativaVORest::getIdCertidao)
				.collect(Collectors.toList());
	}

	@Test
	void imovelUrbanoPelaInscricaoOuIndicacaoFiscalSemCertidoesDeValorVenal() {
		FormularioCertidaoNegativaRest porInscricao = controlador.carregarFormulario(formulario(IMOVEL_URBANO, 5002));
		// Several fields are packed into one List.of comparison; List.of rejects null, so a null
		// field throws NullPointerException instead of failing the assertion cleanly.
		assertEquals(List.of(9101, "JOSÉ DA SILVA"), List.of(porInscricao.getIdCadastro(), porInscricao.getContribuinte()));
		// The urban property 5002 lists one certificate, 9701, but that certificate does not count
		// as valid in the period.
		assertEquals(List.of(9701), idsDasCertidoes(porInscricao));
		assertFalse(porInscricao.getPossuiCertidaoValidaNoPeriodo());

		// The lookup uses the six parts of the fiscal indication because the inscription is null;
		// this combination resolves to inscription 5001.
		FormularioCertidaoNegativaRest porIndicacao = formulario(IMOVEL_URBANO, null);
		porIndicacao.setDistrito("1");
		porIndicacao.setZona("2");
		porIndicacao.setSetor("3");
		porIndicacao.setQuadra("4");
		porIndicacao.setLote("7");
		porIndicacao.setUnidade("0");
		assertEquals(5001, controlador.carregarFormulario(porIndicacao).getNrInscricaoMunicipal());

		// The inscription is cleared so the next call must again resolve by the parts; a lot made
		// only of a blank counts as missing, so the call returns a message and no inscription.
		porIndicacao.setNrInscricaoMunicipal(null);
		porIndicacao.setLote(" ");
		FormularioCertidaoNegativaRest incompleta = controlador.carregarFormulario(porIndicacao);
		assertTrue(textos(incompleta.getEsMensagens()).get(0).startsWith("Necessário preencher todos os campos"));
		assertNull(incompleta.getNrInscricaoMunicipal());
	}

	@Test
	void imovelRuralPelaInscricao() {
		assertEquals(9201, controlador.carregarFormulario(formulario(IMOVEL_RURAL, 5101)).getIdCadastro());
		// An unknown inscription yields exactly this one message and no other.
		assertEquals(List.of("Imóvel rural não encontrado para esta inscrição municipal."),
				textos(controlador.carregarFormulario(formulario(IMOVEL_RURAL, 1)).getEsMensagens()));
	}

	@Test
	void empresaPeloCnpjPrefereAAtiva() {
		FormularioCertidaoNegativaRest empresa = formulario(EMPRESA_DO_MUNICIPIO, null);
		empresa.setCnpj("11222333000181");
		empresa = controlador.carregarFormulario(empresa);
		assertEquals(List.of(9302, 7001, "ACME COMERCIO LTDA", "11222333000181"), List.of(empresa.getIdCadastro(),
				empresa.getNrInscricaoMunicipal(), empresa.getContribuinte(), empresa.getCnpj()));
		// Inscription 1 does not exist for companies; the message covers both kinds of search key.
		assertEquals(List.of("Empresa não encontrada para esta inscrição municipal ou CNPJ."),
				textos(controlador.carregarFormulario(formulario(EMPRESA_DO_MUNICIPIO, 1)).getEsMensagens()));
	}

	@Test
	void empresaDeForaPelaInscricaoOuCnpj() {
		// This checks the lookup in both directions: inscription 8001 fills in the CNPJ, and that
		// CNPJ alone resolves back to 8001.
		assertEquals("11444777000161", controlador.carregarFormulario(formulario(EMPRESA_FORA, 8001)).getCnpj());
		FormularioCertidaoNegativaRest porCnpj = formulario(EMPRESA_FORA, null);
		porCnpj.setCnpj("11444777000161");
		assertEquals(8001, controlador.carregarFormulario(porCnpj).getNrInscricaoMunicipal());
	}

	@Test
	void pessoaFisicaPelaInscricaoComDigitoOuPeloCpf() {
		// 90026 is codPessoa 9002 followed by its check digit: digits 2,0,0,9 times weights
		// 2,3,4,5 sum to 49, 49 % 11 = 5, and 11 - 5 = 6.
		FormularioCertidaoNegativaRest porInscricao = controlador.carregarFormulario(formulario(PESSOA_FISICA, 90026));
		assertEquals(List.of(9002, 90026, "MARIA SOUZA", "11144477735"), List.of(porInscricao.getIdCadastro(),
				porInscricao.getNrInscricaoMunicipal(), porInscricao.getContribuinte(), porInscricao.getCpf()));
		FormularioCertidaoNegativaRest porCpf = formulario(PESSOA_FISICA, null);
		porCpf.setCpf("11144477735");
		// A search by CPF alone reaches the same person, id 9002.
		assertEquals(9002, controlador.carregarFormulario(porCpf).getIdCadastro());
	}

	@Test
	void autonomoPeloCpf() {
		FormularioCertidaoNegativaRest autonomo = formulario(AUTONOMO, null);
		autonomo.setCpf("52998224725");
		autonomo = controlador.carregarFormulario(autonomo);
		// The autonomous register belongs to a person whose name matches the owner of urban
		// property 5002.
		assertEquals(List.of(9501, 6001, "JOSÉ DA SILVA"), List.of(autonomo.getIdCadastro(),
				autonomo.getNrInscricaoMunicipal(), autonomo.getContribuinte()));
	}

	@Test
	void semChaveDePesquisaDevolveOFormularioComoVeio() {
		// With no inscription, CPF or CNPJ, the form comes back without an id and without
		// messages.
		FormularioCertidaoNegativaRest formulario = controlador.carregarFormulario(formulario(AUTONOMO, null));
		assertNull(formulario.getIdCadastro());
		assertTrue(formulario.getEsMensagens().getMensagens().isEmpty());
		// A null form is accepted too; the result must be non-null and report no valid
		// certificate.
		assertFalse(controlador.carregarFormulario(null).getPossuiCertidaoValidaNoPeriodo());
	}

	@Test
	void listaAsFinalidadesDeCadaTipoPelaDescricao() {
		// The descriptions are compared in the order the controller returns them.
		assertEquals(List.of("Financiamento", "Transferência de imóvel"), controlador.buscarFinalidades("IMOVEL_URBANO")
				.stream().map(OpcaoParaSelect::getDescricao).collect(Collectors.toList()));
		for (TpCadastroStmType tipo : TpCadastroStmType.values()) {
			// Every register type must offer exactly two purposes; the type name is passed as the
			// failure message so a failure shows which type broke.
			assertEquals(2, controlador.buscarFinalidades(tipo.name()).size(), tipo.name());
		}
	}

	@Test
	void certidaoGeradaEntraNaListaComoValidaESaiEmPdf() throws Exception {
		FormularioCertidaoNegativaRest pessoa = controlador.carregarFormulario(formulario(PESSOA_FISICA, 90026));
		assertEquals(List.of(9703), idsDasCertidoes(pessoa));
		assertFalse(pessoa.getPossuiCertidaoValidaNoPeriodo());

		pessoa.setIdFinalidadeCertidao(9);
		pessoa.setNmRequerente("Fulano de Tal");
		// The requester document is a masked CNPJ whose digits form a valid CNPJ, so it passes the
		// document check.
		pessoa.setCpfCnpjRequerente("11.222.333/0001-81");
		// A non-null id shows the certificate was stored.
		Integer idCertidao = controlador.gerarNovaCertidao(pessoa, null).getIdCertidao();
		assertNotNull(idCertidao);

		FormularioCertidaoNegativaRest depois = controlador.carregarFormulario(formulario(PESSOA_FISICA, 90026));
		// The new certificate is listed ahead of the existing 9703, and its presence turns the
		// validity flag true.
		assertEquals(List.of(idCertidao, 9703), idsDasCertidoes(depois));
		assertTrue(depois.getPossuiCertidaoValidaNoPeriodo());
		// The stored certificate is fetched as a file and turned into text, which must carry both
		// the taxpayer and the requester.
		String texto = BancoDeTeste.texto(controlador.buscarCertidao(idCertidao, 8080, ".", true).getConteudo());
		assertTrue(texto.contains("MARIA SOUZA") && texto.contains("Fulano de Tal"), texto);
	}

	@Test
	void naoGeraComDadosFaltandoOuDocumentoDoRequerenteInvalido() {
		FormularioCertidaoNegativaRest formulario = formulario(null, null);
		// The check digits of this CPF fail: the first digit computes to 2, which matches, but the
		// second computes to 5 (sum 347, 347 % 11 = 6, 11 - 6 = 5) while the input has 4.
		formulario.setCpfCnpjRequerente("529.982.247-24");
		formulario = controlador.gerarNovaCertidao(formulario, null);
		// All four errors arrive together and in this order, so validation goes on past the first
		// failure.
		assertEquals(List.of("Tipo de cadastro inválido. Escolha um tipo.", "O campo Finalidade é obrigatório.",
				"O campo Requerente é obrigatório.", "Número de documento do requerente inválido."),
				textos(formulario.getEsMensagens()));
		assertNull(formulario.getIdCertidao());
	}

	@Test
	void certidaoSemDocumentoOuDesconhecidaNaoTemArquivo() {
		// Each of these three ids returns null rather than a file or an exception.
		assertNull(controlador.buscarCertidao(9702, 8080, ".", true));
		assertNull(controlador.buscarCertidao(9704, 8080, ".", true));
		assertNull(controlador.buscarCertidao(99999999, 8080, ".", true));
	}
}
