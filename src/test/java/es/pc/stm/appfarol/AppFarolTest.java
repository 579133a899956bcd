/*
 * Tests app Farol authentication and listing by calling the controllers directly with the shared
 * test data. Authentication is checked for CPF and first-name normalization, for invalid input,
 * and for zero or several matching people. Listing is checked for every field of each DTO type,
 * for empty results and for a missing codPessoa. A stub query passed to listar checks
 * de-duplication and ordering.
 */
package es.pc.stm.appfarol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.brucutu.front.mensagem.EsMensagens;
import es.pc.BancoDeTeste;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AppFarolTest {

	private final AppFarolContribuinteControladorRest autenticacao = new AppFarolContribuinteControladorRest();
	/**
	 * JUnit builds a new test instance for each method, so every test gets a fresh listing
	 * controller.
	 */
	private final AppFarolListagemControladorRest listagem = new AppFarolListagemControladorRest();

	@BeforeAll
	static void carregarDados() throws Exception {
		BancoDeTeste.carregar();
	}

	/**
	 * Returns the controller's form, which holds either the person that was found or the messages.
	 */
	private static FormularioAppFarolAutenticarRest autenticar(String cpf, String nome) {
		FormularioAppFarolAutenticarRest formulario = new FormularioAppFarolAutenticarRest();
		formulario.setUltimosCincoNumerosCpf(cpf);
		formulario.setPrimeiroNome(nome);
		return new AppFarolContribuinteControladorRest().autenticar(formulario);
	}

	/**
	 * Reduces the messages to their texts, so whole lists, order included, can be compared.
	 */
	private static List<String> textos(EsMensagens mensagens) {
		return mensagens.getMensagens().stream().map(EsMensagens.Mensagem::getTexto).collect(Collectors.toList());
	}

	private static FormularioAppFarolListagemRest formulario(Integer codPessoa) {
		FormularioAppFarolListagemRest formulario = new FormularioAppFarolListagemRest();
		formulario.setCodPessoa(codPessoa);
		return formulario;
	}

	@Test
	void autenticaPeloFinalDoCpfEPrimeiroNomeSemAcentoNemCaixa() {
		// The CPF part contains a hyphen, and the name is lower case and accented, with spaces and
		// a non-breaking space around it. The test expects it to match person 9001, whose stored
		// name starts with JOSÉ.
		FormularioAppFarolAutenticarRest formulario = autenticar("247-25", "  josé\u00A0");
		assertEquals(List.of(), textos(formulario.getEsMensagens()));
		assertEquals("PESSOA_FISICA", formulario.getTpCadastro());
		assertEquals(9001, formulario.getCodPessoa());
		assertEquals("52998224725", formulario.getCpf());
		assertEquals("JOSÉ DA SILVA", formulario.getNome());
	}

	@Test
	void recusaDadosInvalidosNenhumaOuMaisDeUmaPessoa() {
		// Four digits and a blank name produce both validation messages, the CPF message first.
		assertEquals(List.of(AppFarolContribuinteControladorRest.MENSAGEM_CPF_INVALIDO,
				AppFarolContribuinteControladorRest.MENSAGEM_NOME_INVALIDO), textos(autenticar("2472", " ").getEsMensagens()));
		// The CPF suffix matches person 9001 but the first name does not, so the answer is the
		// no-match message.
		assertEquals(List.of(AppFarolContribuinteControladorRest.MENSAGEM_NENHUM),
				textos(autenticar("24725", "JOAO").getEsMensagens()));
		// More than one person in the data shares this suffix and first name. The ambiguous result
		// leaves codPessoa null.
		FormularioAppFarolAutenticarRest duas = autenticar("77735", "Maria");
		assertEquals(List.of(AppFarolContribuinteControladorRest.MENSAGEM_MAIS_DE_UM), textos(duas.getEsMensagens()));
		assertNull(duas.getCodPessoa());
	}

	@Test
	void listaOsQuatroTiposDeCadastroDaPessoaComTodosOsCampos() {
		List<CadastroAppFarolDTO> urbanos = listagem.listarImoveisUrbanos(formulario(9001)).getCadastros();
		// The urban properties come back ordered by inscription, 5001 before 5002.
		assertEquals(List.of(5001, 5002), urbanos.stream().map(CadastroAppFarolDTO::getNrInscricao).collect(Collectors.toList()));
		ImovelUrbanoAppFarolDTO urbano = (ImovelUrbanoAppFarolDTO) urbanos.get(1);
		// The second property's location parts join into "1.2.3.4.5.6", as built by
		// AppFarolCadastroMapper.imovelUrbano.
		assertEquals(List.of("IMOVEL_URBANO", 9101, "1.2.3.4.5.6", "RUA A, 10", "ATIVO"), List.of(urbano.getTpCadastro(),
				urbano.getIdCadastro(), urbano.getNrIndicacaoFiscal(), urbano.getEnderecoCompleto(), urbano.getSituacaoAtual()));

		ImovelRuralAppFarolDTO rural = (ImovelRuralAppFarolDTO) listagem.listarImoveisRurais(formulario(9001)).getCadastros().get(0);
		assertEquals(List.of("IMOVEL_RURAL", 9201, 5101, "SITIO BOA VISTA", "950.123.456.789-0", 12.5, "HECTARE", "ATIVO"),
				List.of(rural.getTpCadastro(), rural.getIdCadastro(), rural.getNrInscricao(), rural.getNomePropriedade(),
						rural.getCcirIncra(), rural.getArea(), rural.getTipoArea(), rural.getSituacaoAtual()));

		List<CadastroAppFarolDTO> empresas = listagem.listarEmpresas(formulario(9001)).getCadastros();
		EmpresaAppFarolDTO empresa = (EmpresaAppFarolDTO) empresas.get(0);
		assertEquals(2, empresas.size());
		// Person 9001 is responsible for two companies. The first by inscription is 7001, and its
		// CNPJ is the digits as stored.
		assertEquals(List.of("EMPRESA_DO_MUNICIPIO", 9302, 7001, "11222333000181", "ACME COMERCIO LTDA", "ATIVA"),
				List.of(empresa.getTpCadastro(), empresa.getIdCadastro(), empresa.getNrInscricao(), empresa.getCnpj(),
						empresa.getRazaoSocial(), empresa.getSituacaoAtual()));

		AutonomoAppFarolDTO autonomo = (AutonomoAppFarolDTO) listagem.listarAutonomos(formulario(9001)).getCadastros().get(0);
		// The autonomo's cpf and nome are the person's own, the same values the authentication
		// test gets back.
		assertEquals(List.of("AUTONOMO", 9501, 6001, "52998224725", "JOSÉ DA SILVA", "ATIVO"),
				List.of(autonomo.getTpCadastro(), autonomo.getIdCadastro(), autonomo.getNrInscricao(), autonomo.getCpf(),
						autonomo.getNome(), autonomo.getSituacaoAtual()));
	}

	@Test
	void listaVaziaOuSemPessoaDaASuaMensagem() {
		// Person 9003 has no autonomo registration. The list is empty rather than null, and the
		// only message is the one for this type.
		FormularioAppFarolListagemRest semCadastro = listagem.listarAutonomos(formulario(9003));
		assertTrue(semCadastro.getCadastros().isEmpty());
		assertEquals(List.of(AppFarolListagemControladorRest.MENSAGEM_SEM_AUTONOMO), textos(semCadastro.getEsMensagens()));
		// A null codPessoa gets its own message.
		assertEquals(List.of(AppFarolListagemControladorRest.MENSAGEM_COD_PESSOA_INVALIDO),
				textos(listagem.listarImoveisRurais(formulario(null)).getEsMensagens()));
	}

	@Test
	void listarEliminaRepetidosEOrdenaPorInscricaoComNulosNoFim() {
		EmpresaAppFarolDTO semInscricao = empresa(1, null);
		EmpresaAppFarolDTO segunda = empresa(2, 20);
		EmpresaAppFarolDTO primeira = empresa(3, 10);
		// listar runs here with a stub query that ignores the person code. Its result holds id 2
		// twice and one entry without an inscription.
		FormularioAppFarolListagemRest formulario = listagem.listar(formulario(9001), "vazia",
				codPessoa -> List.of(semInscricao, segunda, empresa(2, 20), primeira));
		// Expected outcome: inscription 10, then 20, then the entry with a null inscription last,
		// with the repeated id 2 entry appearing only once.
		assertEquals(List.of(primeira, segunda, semInscricao), formulario.getCadastros());
		// A list with entries must produce no error message.
		assertFalse(formulario.getEsMensagens().contemErro());
	}

	private static EmpresaAppFarolDTO empresa(Integer idCadastro, Integer nrInscricao) {
		EmpresaAppFarolDTO empresa = new EmpresaAppFarolDTO();
		empresa.setIdCadastro(idCadastro);
		empresa.setNrInscricao(nrInscricao);
		return empresa;
	}
}
