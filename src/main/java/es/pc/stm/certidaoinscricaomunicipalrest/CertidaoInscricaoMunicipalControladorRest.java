/*
 * Serves the municipal registration certificate screen. It validates the search, finds the
 * registration, lists the certificates already issued for it, lists the purposes allowed for each
 * registration type, asks a remote service to issue a new certificate, and renders a stored
 * certificate to PDF. carregarFormulario runs validarDadosPesquisa, then buscarCadastro, then
 * buscarCertidoesDoContribuinte, and stops at the first step that fails. gerarNovaCertidao needs
 * idCadastro and idFinalidadeCertidao already in the form, which the search and the purpose list
 * provide. Each database step opens and closes its own Conexao; the only state kept between calls
 * is the session user, used to pick the operator.
 */
package es.pc.stm.certidaoinscricaomunicipalrest;

import es.brucutu.front.OpcaoParaSelect;
import es.brucutu.front.mensagem.EsMensagens;
import es.brucutu.model.Arquivo;
import es.brucutu.utils.pdf.HtmlImageUtils;
import es.brucutu.utils.sort.Ordenador;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.OperadorModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.model.StmCertidaoModel;
import es.model.stm.model.StmFinalidadeCertidaoModel;
import es.model.stm.types.TpCadastroStmType;
import es.model.stm.types.TpCertidaoType;
import es.model.stm.types.TpFinalidadeCertidaoType;
import es.pc.arquivo.PastaTemporaria;
import es.pc.login.UsuarioSessaoPortalContribuinte;
import es.stm.certidao.GerarCertidaoInscricaoMunicipalServico;
import es.stm.relatorios.conversores.ChamarConversaoHtmlParaPdfServico;
import es.tributario.servico.certidao.CertidaoCadastroMunicipalServico;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import json.stm.model.certidao.inscricaomunicipal.GerarCertidaoInscricaoMunicipalEnvioJson;
import json.stm.model.certidao.inscricaomunicipal.GerarCertidaoInscricaoMunicipalRespostaJson;
import json.stm.model.relatorios.conversores.HtmlEnvioJson;
import json.stm.model.relatorios.conversores.PdfRetornoJson;

public class CertidaoInscricaoMunicipalControladorRest {

	/**
	 * May be null; buscarIdOperador then falls back to a fixed operator looked up in the database.
	 */
	private UsuarioSessaoPortalContribuinte usuarioSessao;

	public CertidaoInscricaoMunicipalControladorRest(UsuarioSessaoPortalContribuinte usuarioSessao) {
		this.usuarioSessao = usuarioSessao;
	}

	/**
	 * Valida os dados de pesquisa do formulário. Se já houver os dados de pesquisa
	 * preenchidos, já busca o cadastro e retorna as certidões emitidas.
	 */
	public FormularioCertidaoInscricaoMunicipalRest carregarFormulario(FormularioCertidaoInscricaoMunicipalRest form) {
		// A null form becomes an empty one, which then fails validation because tpCadastro is
		// null.
		if (form == null) {
			form = new FormularioCertidaoInscricaoMunicipalRest();
		}

		// Replaces any messages the form arrived with, so only this request's messages are
		// returned; buscarCadastro later adds to this same object.
		form.setEsMensagens(validarDadosPesquisa(form));
		if (form.getEsMensagens().contemErro()) {
			return form;
		}

		// With a valid type but neither an inscription number nor a non-blank CPF/CNPJ, the form
		// comes back with no search done and no error.
		if (!form.ehPesquisaDeCadastro()) {
			return form;
		}

		form = buscarCadastro(form);
		// The certificate list is queried only when the form carries a registration id.
		if (form.getIdCadastro() != null) {
			// define as certidões emitidas para este cadastro
			form.setCertidoesContribuinte(buscarCertidoesDoContribuinte(form));
		}
		return form;
	}

