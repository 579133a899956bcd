package es.tributario.servico.alvara;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.interfaces.IModeloDocVistoria;
import es.model.stm.model.StmVistoriaModel;

/**
 * Substituto da biblioteca da empresa: busca a licença de vistoria pelo número (o da vigilância sanitária, quando
 * ela não tem número) e pelo código de autenticação.
 */
public class ValidacaoVistoriaServico {

	private final Conexao conexao;

	public ValidacaoVistoriaServico(Conexao conexao) {
		this.conexao = conexao;
	}

	public IModeloDocVistoria buscarVistoriaEmpresaPorNumeroCodAutenticacao(String nrVistoria, String codAutenticacao) {
		return buscar("empresa", nrVistoria, codAutenticacao);
	}

	public IModeloDocVistoria buscarVistoriaAutonomoPorNumeroCodAutenticacao(String nrVistoria, String codAutenticacao) {
		return buscar("autonomo", nrVistoria, codAutenticacao);
	}

	private IModeloDocVistoria buscar(String cadastro, String nrVistoria, String codAutenticacao) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmVistoriaModel.class);
		consulta.concatenar("FROM StmVistoriaModel WHERE " + cadastro + " IS NOT NULL");
		consulta.concatenar(" AND COALESCE(nrVistoria, nrVigilanciaSanitaria) = :nrVistoria");
		consulta.concatenar(" AND codAutenticacao = :codAutenticacao");
		consulta.adicionarParametro("nrVistoria", nrVistoria);
		consulta.adicionarParametro("codAutenticacao", codAutenticacao);
		return conexao.buscarPrimeiroResultado(consulta);
	}
}
