/*
 * These tests check the license validation controller: the register types it offers, and the
 * single popup message validarVistoria returns for a confirmed license and for an unconfirmed one.
 * The popup helper requires exactly one message of type SUCESSO_POPUP, even when the license is
 * not confirmed; missing required fields instead produce only field errors. The data comes from
 * the shared test database, loaded once for the class.
 */
package es.pc.stm.vistoria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.brucutu.front.mensagem.EsMensagens;
import es.model.stm.types.TpCadastroStmType;
import es.pc.BancoDeTeste;
import es.utilitarios.sessao.EntidadeSessao;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VistoriaValidacaoTest {

	private final VistoriaValidacaoControlador controlador = new VistoriaValidacaoControlador();

	@BeforeAll
	static void carregarDados() throws Exception {
		BancoDeTeste.carregar();
	}

	private List<EsMensagens.Mensagem> validar(TpCadastroStmType tipo, String numero, String codigo) {
		FormularioValidacaoVistoria formulario = new FormularioValidacaoVistoria();
		formulario.setTipoCadastro(tipo);
		formulario.setNrVistoria(numero);
		formulario.setCodAutenticacao(codigo);
		// Each validation gets a new, empty session entity, and only the resulting message list is
		// returned.
		return controlador.validarVistoria(new EntidadeSessao(), formulario).getEsMensagens().getMensagens();
	}

	private String popup(TpCadastroStmType tipo, String numero, String codigo) {
		List<EsMensagens.Mensagem> mensagens = validar(tipo, numero, codigo);
		// Comparing the full list of types makes the test fail when there is no message, when
		// there are several, or when the one message has another type.
		assertEquals(List.of(EsMensagens.TpMensagem.SUCESSO_POPUP), mensagens.stream().map(EsMensagens.Mensagem::getTipo)
				.collect(Collectors.toList()));
		return mensagens.get(0).getTexto();
	}

	@Test
	void ofereceAutonomoEEmpresaDoMunicipio() {
		// Each option is flattened into its value and description, so a single assertion checks
		// the order and both fields.
		assertEquals(List.of("AUTONOMO", "Autônomo", "EMPRESA_DO_MUNICIPIO", "Empresa do Município"),
				controlador.buscarCadastros().stream().flatMap(opcao -> Stream.of(opcao.getValor(),
						opcao.getDescricao())).collect(Collectors.toList()));
	}

	@Test
	void confirmaALicencaDaEmpresaComAInscricaoDaEmpresa() {
		String texto = popup(TpCadastroStmType.EMPRESA_DO_MUNICIPIO, "123/2026", "ABC123");
		// The text uses dd/MM/yyyy dates, and in this data the validity falls exactly one year
		// after the inspection date.
		assertTrue(texto.startsWith("Com base nos dados informados, o(a) Prefeitura Municipal de Exemplo<br/>confirma"
				+ " a autenticidade da licença número 123/2026, <br/>emitida para o(a) contribuinte/empresa BETA SERVICOS"
				+ " LTDA<br/>Inscrição Municipal: 7003<br/>Data da Vistoria: 05/03/2026<br/>Validade: 05/03/2027"), texto);
	}

	@Test
	void licencaDeAutonomoSemNumeroUsaOdaVigilanciaSanitariaEAInscricaoDoAutonomo() {
		String texto = popup(TpCadastroStmType.AUTONOMO, "VS-77", "XYZ");
		// The number typed in must match, and the popup must show the autonomous holder and
		// inscription 6001.
		assertTrue(texto.contains("licença número VS-77, ") && texto.contains("JOSÉ DA SILVA")
				&& texto.contains("Inscrição Municipal: 6001<br/>"), texto);
	}

	@Test
	void semLicencaNaoConfirmaEEscapaOQueFoiDigitado() {
		String texto = popup(TpCadastroStmType.EMPRESA_DO_MUNICIPIO, "<b>1</b>", "a&'b");
		// The typed number and code are HTML-escaped before they enter the popup: <, >, & and '
		// become &lt;, &gt;, &amp; and &#39;.
		assertTrue(texto.contains("<b>NÃO</b> confirma a validade da licença número &lt;b&gt;1&lt;/b&gt;<br/>"
				+ "e código de autenticação a&amp;&#39;b."), texto);
		// a licença do autônomo não é encontrada pela busca de empresas
		assertTrue(popup(TpCadastroStmType.EMPRESA_DO_MUNICIPIO, "VS-77", "XYZ").contains("<b>NÃO</b>"));
	}

	@Test
	void semTipoOuNumeroNaoPesquisa() {
		// Only the two required-field errors come back, with no popup, and the code XYZ that was
		// filled in draws no error.
		assertEquals(List.of("O campo Tipo do Cadastro é obrigatório.", "O campo Número da Licença é obrigatório."),
				validar(null, null, "XYZ").stream().map(EsMensagens.Mensagem::getTexto).collect(Collectors.toList()));
	}
}
