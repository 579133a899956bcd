package es.tributario.servico.pesquisa.imovel.urbano;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmImovelUrbanoModel;

/**
 * Substituto da biblioteca da empresa: pesquisa de imóveis urbanos.
 */
public class ImovelUrbanoServico {

	private final Conexao conexao;

	public ImovelUrbanoServico(Conexao conexao) {
		this.conexao = conexao;
	}

	/** O imóvel desta indicação fiscal, ou null. */
	public StmImovelUrbanoModel pesquisarImovel(String distrito, String zona, String setor, String quadra, String lote,
			String unidade) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmImovelUrbanoModel.class);
		consulta.concatenar("FROM StmImovelUrbanoModel WHERE distrito = :distrito AND zona = :zona AND setor = :setor");
		consulta.concatenar(" AND quadra = :quadra AND lote = :lote AND unidade = :unidade");
		consulta.adicionarParametro("distrito", distrito);
		consulta.adicionarParametro("zona", zona);
		consulta.adicionarParametro("setor", setor);
		consulta.adicionarParametro("quadra", quadra);
		consulta.adicionarParametro("lote", lote);
		consulta.adicionarParametro("unidade", unidade);
		return conexao.buscarPrimeiroResultado(consulta);
	}
}
