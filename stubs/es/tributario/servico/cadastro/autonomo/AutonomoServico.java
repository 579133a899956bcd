package es.tributario.servico.cadastro.autonomo;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmAutonomoModel;

/**
 * Substituto da biblioteca da empresa: consultas de autônomos.
 */
public class AutonomoServico {

	private final Conexao conexao;

	public AutonomoServico(Conexao conexao) {
		this.conexao = conexao;
	}

	public StmAutonomoModel obterAutonomoPorPessoa(Integer codPessoa) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmAutonomoModel.class);
		consulta.concatenar("FROM StmAutonomoModel WHERE pessoaFisica.codPessoa = :codPessoa");
		consulta.adicionarParametro("codPessoa", codPessoa);
		return conexao.buscarPrimeiroResultado(consulta);
	}
}
