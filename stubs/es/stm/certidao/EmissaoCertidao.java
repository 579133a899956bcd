package es.stm.certidao;

import es.brucutu.front.mensagem.EsMensagens;
import es.brucutu.utils.TreatDate;
import es.brucutu.utils.TreatNull;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.OperadorModel;
import es.model.sgpm.model.PessoaFisicaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.model.StmAutonomoModel;
import es.model.stm.model.StmCertidaoModel;
import es.model.stm.model.StmEmpresaForaModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmFinalidadeCertidaoModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;
import es.model.stm.types.TpCadastroStmType;
import es.model.stm.types.TpCertidaoType;
import es.utilitarios.sessao.EntidadeSessao;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Map;

import json.stm.model.certidao.GerarCertidaoEnvioJson;
import json.stm.model.certidao.GerarCertidaoRespostaJson;

/**
 * Parte comum dos substitutos do serviço de certidões do sistema tributário: grava a certidão do cadastro pedido,
 * numerada por exercício, com validade, finalidade, operador e o documento XHTML.
 */
final class EmissaoCertidao {

	private static final int DIAS_DE_VALIDADE = 90;

	private static final Map<TpCadastroStmType, Class<?>> ENTIDADES = Map.of(
			TpCadastroStmType.IMOVEL_URBANO, StmImovelUrbanoModel.class,
			TpCadastroStmType.IMOVEL_RURAL, StmImovelRuralModel.class,
			TpCadastroStmType.EMPRESA_DO_MUNICIPIO, StmEmpresaModel.class,
			TpCadastroStmType.EMPRESA_FORA, StmEmpresaForaModel.class,
			TpCadastroStmType.PESSOA_FISICA, PessoaFisicaModel.class,
			TpCadastroStmType.AUTONOMO, StmAutonomoModel.class);

	private EmissaoCertidao() {
	}

	/**
	 * Preenche a resposta com o id da certidão gravada ou, se o cadastro, a finalidade ou o tipo não existem, com a
	 * mensagem de erro.
	 */
	static <T extends GerarCertidaoRespostaJson> T emitir(T resposta, GerarCertidaoEnvioJson envio,
			TpCadastroStmType tpCadastro, TpCertidaoType tpCertidao, String nmRequerente, String declaracao) {
		EsMensagens mensagens = resposta.getEsMensagens();
		try (Conexao conexao = new Conexao()) {
			IStmCadastro cadastro = tpCadastro == null || envio.getIdCadastro() == null ? null
					: (IStmCadastro) conexao.buscar(ENTIDADES.get(tpCadastro), envio.getIdCadastro());
			StmFinalidadeCertidaoModel finalidade = envio.getIdFinalidadeCertidao() == null ? null
					: conexao.buscar(StmFinalidadeCertidaoModel.class, envio.getIdFinalidadeCertidao());
			if (cadastro == null) {
				mensagens.adicionarNovoErro("Cadastro não encontrado para emitir a certidão.");
			}
			if (finalidade == null) {
				mensagens.adicionarNovoErro("Finalidade da certidão não encontrada.");
			}
			if (tpCertidao == null) {
				mensagens.adicionarNovoErro("Tipo de certidão inválido.");
			}
			if (mensagens.contemErro()) {
				return resposta;
			}

			LocalDate hoje = LocalDate.now();
			ConsultaComParametros consulta = new ConsultaComParametros(Integer.class);
			consulta.concatenar("SELECT COALESCE(MAX(nrCertidao), 0) + 1 FROM StmCertidaoModel ");
			consulta.concatenar("WHERE nrExercicioCertidao = :exercicio");
			consulta.adicionarParametro("exercicio", hoje.getYear());
			Integer numero = conexao.buscarResultadoUnico(consulta);
			Date emissao = new Date();
			Date validade = Date.from(hoje.plusDays(DIAS_DE_VALIDADE).atStartOfDay(ZoneId.systemDefault()).toInstant());

			String documento = "<html><head><title>" + escapar(tpCertidao.getDescription()) + "</title></head><body>"
					+ "<h3>" + escapar(new EntidadeSessao().getNmEntidadeParaPortal()) + "</h3>"
					+ "<h2>" + escapar(tpCertidao.getDescription()) + " Nº " + numero + "/" + hoje.getYear() + "</h2>"
					+ "<p>" + declaracao + "</p>"
					+ "<p>" + tpCadastro.getDescription() + ", inscrição " + cadastro.getNrInscricao() + "</p>"
					+ "<p>Contribuinte: " + escapar(cadastro.getNmCadastro()) + "</p>"
					+ "<p>CPF/CNPJ: " + escapar(cadastro.getNrDocumento()) + "</p>"
					+ "<p>Finalidade: " + escapar(finalidade.getDsFinalidadeCertidao()) + "</p>"
					+ (nmRequerente == null ? "" : "<p>Requerente: " + escapar(nmRequerente) + "</p>")
					+ "<p>Emitida em " + TreatDate.formatar(emissao, "dd/MM/yyyy HH:mm") + ", válida até "
					+ TreatDate.formatar(validade, "dd/MM/yyyy") + ".</p></body></html>";

			StmCertidaoModel certidao = new StmCertidaoModel(cadastro, tpCertidao, numero, hoje.getYear(), emissao,
					validade, finalidade, conexao.buscar(OperadorModel.class, envio.getIdOperador()), nmRequerente,
					documento);
			conexao.salvar(certidao);
			resposta.setIdCertidao(certidao.getIdCertidao());
		}
		return resposta;
	}

	private static String escapar(String texto) {
		return TreatNull.getString(texto).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