	/**
	 * Valida se o usuário informou o tipo de cadastro e se esse tipo permite a
	 * emissão da Certidão de Inscrição Municipal.
	 */
	private EsMensagens validarDadosPesquisa(FormularioCertidaoInscricaoMunicipalRest form) {

		final var mensagens = new EsMensagens();
		// Returning early here keeps the equals checks below from running on a null type.
		if (form.getTpCadastro() == null) {
			mensagens.adicionarNovoErro("Informe o tipo de cadastro.");
			return mensagens;
		}

		// Only these three registration types pass; any other type gets the error but still
		// returns through the same path.
		if (!form.getTpCadastro().equals(TpCadastroStmType.EMPRESA_DO_MUNICIPIO)
				&& !form.getTpCadastro().equals(TpCadastroStmType.EMPRESA_FORA)
				&& !form.getTpCadastro().equals(TpCadastroStmType.AUTONOMO)) {
			mensagens.adicionarNovoErro("Tipo de cadastro inválido para Certidão de Inscrição Municipal.");
		}

		return mensagens;
	}

	/**
	 * Busca o cadastro (empresa, empresa de fora, etc.) com base no TIPO e número de
	 * inscrição municipal (se informado) ou CPF/CNPJ.
	 */
	private FormularioCertidaoInscricaoMunicipalRest buscarCadastro(FormularioCertidaoInscricaoMunicipalRest form) {
		final IStmCadastro cadastro;
		try (final var conexao = new Conexao()) {
			final var servico = new CertidaoCadastroMunicipalServico(conexao);
			// The inscription number takes precedence: when both it and a CPF/CNPJ are filled, the
			// CPF/CNPJ is ignored.
			if (form.getNrInscricaoMunicipal() != null) {
				cadastro = servico.buscarCadastroPorTipoENrInscricao(form.getTpCadastro(), form.getNrInscricaoMunicipal());
			} else {
				cadastro = servico.buscarCadastroPorTipoECpfCnpj(form.getTpCadastro(), form.getCpfCnpj());
			}
			// On no match, the error is added to the form's existing messages and the search
			// fields are left as typed.
			if (cadastro == null) {
				form.getEsMensagens().adicionarNovoErro("Cadastro não encontrado para os dados informados.");
				return form;
			}

			// Overwrites the search fields with the stored values, so a search by CPF/CNPJ comes
			// back with the inscription number filled, and the reverse.
			form.setIdCadastro(cadastro.getId());
			form.setNrInscricaoMunicipal(cadastro.getNrInscricao());
			form.setContribuinte(cadastro.getNmCadastro());
			form.setCpfCnpj(cadastro.getNrDocumento());
		}

		return form;
	}

	/**
	 * @param form formulário com os dados de pesquisa
	 * @return as certidões já emitidas para esta inscrição municipal
	 */
	private List<CertidaoInscricaoMunicipalVORest> buscarCertidoesDoContribuinte(FormularioCertidaoInscricaoMunicipalRest form) {
		final var consulta = new ConsultaComParametros(StmCertidaoModel.class);
		consulta.concatenar("FROM StmCertidaoModel ");
		// Each registration type selects its own join path to the registration id and its own
		// "with registration" certificate type, the same mapping used by
		// tipoCertidaoComCadastroPara. Any other type yields an empty list.
		switch (form.getTpCadastro()) {
		case EMPRESA_DO_MUNICIPIO:
			consulta.concatenar("WHERE empresa.idEmpresa = :idCadastro AND tpCertidao = :tpCertidao");
			consulta.adicionarParametro("tpCertidao", TpCertidaoType.EMPRESA_MUNICIPIO_COM_CADASTRO);
			break;
		case AUTONOMO:
			consulta.concatenar("WHERE autonomo.idAutonomo = :idCadastro AND tpCertidao = :tpCertidao");
			consulta.adicionarParametro("tpCertidao", TpCertidaoType.AUTONOMO_COM_CADASTRO);
			break;
		case EMPRESA_FORA:
			consulta.concatenar("WHERE empresaFora.idEmpresaFora = :idCadastro AND tpCertidao = :tpCertidao");
			consulta.adicionarParametro("tpCertidao", TpCertidaoType.EMPRESA_FORA_COM_CADASTRO);
			break;
		default:
			return new ArrayList<>();
		}
		// Bound once after the switch because all three WHERE clauses use :idCadastro.
		consulta.adicionarParametro("idCadastro", form.getIdCadastro());

		final List<CertidaoInscricaoMunicipalVORest> certidoesContribuinte = new ArrayList<>();
		try (final var conexao = new Conexao()) {
			// Sorted in memory, descending, on the exercise year and certificate number fields, so
			// the newest certificates come first.
			final List<StmCertidaoModel> certidaoList = Ordenador.ordenarDesc(conexao.buscar(consulta),
					new String[]{"nrExercicioCertidao", "nrCertidao"});

			for (StmCertidaoModel certidao : certidaoList) {
				certidoesContribuinte.add(new CertidaoInscricaoMunicipalVORest(certidao));
			}
		}

		return certidoesContribuinte;
	}

