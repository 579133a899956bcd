package es.model.stm.model;

import es.model.sgpm.model.PessoaJuridicaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.types.TpCadastroStmType;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Substituto da biblioteca da empresa: empresa de fora do município, cadastrada por prestar serviço nele.
 */
@Entity
public class StmEmpresaForaModel implements IStmCadastro {

	@Id
	private Integer idEmpresaFora;

	private Integer nrInscricaoEmpresaFora;

	@ManyToOne
	@JoinColumn(name = "idPessoaJuridica")
	private PessoaJuridicaModel pessoaJuridica;

	@Override
	public Integer getId() {
		return idEmpresaFora;
	}

	@Override
	public Integer getNrInscricao() {
		return nrInscricaoEmpresaFora;
	}

	@Override
	public String getNmCadastro() {
		return pessoaJuridica.getNome();
	}

	@Override
	public String getNrDocumento() {
		return pessoaJuridica.getNrDocumento();
	}

	@Override
	public TpCadastroStmType getTpCadastroStm() {
		return TpCadastroStmType.EMPRESA_FORA;
	}
}
