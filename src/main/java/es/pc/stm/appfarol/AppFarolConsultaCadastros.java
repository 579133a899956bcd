/*
 * Runs HQL queries for the app Farol through the Conexao passed in by the caller, which owns it.
 * pessoasPorFinalDoCpf finds people whose CPF ends with the given digits. The four list methods
 * fetch the registrations linked to a person code through buscarPorPessoa. They differ only in the
 * entity and in the association that points to the person.
 */
package es.pc.stm.appfarol;

import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.sgpm.model.PessoaFisicaModel;
import es.model.stm.model.StmAutonomoModel;
import es.model.stm.model.StmEmpresaModel;
import es.model.stm.model.StmImovelRuralModel;
import es.model.stm.model.StmImovelUrbanoModel;

import java.util.List;

/**
 * Consultas do app Farol na conexão recebida: as pessoas pelo final do CPF e os cadastros vinculados a uma pessoa.
 */
public class AppFarolConsultaCadastros {

	private final Conexao conexao;

	public AppFarolConsultaCadastros(Conexao conexao) {
		this.conexao = conexao;
	}

	//O CPF é guardado só com dígitos.
	public List<PessoaFisicaModel> pessoasPorFinalDoCpf(String cincoDigitos) {
		ConsultaComParametros consulta = new ConsultaComParametros(PessoaFisicaModel.class);
		consulta.concatenar("FROM PessoaFisicaModel WHERE cpf LIKE :finalDoCpf");
		// The leading % turns this into a suffix match, so "24725" becomes "%24725" and matches
		// "52998224725". The argument must hold digits only, or it cannot match a stored CPF.
		consulta.adicionarParametro("finalDoCpf", "%" + cincoDigitos);
		return conexao.buscar(consulta);
	}

	public List<StmImovelUrbanoModel> imoveisUrbanos(Integer codPessoa) {
		return buscarPorPessoa(StmImovelUrbanoModel.class, "proprietario", codPessoa);
	}

	public List<StmImovelRuralModel> imoveisRurais(Integer codPessoa) {
		return buscarPorPessoa(StmImovelRuralModel.class, "proprietario", codPessoa);
	}

	public List<StmEmpresaModel> empresas(Integer codPessoa) {
		return buscarPorPessoa(StmEmpresaModel.class, "responsavel", codPessoa);
	}

	public List<StmAutonomoModel> autonomos(Integer codPessoa) {
		return buscarPorPessoa(StmAutonomoModel.class, "pessoaFisica", codPessoa);
	}

	//Cadastros cuja pessoa no vínculo informado é o codPessoa.
	private <T> List<T> buscarPorPessoa(Class<T> cadastro, String vinculo, Integer codPessoa) {
		ConsultaComParametros consulta = new ConsultaComParametros(cadastro);
		// The entity name and the association name are pasted into the HQL text, while the code is
		// bound as a parameter. For example, StmEmpresaModel with "responsavel" gives "FROM
		// StmEmpresaModel WHERE responsavel.codPessoa = :codPessoa".
		consulta.concatenar("FROM " + cadastro.getSimpleName() + " WHERE " + vinculo + ".codPessoa = :codPessoa");
		consulta.adicionarParametro("codPessoa", codPessoa);
		return conexao.buscar(consulta);
	}
}