	/**
	 * Issues a certificate through the remote service and returns the form with the new
	 * certificate id and the service's messages. Local validation errors stop the call before
	 * anything is sent.
	 */
	public FormularioCertidaoInscricaoMunicipalRest gerarNovaCertidao(FormularioCertidaoInscricaoMunicipalRest form,
	                                                                  HttpServletRequest request) {

		// Both checks run, so a form missing the registration and the purpose gets both errors at
		// once.
		form.setEsMensagens(validarNovaCertidao(form));
		if (form.getEsMensagens().contemErro()) {
			return form;
		}

		final var envio = new GerarCertidaoInscricaoMunicipalEnvioJson();
		envio.setIdCadastro(form.getIdCadastro());
		// tpCadastro is not validated here; the form must still carry the type chosen during the
		// search.
		envio.setTpCadastro(form.getTpCadastro().getValue());
		envio.setNrInscricaoMunicipal(form.getNrInscricaoMunicipal());
		envio.setIdFinalidadeCertidao(form.getIdFinalidadeCertidao());
		envio.setTipoCertidao(tipoCertidaoComCadastroPara(form.getTpCadastro()));
		// Uses the session operator when there is one, otherwise the fallback operator from the
		// database.
		envio.setIdOperador(buscarIdOperador());

		final var servico = new GerarCertidaoInscricaoMunicipalServico();
		final GerarCertidaoInscricaoMunicipalRespostaJson retorno = servico.chamar(request, envio);
		// The form's messages are replaced by those returned by the service, so success or failure
		// is reported by the service.
		form.setIdCertidao(retorno.getIdCertidao());
		form.setEsMensagens(retorno.getEsMensagens());

		return form;
	}

	/**
	 * Maps a registration type to the numeric value of its "with registration" certificate type;
	 * any other type gives null.
	 */
	private Integer tipoCertidaoComCadastroPara(TpCadastroStmType tpCadastro) {
		switch (tpCadastro) {
		case EMPRESA_DO_MUNICIPIO:
			return TpCertidaoType.EMPRESA_MUNICIPIO_COM_CADASTRO.getValue();
		case EMPRESA_FORA:
			return TpCertidaoType.EMPRESA_FORA_COM_CADASTRO.getValue();
		case AUTONOMO:
			return TpCertidaoType.AUTONOMO_COM_CADASTRO.getValue();
		}

		return null;
	}

	/**
	 * Valida se o usuário localizou um cadastro e selecionou a finalidade da
	 * certidão.
	 */
	private EsMensagens validarNovaCertidao(FormularioCertidaoInscricaoMunicipalRest form) {
		final var esMensagens = new EsMensagens();
		if (form.getIdCadastro() == null) {
			esMensagens.adicionarNovoErro("Localize um cadastro antes de gerar a certidão.");
		}
		if (form.getIdFinalidadeCertidao() == null) {
			esMensagens.adicionarNovoErro("Informe a finalidade.");
		}
		return esMensagens;
	}

