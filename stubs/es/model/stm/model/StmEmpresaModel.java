package es.model.stm.model;

import es.model.sgpm.model.PessoaJuridicaModel;
import es.model.sgpm.model.PessoaModel;
import es.model.stm.interfaces.IStmCadastro;
import es.model.stm.types.TpCadastroStmType;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Substituto da biblioteca da empresa: empresa do município, da pessoa jurídica, com a pessoa responsável.
 */
@Entity
public class StmEmpresaModel implements IStmCadastro {

	@Id
	private Integer idEmpresa;

	private Integer nrInscricaoEmpresa;

	@ManyToOne
	@JoinColumn(name = "idPessoaJuridica")
	private PessoaJuridicaModel pessoaJuridica;

	@ManyToOne
	@JoinColumn(name = "idResponsavel")
	private PessoaModel responsavel;

	private String situacao;

	public boolean estaAtiva() {
		return "ATIVA".equals(situacao);
	}

	public PessoaJuridicaModel getPessoaJuridica() {
		return pessoaJuridica;
	}

	public String getSituacao() {
		return situacao;
	}

	@Override
	public Integer getId() {
		return idEmpresa;
	}

	@Override
	public Integer getNrInscricao() {
		return nrInscricaoEmpresa;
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
		return TpCadastroStmType.EMPRESA_DO_MUNICIPIO;
	}
}
