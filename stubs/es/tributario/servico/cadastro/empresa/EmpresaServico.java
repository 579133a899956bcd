package es.tributario.servico.cadastro.empresa;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmEmpresaModel;

/**
 * Substituto da biblioteca da empresa: consultas de empresas do município.
 */
public class EmpresaServico {

	private final Conexao conexao;

	public EmpresaServico(Conexao conexao) {
		this.conexao = conexao;
	}

	public StmEmpresaModel obterEmpresaPorPessoa(Integer codPessoa) {
		ConsultaComParametros consulta = new ConsultaComParametros(StmEmpresaModel.class);
		consulta.concatenar("FROM StmEmpresaModel WHERE pessoaJuridica.codPessoa = :codPessoa");
		consulta.adicionarParametro("codPessoa", codPessoa);
		return conexao.buscarPrimeiroResultado(consulta);
	}
}