	/**
	 * Loads the stored certificate HTML, swaps its base64 images for files in the temporary
	 * folder, sends the HTML to the conversion service on the given port, and returns the decoded
	 * PDF as certidao.pdf.
	 */
	public Arquivo buscarCertidao(Integer idCertidao, Integer porta, String caminhoProjeto, boolean ehAmbienteSeguro) {
		try (final var conexao = new Conexao()) {
			final var certidao = conexao.buscar(StmCertidaoModel.class, idCertidao);
			// Returns null, with no conversion call, when the id matches no certificate or the
			// certificate has no stored HTML.
			if (certidao == null || certidao.getDsCertidao() == null) return null;
			String documento = certidao.getDsCertidao();
			final String caminhoPasta = new PastaTemporaria().buscarCaminho(conexao);
			// If writing the image files fails, the trace is printed and conversion goes on with
			// the HTML unchanged.
			try {
				documento = HtmlImageUtils.substituirImagemSrcBase64PorArquivoFisico(documento, "qrcode_", caminhoPasta);
			} catch (IOException excecao) {
				excecao.printStackTrace();
			}

			final var htmlEnvioJson = new HtmlEnvioJson(caminhoProjeto, documento, true);
			final var conversor = new ChamarConversaoHtmlParaPdfServico();
			final PdfRetornoJson retorno = conversor.chamar(htmlEnvioJson, porta, ehAmbienteSeguro);
			// The service returns the PDF as base64 text, decoded here into the file bytes.
			byte[] pdf = Base64.getDecoder().decode(retorno.getConteudoArquivoBase64());
			return new Arquivo("certidao.pdf", pdf);
		}
	}

	public List<OpcaoParaSelect> buscarFinalidades(String cadastro) {
		// Enum.valueOf throws IllegalArgumentException for a name that is not a constant and
		// NullPointerException for null, so the caller must send an exact constant name such as
		// "AUTONOMO".
		return montarListaDeFinalidadeDeCertidao(TpCadastroStmType.valueOf(cadastro));
	}

	private List<OpcaoParaSelect> montarListaDeFinalidadeDeCertidao(TpCadastroStmType cadastro) {
		TpFinalidadeCertidaoType tpFinalidade = null;
		// Each of the three accepted registration types has its own purpose type; any other type
		// returns an empty list without querying.
		switch (cadastro) {
		case EMPRESA_DO_MUNICIPIO:
			tpFinalidade = TpFinalidadeCertidaoType.EMPRESA;
			break;
		case EMPRESA_FORA:
			tpFinalidade = TpFinalidadeCertidaoType.EMPRESA_FORA;
			break;
		case AUTONOMO:
			tpFinalidade = TpFinalidadeCertidaoType.AUTONOMO;
			break;
		default:
			return new ArrayList<>();
		}
		final var consulta = new ConsultaComParametros(StmFinalidadeCertidaoModel.class);
		consulta.concatenar("FROM StmFinalidadeCertidaoModel ");
		consulta.concatenar("WHERE tpFinalidadeCertidao = :tpFinalidadeCertidao ");
		// The options come back ordered by description.
		consulta.concatenar("ORDER BY dsFinalidadeCertidao");
		consulta.adicionarParametro("tpFinalidadeCertidao", tpFinalidade);

		final List<OpcaoParaSelect> opcoes = new ArrayList<>();
		try (final var conexao = new Conexao()) {
			final List<StmFinalidadeCertidaoModel> finalidades = conexao.buscar(consulta);
			for (StmFinalidadeCertidaoModel finalidade : finalidades) {
				opcoes.add(new OpcaoParaSelect(finalidade.getIdFinalidadeCertidao(), finalidade.getDsFinalidadeCertidao()));
			}
		}

		return opcoes;
	}

	/**
	 * Retorna o ID do operador da sessão ou, na falta dele, o do usuário "ESMASTER"
	 * da parte do sistema "<< SCP 500 >>".
	 */
	private Integer buscarIdOperador() {
		if (usuarioSessao != null && usuarioSessao.getIdOperador() != null) {
			return usuarioSessao.getIdOperador();
		}
		final var consulta = new ConsultaComParametros(OperadorModel.class);
		consulta.concatenar("SELECT o FROM OperadorModel o ");
		// Login is matched case-insensitively; the subquery takes the smallest part id among the
		// parts with that name, so it yields one id even when several share it.
		consulta.concatenar("WHERE UPPER(login) = 'ESMASTER' ");
		consulta.concatenar("\tAND idParteSistema = (SELECT MIN(idParteSistema) ");
		consulta.concatenar(" \t\tFROM ParteSistemaModel ");
		consulta.concatenar(" \t\tWHERE nome = '<< SCP 500 >>')");

		try (final var conexao = new Conexao()) {
			// buscarResultadoUnico expects exactly one operator row for this query.
			final var operador = (OperadorModel) conexao.buscarResultadoUnico(consulta);
			return operador.getIdOperador();
		}
	}
}
