package es.model.stm.model;

import es.model.sgpm.model.PessoaFisicaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.types.TpCadastroStmType;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Substituto da biblioteca da empresa: inscrição de autônomo da pessoa física.
 */
@Entity
public class StmAutonomoModel implements IStmCadastro {

	@Id
	private Integer idAutonomo;

	private Integer nrInscricaoAutonomo;

	@ManyToOne
	@JoinColumn(name = "idPessoaFisica")
	private PessoaFisicaModel pessoaFisica;

	private String situacao;

	public PessoaFisicaModel getPessoaFisica() {
		return pessoaFisica;
	}

	public String getSituacao() {
		return situacao;
	}

	@Override
	public Integer getId() {
		return idAutonomo;
	}

	@Override
	public Integer getNrInscricao() {
		return nrInscricaoAutonomo;
	}

	@Override
	public String getNmCadastro() {
		return pessoaFisica.getNome();
	}

	@Override
	public String getNrDocumento() {
		return pessoaFisica.getCpf();
	}

	@Override
	public TpCadastroStmType getTpCadastroStm() {
		return TpCadastroStmType.AUTONOMO;
	}
}
